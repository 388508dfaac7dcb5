package com.evronia.coiosa.base

import android.app.Application
import com.evronia.coiosa.bean.CreateResponse
import com.evronia.coiosa.database.DatabaseSingle
import com.ly.tool.util.SpUtils
import java.io.File

/**
 * The application. Its companion holds the inputs that the PPT screens hand to each other
 * (creation mode, text, template, document, language, the last create answer and its sid).
 */
class BaseApplication : Application() {

    companion object {
        /** Language key sent to the PPT service ("cn", "en", ...). */
        var pptLanguage = "cn"

        /** "topic" or "text": how the input is to be read. */
        var appCreateModel = "topic"

        /** The text (theme, text or outline) the PPT is made from. */
        var appStrCreateTtyle: String? = ""

        /** templateIndexId of the chosen template. */
        var appTheme: String? = ""

        /** sid of the PPT being built, polled by the result screen. */
        var appSID: String? = ""

        /** The last answer of the create call. */
        var appPPTResult: CreateResponse? = null

        /** The document a PPT is made from (document mode). */
        var mFileCreatePPTDoc: File? = null

        /** Outline mode (tab 2). */
        var mFlagCreatePPT = false

        /** Document mode (tab 3). */
        var mFlagCreatePPTDoc = false

        /** The input tab of the creation screen, 0..3. */
        var mMainTabPosition = 0

        /** 0: the outline is to be edited first; 1: the PPT is created at once. */
        var mTagCreateOutline = 0

        var languagePosition = 0
        var languagePosition2 = 0
        var languagePosition3 = 0
        var languagePosition4 = 0
    }

    override fun onCreate() {
        super.onCreate()
        SpUtils.init(this)
        DatabaseSingle.init(this)
    }
}

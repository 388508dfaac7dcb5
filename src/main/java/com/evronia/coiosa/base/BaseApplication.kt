package com.evronia.coiosa.base

import android.app.Application
import com.evronia.coiosa.bean.CreateResponse
import com.evronia.coiosa.database.DatabaseSingle
import com.ly.tool.util.SpUtils
import java.io.File

/**
 * The application. Its companion holds the inputs that the PPT screens hand to each other.
 */
class BaseApplication : Application() {

    companion object {
        var pptLanguage = "cn"
        var appCreateModel = "topic"
        var appStrCreateTtyle: String? = ""
        var appTheme: String? = ""
        var appSID: String? = ""
        var appPPTResult: CreateResponse? = null
        var mFileCreatePPTDoc: File? = null
        var mFlagCreatePPT = false
        var mFlagCreatePPTDoc = false
        var mMainTabPosition = 0

        /** 0: the outline is edited first; 1: the PPT is created at once. */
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

/*
 * Drives the writing-creation flow under Robolectric: the paged list of entries on the home
 * screen, the request screen, the streamed result screen, saving to external storage, and the
 * unpaid, empty and failing cases. The request helper builds CreationActivity from the first
 * stored entry and taps commit. The answered helper adds one free trial and a login, waits for the
 * intent the request screen starts, builds CreationResultActivity from it, and returns once the
 * text ends with the appended tag. Tests share the database through DatabaseSingle and read the
 * server's use count back through usedAtStub. setFreeTrials and login must come before request,
 * because the request screen chooses there between the result screen and the pay screen.
 */
package com.evronia.coiosa

import android.app.AppOpsManager
import android.content.ClipboardManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evronia.coiosa.activity.ChatAiActivity
import com.evronia.coiosa.activity.CreationActivity
import com.evronia.coiosa.activity.CreationResultActivity
import com.evronia.coiosa.activity.MainActivity
import com.evronia.coiosa.ai.AiInterface
import com.evronia.coiosa.database.DatabaseSingle
import com.evronia.coiosa.database.entity.CreationListInfo
import com.evronia.coiosa.fragment.HomeFragment
import com.ly.tool.activity.PayActivity
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.FunctionDto
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

class CreationTest : AppTestBase() {

    /**
     * Read on every access, because Robolectric gives each test its own Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Queried again on every call, so it shows what the activities have written since, such as the
     * history flag on an entry.
     */
    private fun entries() = DatabaseSingle.getInstance().db.creationListInfoDao().getAll()

    /** The creation screen of the first entry with the request typed in, then 生成 tapped. */
    private fun request(text: String): CreationActivity {
        // The entry travels as a Parcelable under EXTRA_DATA, the same key the home list uses when
        // a row is tapped.
        val intent = Intent(app, CreationActivity::class.java).putExtra("EXTRA_DATA", entries()[0])
        // setup() runs create, start, resume and visible, so the binding's views exist and can be
        // clicked.
        val activity = Robolectric.buildActivity(CreationActivity::class.java, intent).setup().get()
        activity.binding.editContent.setText(text)
        // The commit handler runs at once, but a screen it starts is only recorded by the shadow,
        // not launched; callers collect it with peekNextStartedActivity.
        activity.binding.tvCommit.performClick()
        return activity
    }

    /** A user with one free use asks for text; before runs while the answer streams. */
    private fun answered(text: String, before: (CreationResultActivity) -> Unit = {}): CreationResultActivity {
        // The trial and the login must be in place before the tap, or the request screen opens the
        // pay screen instead (see unpaidUserGoesToPayScreen).
        setFreeTrials(1)
        login()
        val creation = request(text)
        // The next screen may be started some time after the click, so wait for its intent before
        // reading it.
        waitFor { shadowOf(creation).peekNextStartedActivity() != null }
        // Only create() runs here, so before sees the screen after onCreate and before onResume,
        // while the answer is still arriving.
        val controller = Robolectric.buildActivity(CreationResultActivity::class.java,
            shadowOf(creation).nextStartedActivity).create()
        before(controller.get())
        val result = controller.start().resume().visible().get()
        // The answer counts as finished once the trailing tag has been appended to the text.
        waitFor { result.binding.tvContent.text.endsWith("（AI生成）") }
        return result
    }

    /**
     * useCount is called inside runBlocking so the test can call it from plain code; data is the
     * use count for CHAT_FUNCTION.
     */
    private fun usedAtStub() = runBlocking {
        HttpUtils.getService(ServiceApiKotlin::class.java).useCount(FunctionDto("CHAT_FUNCTION")).data
    }

    @Test
    fun homeShowsPagesOfFiveAndOpensEntries() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>()[0]
        val all = entries()
        // The pager is filled asynchronously; 15 writing entries in pages of five give three
        // pages.
        waitFor { home.binding.viewPager.adapter!!.itemCount == 3 }
        val pages = (home.binding.viewPager.adapter as HomeFragment.MyAdapter).dataList
        assertEquals(listOf(5, 5, 5), pages.map { it.size })
        // Every entry except the last goes into the pages, in stored order; the last one is the
        // dialogue entry checked at the end.
        assertEquals(all.dropLast(1).map { it.title }, pages.flatten().map { it.title })
        // Turning to page 1 without animation switches which indicator is shown.
        home.binding.viewPager.setCurrentItem(1, false)
        assertTrue(home.binding.llIndicator2.isShown && !home.binding.llIndicator1.isShown)
        // Rows are bound only after layout, so wait until the page's list has all five children
        // before picking one.
        waitFor { home.binding.viewPager.findViewById<RecyclerView>(R.id.recyclerView)?.childCount == 5 }
        val row = home.binding.viewPager.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(2)
        val title = row.findViewById<TextView>(R.id.tvTitle).text.toString()
        assertNotNull(row.findViewById<ImageView>(R.id.imageView).drawable)
        // Tapping a row starts CreationActivity with that row's entry under EXTRA_DATA.
        row.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CreationActivity::class.java.name, started.component!!.className)
        assertEquals(title, started.getParcelableExtra<CreationListInfo>("EXTRA_DATA")!!.title)
        home.binding.llFunction2.performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        // dialogueTitle equals the title of the last stored entry, the one kept out of the pages
        // and opened by llFunction2.
        assertEquals(HomeFragment.dialogueTitle, all.last().title)
        assertEquals(ChatAiActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun requestStreamsSavesRecordAndCountsFreeUse() {
        val result = answered("年度工作总结，突出项目成果") {
            it.onBackPressed() // leaving mid-generation asks first
            // A dialog is shown and the activity does not finish, so pressing back mid-stream does
            // not close the screen.
            assertTrue(ShadowDialog.getLatestDialog().isShowing && !it.isFinishing)
        }
        val text = result.binding.tvContent.text
        // the first piece (status 0) swapped the loading view for the result
        assertTrue(text.contains("年度工作总结") && result.binding.llResult.isShown && !result.binding.llLoad.isShown)
        // single() requires exactly one colored span in the whole text.
        val tag = (text as Spanned).getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // The span begins seven characters before the end, so the answer body before it stays
        // uncolored.
        assertEquals(text.length - 7, text.getSpanStart(tag))
        // The record row keeps the entry's id and the full displayed text, tag included.
        val cursor = DatabaseSingle.getInstance().db.query("SELECT id, result FROM creation_record_info", null)
        assertTrue(cursor.moveToFirst())
        assertEquals(entries()[0].id, cursor.getInt(0))
        assertEquals(text.toString(), cursor.getString(1))
        // Saving a record also sets the entry's history flag.
        assertTrue(entries()[0].history)
        // The free use is charged once the answer is complete, so useCount goes from 0 to 1.
        waitFor { usedAtStub() == 1 }
        // With the answer finished, back closes the screen without asking.
        result.onBackPressed()
        assertTrue(result.isFinishing)
    }

    @Test
    fun saveWritesTextFileAfterAllFilesAccess() {
        val result = answered("会议纪要")
        // Saved text files go under AI_TOOL/text on external storage.
        val dir = File(Environment.getExternalStorageDirectory(), "AI_TOOL/text")
        ShadowEnvironment.addExternalDir("sd")
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // MODE_IGNORED withholds all-files access, so the save tap opens the settings screen
        // instead of writing.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
            AppOpsManager.MODE_IGNORED)
        result.binding.save.performClick()
        val settings = shadowOf(result).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        // listFiles() gives null while the folder does not exist, which shows nothing was written
        // before access was granted.
        assertNull(dir.listFiles())
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
            AppOpsManager.MODE_ALLOWED)
        // Once access is allowed, handing back the settings result (code 0, no data) makes the
        // screen write the file.
        shadowOf(result).receiveResult(settings, 0, null)
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("保存成功") == true }
        val file = dir.listFiles()!!.single()
        // The name is the entry's title followed by digits and .txt, for a title T something like
        // T123.txt.
        assertTrue(file.name.matches(Regex(entries()[0].title + "\\d+\\.txt")))
        assertEquals(result.binding.tvContent.text.toString(), file.readText())
        assertTrue(ShadowToast.getTextOfLatestToast().contains(file.absolutePath))
        // Copy puts the same text on the clipboard as was written to the file.
        result.binding.copy.performClick()
        assertEquals(file.readText(), app.getSystemService(ClipboardManager::class.java)
            .primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun saveMidStreamKeepsWhatCameAndFailedSaveIsTold() {
        setFreeTrials(1)
        login()
        // A long request keeps the answer streaming long enough to be caught partway.
        val creation = request("周报，本周进展，遇到的问题，下周计划，需要的支持，风险提示")
        waitFor { shadowOf(creation).peekNextStartedActivity() != null }
        val result = Robolectric.buildActivity(CreationResultActivity::class.java,
            shadowOf(creation).nextStartedActivity).setup().get()
        ShadowEnvironment.addExternalDir("sd")
        // Access is allowed up front, so save writes at once without the settings detour.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // one main-thread task at a time, so the answer is caught while it still streams
        val looper = shadowOf(Looper.getMainLooper())
        // Gives up after ten seconds instead of looping for ever.
        val end = System.currentTimeMillis() + 10000
        while (!result.binding.llResult.isShown && System.currentTimeMillis() < end) {
            // When the looper is idle, sleep briefly so background work can post the next piece;
            // otherwise run exactly one queued task and check again.
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        // The result view is showing but the tag has not been appended yet, so the answer is still
        // arriving.
        assertTrue(result.binding.llResult.isShown && !result.binding.tvContent.text.endsWith("（AI生成）"))
        result.binding.save.performClick()
        val dir = File(Environment.getExternalStorageDirectory(), "AI_TOOL/text")
        // The file holds exactly what was on screen at the moment of the tap, not the whole
        // answer.
        assertEquals(result.binding.tvContent.text.toString(), dir.listFiles()!!.single().readText())
        waitFor { usedAtStub() == 1 } // the answer has ended
        dir.deleteRecursively()
        dir.writeText("") // a file where the folder should be: nothing can be written
        result.binding.save.performClick()
        // A failed write is reported with this toast instead of the success message.
        assertEquals("保存失败，请重试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unpaidUserGoesToPayScreen() {
        // Logged in but with no free trials set, the request goes to the pay screen.
        login()
        val creation = request("求职信")
        waitFor { shadowOf(creation).peekNextStartedActivity() != null }
        assertEquals(PayActivity::class.java.name, shadowOf(creation).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyRequestRefused() {
        // Input of spaces only counts as empty, and the screen shows a toast asking for content.
        request("   ")
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aiErrorsToastOrReportTooLong() {
        login()
        // apply changes the entity in memory only; an empty messageContent makes the result
        // screen's request fail with a data-error toast.
        val info = entries()[0].apply { messageContent = "" }
        val result = Robolectric.buildActivity(CreationResultActivity::class.java,
            Intent(app, CreationResultActivity::class.java).putExtra("EXTRA_DATA", info)).setup().get()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("数据错误，请重试：") == true }
        // After the error the loading view stays shown and no result appears.
        assertTrue(result.binding.llLoad.isShown)
        val calls = mutableListOf<String>()
        // A 2001-character request is over the length limit, so only onToLongError fires, not
        // onError or onComplete.
        AiInterface.requestResponse(app, "长".repeat(2001), "", object : AiInterface.Listener {
            override fun onSucceed(loadResultStatus: Int, data: String) { calls += "succeed" }
            override fun onError(code: Int, data: String) { calls += "error" }
            override fun onComplete() { calls += "complete" }
            override fun onToLongError() { calls += "tooLong" }
        })
        waitFor { calls.isNotEmpty() }
        assertEquals(listOf("tooLong"), calls)
    }
}

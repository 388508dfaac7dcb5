/*
 * Covers the PPT path: template lists in ThemeSelectActivity, signed calls to the PPT service
 * through ApiClient and ApiAuthAlgorithm, generation straight to PPTResultActivity with saving and
 * sharing, outline editing in EditOutlineActivity, and failed progress. Screens share their inputs
 * through static fields on BaseApplication (appTheme, appStrCreateTtyle, mFlagCreatePPTDoc,
 * appSID), so each test sets them before building the screen that reads them. The next helper
 * follows one screen to the one it starts, and server.ppt.lastOutline exposes the outline that was
 * sent.
 */
package com.evronia.coiosa

import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.evronia.coiosa.activity.CreationMainActivity
import com.evronia.coiosa.activity.EditOutlineActivity
import com.evronia.coiosa.activity.PPTResultActivity
import com.evronia.coiosa.activity.ThemeSelectActivity
import com.evronia.coiosa.adapter.AdapterCreateStyle
import com.evronia.coiosa.adapter.DataListAdapter
import com.evronia.coiosa.base.BaseApplication
import com.evronia.coiosa.interfaces.ICallBackBaseClick2
import com.evronia.coiosa.ppt.ApiAuthAlgorithm
import com.evronia.coiosa.ppt.ApiClient
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ly.tool.net.HttpUtils
import com.ly.tool.util.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket

class PptTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Service base address for tests that call ApiClient directly, without a screen.
     */
    private val base = "https://zwapi.xfyun.cn/api/ppt/v2"
    private val appId get() = CacheUtils.getConfig("AITOOL_PPT_APPID", "")

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun theme(type: Int): ThemeSelectActivity {
        // Clearing the theme first lets templatesLoadAndFilterByTab see it set by the commit tap.
        BaseApplication.appTheme = ""
        val a = Robolectric.buildActivity(ThemeSelectActivity::class.java,
            Intent(app, ThemeSelectActivity::class.java).putExtra("type", type)).setup().get()
        // Templates load asynchronously, so the screen is returned only once its list is filled.
        waitFor { a.templates().isNotEmpty() }
        return a
    }

    private fun ThemeSelectActivity.templates() = (binding.recyclerView.adapter as DataListAdapter).list.map { it.templateIndexId }

    /** Waits for the next screen this one starts and builds it. */
    private fun <T : android.app.Activity> next(from: android.app.Activity, cls: Class<T>): T {
        // The start may come later than the click, so wait for the intent and check it names the
        // expected screen.
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Signs with the configured app id, the given secret and a timestamp in seconds.
     */
    private fun sign(secret: String, ts: Long) = ApiAuthAlgorithm().getSignature(appId, secret, ts)

    @Test
    fun templatesLoadAndFilterByTab() {
        login()
        val a = theme(1)
        val all = a.templates().size
        // Tab 1 filters to style 商务; a count from 2 up to one below the full list shows the filter
        // actually narrowed it.
        a.binding.rvTab.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val list = { (a.binding.recyclerView.adapter as DataListAdapter).list }
        waitFor { a.templates().size in 2 until all }
        assertTrue(list().all { it.style == "商务" })
        a.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        a.binding.tvCommitNet.performClick()
        // Committing stores the selected template's id in appTheme and closes the screen.
        assertEquals(list()[1].templateIndexId, BaseApplication.appTheme)
        assertTrue(a.isFinishing)
    }

    @Test
    fun wrongSignatureGetsServiceError() {
        login()
        val ts = System.currentTimeMillis() / 1000
        val client = ApiClient(base)
        // A signature made with the wrong secret is answered with a nonzero code and a non-empty
        // desc.
        val wrong = JsonParser.parseString(client.getTemplateList(appId, "$ts", sign("wrong", ts), "全部", "全部", "全部")).asJsonObject
        assertTrue(wrong["code"].asInt != 0 && wrong["desc"].asString.isNotEmpty())
        // The secret from config, with the same timestamp, gives code 0.
        val good = client.getTemplateList(appId, "$ts", sign(CacheUtils.getConfig("AITOOL_PPT_SECRET", ""), ts), "全部", "全部", "全部")
        assertEquals(0, JsonParser.parseString(good).asJsonObject["code"].asInt)
    }

    @Test
    fun directGenerationReachesSavedPpt() {
        login()
        // The input screen is kept so the test can check it is closed once the result opens.
        val input = Robolectric.buildActivity(CreationMainActivity::class.java).setup().get()
        BaseApplication.appStrCreateTtyle = "人工智能"
        BaseApplication.mFlagCreatePPTDoc = false
        val a = theme(0)
        a.binding.tvCommitNet.performClick()
        // Confirming the dialog's second button starts generation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDialogTwo).performClick()
        val result = next(a, PPTResultActivity::class.java)
        // Up to 20 seconds, as the result shows only once generation is done.
        waitFor(20000) { result.binding.llResult.visibility == View.VISIBLE }
        assertEquals("人工智能", result.binding.tvPptTitle.text.toString())
        assertTrue(a.isFinishing && input.isFinishing)
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        result.binding.tvSave.performClick()
        waitFor { toast().startsWith("保存成功") }
        // The success toast ends with the saved file's path after 路径为：.
        val file = File(toast().substringAfter("路径为："))
        assertEquals(File(Environment.getExternalStorageDirectory(), "AI_TOOL/ppt"), file.parentFile)
        assertTrue(file.readText().contains("人工智能"))
        result.binding.tvShare.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(result).nextStartedActivity.action)
        // a second request that fails on the network opens no result, not even the earlier one
        val again = theme(0)
        // ServerSocket(0) takes a free port and use closes it again, so requests to that address
        // fail to connect.
        HttpUtils.serverUrl = ServerSocket(0).use { "http://localhost:${it.localPort}" }
        again.binding.tvCommitNet.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDialogTwo).performClick()
        waitFor { toast().startsWith("异常：") && !again.binding.llLoad.isShown }
        // A short sleep and a full idle give any late start time to be posted before checking that
        // none happened.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(again).peekNextStartedActivity())
    }

    /** Types text into the open edit dialog and confirms it. */
    private fun rename(text: String) {
        // The dialog's EditText is found by searching its view tree, then the positive button
        // confirms.
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        d.window!!.decorView.editText()!!.setText(text)
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the update posted by the confirm before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first: this view if it is an EditText, otherwise the first EditText among its
     * children, or null when there is none.
     */
    private fun View.editText(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.editText() }

    @Test
    fun outlineEditedByEachTagIsSent() {
        login()
        BaseApplication.appStrCreateTtyle = "人工智能"
        BaseApplication.mFlagCreatePPTDoc = false
        BaseApplication.appTheme = ""
        val a = Robolectric.buildActivity(EditOutlineActivity::class.java).setup().get()
        // The outline starts with five chapters.
        waitFor { a.binding.recyclerView.adapter?.itemCount == 5 }
        val adapter = a.binding.recyclerView.adapter as AdapterCreateStyle
        val c = adapter.list.map { it.chapterTitle }
        val t = adapter.list.map { ch -> ch.chapterContents.map { it.chapterTitle } }
        // Reads the adapter's private iCallBackBaseClick2 field so menu actions can be fired
        // straight at a chapter and sub-item.
        val menu = AdapterCreateStyle::class.java.getDeclaredField("iCallBackBaseClick2")
            .apply { isAccessible = true }.get(adapter) as ICallBackBaseClick2
        menu.clickPosition(0, 0, 7)
        // This call and the next are refused with a toast.
        assertEquals("已经是第一个了", toast())
        menu.clickPosition(1, 0, 8)
        assertEquals("已经是最后一个了", toast())
        menu.clickPosition(0, 0, 8)
        menu.clickPosition(1, 1, 7)
        menu.clickPosition(0, 2, 6)
        menu.clickPosition(0, 3, 31)
        menu.clickPosition(0, 4, 32)
        menu.clickPosition(0, 4, 11)
        menu.clickPosition(0, 0, 5)
        rename("背景")
        menu.clickPosition(1, -1, 21)
        // An empty name is refused with a toast, so the rename is done again with 现状.
        rename("")
        assertEquals("内容不能为空", toast())
        menu.clickPosition(1, -1, 21)
        rename("现状")
        menu.clickPosition(5, -1, 22)
        menu.clickPosition(6, -1, 23)
        menu.clickPosition(5, -1, 24)
        a.binding.etTitle.setText("")
        a.binding.tvCreatePpt.performClick()
        // An empty title blocks creation with a toast.
        assertEquals("请输入标题", toast())
        a.binding.etTitle.setText("AI讲义")
        a.binding.tvCreatePpt.performClick()
        next(a, PPTResultActivity::class.java)
        // The outline the server last received is compared to the expected edits.
        val sent = server.ppt.lastOutline.asJsonObject
        assertEquals("AI讲义", sent["title"].asString)
        val chapters = sent.getAsJsonArray("chapters").map { ch ->
            val o = ch as JsonObject
            listOf(o["chapterTitle"].asString) + o.getAsJsonArray("chapterContents").map { it.asJsonObject["chapterTitle"].asString }
        }
        val n = "新内容"
        // Expected: chapter 0 holds 背景, its old first sub and its subs from the third on; chapter
        // 1 is 现状 with its first two subs swapped; chapter 2 lost its first sub; chapter 3 has 新内容
        // after its first sub; chapter 4 starts with 新内容; and a new 新章节 holds one 新内容.
        assertEquals(listOf(listOf(c[0], "背景", t[0][0]) + t[0].drop(2), listOf("现状", t[1][1], t[1][0]) + t[1].drop(2),
            listOf(c[2]) + t[2].drop(1), listOf(c[3], t[3][0], n) + t[3].drop(1), listOf(c[4], n) + t[4],
            listOf("新章节", n)), chapters)
        a.binding.tvChangeTheme.performClick()
        // Changing the theme opens the template screen with type 1.
        assertEquals(1, shadowOf(a).nextStartedActivity.getIntExtra("type", 0))
    }

    private fun result(sid: String): PPTResultActivity {
        // The result screen reads its task id from appSID, so it is set before the build.
        BaseApplication.appSID = sid
        return Robolectric.buildActivity(PPTResultActivity::class.java).setup().get()
    }

    @Test
    fun progressFailureShowsItsMessage() {
        login()
        val ts = System.currentTimeMillis() / 1000
        val sig = sign(CacheUtils.getConfig("AITOOL_PPT_SECRET", ""), ts)
        val client = ApiClient(base)
        // A task created from the outline {} fails on the service, giving a known failing sid.
        val sid = data(client.createPptByOutline(appId, "$ts", sig, "x", "{}", ""))["sid"].asString
        val failed = result(sid)
        waitFor { failed.binding.tvErrMsg.visibility == View.VISIBLE }
        val errMsg = data(client.checkProgress(appId, "$ts", sig, sid))["errMsg"].asString
        // The shown error and the toast are both the errMsg the service reports for this sid.
        assertEquals(errMsg, failed.binding.tvErrMsg.text.toString())
        assertEquals(errMsg, toast())
        failed.binding.tvSave.performClick()
        // Save is refused while no PPT has been produced.
        assertEquals("PPT还未生成", toast())
        val unknown = result("nosuchsid")
        waitFor { unknown.binding.tvErrMsg.visibility == View.VISIBLE }
        // For an unknown sid the error mentions the sid.
        assertTrue(unknown.binding.tvErrMsg.text.contains("nosuchsid"))
        // An empty sid shows the generic failure text as soon as setup returns, with no waiting.
        assertEquals("生成失败，请重试", result("").binding.tvErrMsg.text.toString())
    }

    /**
     * Returns the response's data object; asJsonObject throws if it is missing or not an object.
     */
    private fun data(json: String) = JsonParser.parseString(json).asJsonObject["data"].asJsonObject
}

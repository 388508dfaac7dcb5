/*
 * Exercises the PPT creation screen in its four modes (theme, text, outline, document), chosen by
 * the "type" extra or by the mode dialog. It checks panel visibility and the BaseApplication flags
 * each mode sets, and document picking with the all-files access request. It also covers the
 * login, payment and review gates on the next-step button, the 5000-character caps and the
 * language choice. Helpers start the screen, idle the main looper, find a PublicDialog by tag,
 * press its positive button and read the next started screen.
 */
package com.evronia.coiosa

import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evronia.coiosa.activity.CreationMainActivity
import com.evronia.coiosa.activity.HowToUseActivity
import com.evronia.coiosa.activity.PictureAllActivity
import com.evronia.coiosa.activity.ThemeSelectActivity
import com.evronia.coiosa.base.BaseApplication as App
import com.evronia.coiosa.dialog.PublicDialog
import com.ly.tool.activity.PayActivity
import com.ly.tool.util.CacheUtils
import java.io.File
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

class CreationMainTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** isExternalStorageManager() reads the first external dir. */
    @Before
    fun externalDir() {
        ShadowEnvironment.addExternalDir("sdcard")
    }

    private fun start(type: Int, path: String? = null) = Robolectric.buildActivity(CreationMainActivity::class.java,
        Intent(app, CreationMainActivity::class.java).putExtra("type", type).putExtra("path", path)).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun CreationMainActivity.dialog(tag: String): AlertDialog {
        idle()
        // A PublicDialog fragment exists only after pending work on the main looper runs, so the
        // looper is idled before the tag lookup.
        return (supportFragmentManager.findFragmentByTag(tag) as PublicDialog).dialog as AlertDialog
    }

    private fun AlertDialog.confirm() = getButton(AlertDialog.BUTTON_POSITIVE).performClick().also { idle() }

    private fun Activity.next() = shadowOf(this).nextStartedActivity?.component?.className

    /** Taps 下一步, waits for toast (or a started screen); answers the started one. */
    private fun CreationMainActivity.commit(toast: String? = null): String? {
        binding.tvCommitNet2.performClick()
        // With a toast given, the helper waits until that toast is the latest one. Otherwise it
        // waits for any started screen, which peek leaves in place for next() to take.
        waitFor { toast?.equals(ShadowToast.getTextOfLatestToast()) ?: (shadowOf(this).peekNextStartedActivity() != null) }
        return next()
    }

    /**
     * Sets this app's MANAGE_EXTERNAL_STORAGE app-op to mode, which switches all-files access on
     * or off.
     */
    private fun allFiles(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)

    @Test
    fun eachModeShowsItsPanelAndFlags() {
        val b = start(3).binding
        val panels = listOf(b.linRoot1Root, b.linRootEdit2, b.linRootEdit3, b.linRootEdit4)
        val titles = listOf("以主题创建", "以文本创建", "以大纲创建", "以文档创建")
        val styles = listOf(R.id.tvStyle0, R.id.tvStyle1, R.id.tvStyle2)
        // Starts in document mode 3, then switches to 0, 1 and 2 through the mode dialog, whose
        // style rows map to modes by index.
        for (tab in listOf(3, 0, 1, 2)) {
            if (tab != 3) {
                b.linClickBg.performClick()
                ShadowDialog.getLatestDialog().findViewById<View>(styles[tab]).performClick()
            }
            assertEquals(titles[tab], b.tvInputTitle.text.toString())
            panels.forEachIndexed { i, p -> assertEquals(i == tab, p.visibility == View.VISIBLE) }
            assertEquals(tab, App.mMainTabPosition)
            // Mode 0 sets "topic" and modes 1 and 2 set "text"; mode 3 is not checked here.
            if (tab != 3) assertEquals(if (tab == 0) "topic" else "text", App.appCreateModel)
            assertEquals(tab == 2, App.mFlagCreatePPT)
            assertEquals(tab == 3, App.mFlagCreatePPTDoc)
            // The language row shows in every mode except document.
            assertEquals(tab != 3, b.llLanguage1.visibility == View.VISIBLE)
        }
    }

    @Test
    fun documentIsPickedFromStorageAndRemoved() {
        val root = Environment.getExternalStorageDirectory()
        // Only plan.docx may appear: old.pdf sits under a hidden folder and photo.jpg is not a
        // document.
        File(root, "D/.c").mkdirs()
        File(root, "D/plan.docx").writeText("x")
        File(root, "D/.c/old.pdf").writeText("x")
        File(root, "photo.jpg").writeText("x")
        val a = start(3)
        a.binding.linClickLoad.performClick()
        // The picker is started for a result; the test builds it from that intent and later hands
        // its result back.
        val pick = shadowOf(a).nextStartedActivityForResult
        val p = Robolectric.buildActivity(PictureAllActivity::class.java, pick.intent).setup().get()
        val list = p.binding.recyclerView
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount)
        p.binding.tvConfirm.performClick()
        assertEquals("请选择文档", ShadowToast.getTextOfLatestToast())
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        p.binding.tvConfirm.performClick()
        shadowOf(a).receiveResult(pick.intent, shadowOf(p).resultCode, shadowOf(p).resultIntent)
        val b = a.binding
        // The chosen document shows by name with the doc icon and hides the upload area. The
        // remove button restores the area and clears mFileCreatePPTDoc.
        assertEquals("plan.docx", b.visibleShowWord2.text.toString())
        assertEquals(R.drawable.ic_file_doc, shadowOf(b.visibleShowWord.drawable).createdFromResId)
        assertEquals(View.GONE, b.visibleLoadWord.visibility)
        b.visibleShowWord3.performClick()
        assertEquals(View.VISIBLE, b.visibleLoadWord.visibility)
        assertNull(App.mFileCreatePPTDoc)
    }

    @Test
    fun allFilesAccessIsExplainedBeforeThePicker() {
        // With all-files access denied, the upload tap explains the need in dialog13 instead of
        // opening the picker.
        allFiles(AppOpsManager.MODE_IGNORED)
        val a = start(3)
        a.binding.linClickLoad.performClick()
        val d = a.dialog("dialog13")
        assertTrue(shadowOf(d).message.contains("所有文件访问权限"))
        d.confirm()
        val settings = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        allFiles(AppOpsManager.MODE_ALLOWED)
        // Once access is granted, returning from settings opens the picker, even with a cancelled
        // result.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertEquals(PictureAllActivity::class.java.name, a.next())
    }

    @Test
    fun signInIsAskedWithoutUserName() {
        val a = start(0)
        // Without a stored user name, the next-step button asks to sign in and starts no screen.
        // Confirming signs in, which stores the account.
        a.binding.tvCommitNet2.performClick()
        val d = a.dialog("PublicDialog")
        assertTrue(shadowOf(d).message.startsWith("请先登录"))
        assertNull(a.next())
        d.confirm()
        waitFor { CacheUtils.getUserPassword().userName.isNotEmpty() }
    }

    @Test
    fun unpaidUserIsSentToPay() {
        login()
        val a = start(0)
        // An empty theme is refused first. A valid theme from a user with no free uses then goes
        // to PayActivity.
        assertNull(a.commit("请输入正确的文本"))
        a.binding.editTheme.setText("年度总结")
        assertEquals(PayActivity::class.java.name, a.commit())
    }

    @Test
    fun compliantTopicGoesOnAndBlockedOneIsRefused() {
        setFreeTrials(1)
        login()
        val a = start(0)
        a.binding.editTheme.setText("赌博技巧")
        // The first topic is refused with the compliance toast. The second opens template
        // selection and is kept as appStrCreateTtyle.
        assertNull(a.commit("输入内容不合规，请重试"))
        a.binding.editTheme.setText("年度工作总结")
        assertEquals(ThemeSelectActivity::class.java.name, a.commit())
        assertEquals("年度工作总结", App.appStrCreateTtyle)
    }

    @Test
    fun outlineIsReviewedAndDocumentSkipsReview() {
        setFreeTrials(1)
        login()
        val a = start(2)
        a.binding.editTheme2.setText("年度总结")
        // In outline mode, filling editTheme2 alone is still refused. The outline in editTheme4 is
        // the text that is reviewed.
        a.commit("请输入正确的文本")
        a.binding.editTheme4.setText("一、暴力")
        assertNull(a.commit("输入内容不合规，请重试"))
        // Document mode without a file asks for one. With a path extra it passes even for a file
        // name containing the blocked word, sets an empty topic and keeps the file.
        start(3).commit("请上传文档")
        val doc = File(app.filesDir, "赌博.pdf").apply { writeText("x") }
        assertEquals(ThemeSelectActivity::class.java.name, start(3, doc.path).commit())
        assertEquals("", App.appStrCreateTtyle)
        assertEquals(doc, App.mFileCreatePPTDoc)
    }

    @Test
    fun textsAreCappedAt5000AndCleared() {
        val a = start(2)
        val b = a.binding
        // Input beyond 5000 characters is cut, so the counter stops at 5000; clearing resets it to
        // 0.
        b.editTheme2.setText("字".repeat(5200))
        assertEquals("5000", b.tvNum.text.toString())
        b.llClear.performClick()
        assertEquals("0", b.tvNum.text.toString())
        b.tvSyfl.performClick()
        assertEquals(a.getString(R.string.dgsl), b.editTheme4.text.toString())
        b.editTheme4.append("字".repeat(5000))
        assertEquals("5000", b.tvNum4.text.toString())
        b.llClear4.performClick()
        assertEquals("0", b.tvNum4.text.toString())
        b.tvRhsy.performClick()
        // The how-to link opens HowToUseActivity titled "如何写大纲".
        val how = Robolectric.buildActivity(HowToUseActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        assertEquals("如何写大纲", how.findViewById<TextView>(R.id.tvTitleCenter).text.toString())
    }

    @Test
    fun languageConfirmSetsLabelAndKey() {
        val a = start(0)
        a.binding.llLanguage1.performClick()
        val rows = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.llLanguages)
        // The first language row starts checked with a trailing ✓. Choosing row 1 and confirming
        // sets the label "English" and the key "en".
        assertTrue((rows.getChildAt(0) as TextView).text.endsWith("✓"))
        rows.getChildAt(1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals("English", a.binding.tvLanguage.text.toString())
        assertEquals("en", App.pptLanguage)
    }
}

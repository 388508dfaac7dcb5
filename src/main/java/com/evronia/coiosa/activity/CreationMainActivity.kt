/*
 * Collects the input for a creation request in one of four modes (0 topic, 1 text, 2 outline, 3
 * document) and hands off to ThemeSelectActivity once the input passes its checks. init wires the
 * listeners, resets the shared BaseApplication fields, then applies the mode from the intent and
 * any preset file path. setTag keeps the visible panel and the BaseApplication mode flags in step.
 * The submit button reads those flags to choose which input to validate, review and store before
 * toLineOut. All state that the next screen sees travels through static BaseApplication fields, so
 * the order of writes to them matters.
 */
package com.evronia.coiosa.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.KeyboardUtils
import com.evronia.coiosa.R
import com.evronia.coiosa.adapter.DataListAdapter
import com.evronia.coiosa.ai.AiInterface
import com.evronia.coiosa.ai.ContentReviewInterface
import com.evronia.coiosa.base.BaseAdActivity
import com.evronia.coiosa.base.BaseApplication
import com.evronia.coiosa.bean.NormalFile
import com.evronia.coiosa.databinding.ActivityCreationMainBinding
import com.evronia.coiosa.dialog.DialogCreateStyle
import com.evronia.coiosa.dialog.DialogLanguageSelect
import com.evronia.coiosa.dialog.PublicDialog
import com.evronia.coiosa.eventbus.EventRefresh
import com.evronia.coiosa.ppt.ApiClient
import com.evronia.coiosa.utils.ComUtils
import com.evronia.coiosa.utils.StringUtils
import com.jaeger.library.StatusBarUtil
import com.ly.tool.constants.FunctionEnum
import com.ly.tool.ext.ensureUsePay
import com.ly.tool.ext.getAiUseCount
import com.ly.tool.ext.toast
import com.ly.tool.net.common.dto.ThemeDto
import com.ly.tool.one_click_login.LoginUtil
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.PermissionUtil
import com.ly.tool.util.ToastUtils
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreationMainActivity : BaseAdActivity<ActivityCreationMainBinding>() {

    private var mFlagTagOndestory: Boolean = false
    /**
     * Mode read from the "type" extra, defaulting to 0; only used once, as the argument to setTag
     * at the end of init.
     */
    private var type = 0
    /**
     * Last document path given to fileCreatePpt, from either the "path" extra or the picker
     * result.
     */
    private var imagePath: String? = null
    private var client: ApiClient? = null
    private var themeList: MutableList<ThemeDto>? = null
    private var dataListAdapter: DataListAdapter? = null

    /**
     * Registered as a property initializer so it exists before the activity starts, which
     * registerForActivityResult needs. The callback ignores the returned result and re-checks
     * isExternalStorageManager, so the picker opens only if access was really granted in settings.
     * Below Android R the callback does nothing.
     */
    private val allFilesAccessLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) { //判断是否有管理所有文件的权限
                startActivityForResult(Intent(this, PictureAllActivity::class.java), 0x200)
            }
        }
    }
    /**
     * Listeners are attached first and the shared state is reset afterwards. The reset must come
     * before setTag(type), which writes mMainTabPosition and the mode flags. It must also come
     * before fileCreatePpt(path), because the reset nulls mFileCreatePPTDoc.
     */
    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.constraintlayout)
        StatusBarUtil.setLightMode(this)
         // A missing extra leaves type at 0 (topic mode) and path null, so no document is
         // preselected.
         if (intent!=null){
           type = intent.getIntExtra("type",0)
           path = intent.getStringExtra("path")
        }

        // The style dialog's callback value is converted with toInt() and passed to setTag,
        // switching panels and mode flags together.
        binding.linClickBg.setOnClickListener {
            val createStyleDialog = DialogCreateStyle.newInstance(context)
            createStyleDialog.setDialog {
                setTag(it.toInt())
            }
            createStyleDialog.show()
        }
        // The dialog is seeded with the label's current text. On confirm, the shown name goes to
        // the label and the language key goes to BaseApplication.pptLanguage, which init resets to
        // "cn".
        binding.llLanguage1.setOnClickListener {
            DialogLanguageSelect(context, binding.tvLanguage.text.toString())
                .setListener(object : DialogLanguageSelect.OnCallback {
                    override fun onConfirm(languageStr: String, languageKey: String) {
                        binding.tvLanguage.text = languageStr
                        BaseApplication.pptLanguage = languageKey
                    }

                }).show()
        }

        // Any scroll of the root container hides the soft keyboard, whatever the scroll offsets
        // are.
        binding.nestedScrollViewRoot.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            KeyboardUtils.hideSoftInput(this)
        }
        // Removes the chosen document and swaps back to the upload prompt views. This is the
        // reverse of the visibility swap in fileCreatePpt. With mFileCreatePPTDoc null, the
        // document branch of submit stops with a toast.
        binding.visibleShowWord3.setOnClickListener {
            BaseApplication.mFileCreatePPTDoc = null
            binding.visibleLoadWord.visibility = View.VISIBLE
            binding.visibleLoadWord2.visibility = View.VISIBLE
            binding.visibleLoadWord3.visibility = View.VISIBLE
            binding.visibleShowWord.visibility = View.GONE
            binding.visibleShowWord3.visibility = View.GONE
            binding.visibleShowWord2.visibility = View.GONE
        }

        // Checks run in this order: login, non-blank input for modes 0 and 1, the usage count and
        // pay callbacks, then text review, and only then toLineOut. A missing user name shows
        // dialog 7, whose confirm starts login, and nothing else runs.
        binding.tvCommitNet2.setOnClickListener {
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().userName)) {
                val dialog = PublicDialog.newInstance(7)
                dialog.setDialog {
                    LoginUtil.startLogin(context, null)
                }
                dialog.show(supportFragmentManager, "PublicDialog")
                return@setOnClickListener
            }

            // Topic mode validates the trimmed text but reviews the untrimmed text. For example, "
            // AI  " passes the check and "  AI  " is sent for review.
            if (BaseApplication.mMainTabPosition == 0) {
                if (TextUtils.isEmpty(binding.editTheme.text.toString().trim())) {
                    ToastUtils.showToast(this, "请输入正确的文本")
                    return@setOnClickListener
                }
            }
            if (BaseApplication.mMainTabPosition == 0) {
                // The review only starts from inside the block passed to ensureUsePay, which
                // itself runs from the block passed to getAiUseCount. If either helper never calls
                // its block, nothing further happens.
                getAiUseCount(this, FunctionEnum.PPT_FUNCTION.name) {
                    ensureUsePay(this, FunctionEnum.PPT_FUNCTION.name) {
                        // Review is asynchronous. The stored text and the navigation both happen
                        // in onSucceed, not after this call returns.
                        ContentReviewInterface.textCensor(
                            this, binding.editTheme.text.toString(),
                            object :
                                AiInterface.ListenerInterface {
                                override fun onSucceed(data: String?) {
                                    // Only the exact reply 合规 counts as a pass. A null, empty or
                                    // any other reply shows the retry toast and keeps the user on
                                    // this screen.
                                    if (!StringUtils.isEmpty(data) && data == "合规") {
                                        BaseApplication.appStrCreateTtyle =
                                            binding.editTheme.text.toString()
                                        toLineOut()
                                    } else {
                                        toast(
                                            this@CreationMainActivity,
                                            "输入内容不合规，请重试"
                                        )
                                    }
                                }

                                // Errors are shown only when a message is supplied. A null message
                                // fails silently and the code is ignored.
                                override fun onError(code: Int, data: String?) {
                                    if (data != null) {
                                        toast(this@CreationMainActivity, data)
                                    }
                                }

                            }
                        )
                    }
                }

            } else {
                // Only mode 1 checks editTheme2 before the usage and pay steps. Modes 2 and 3 do
                // their own checks later, inside ensureUsePay.
                if (BaseApplication.mMainTabPosition == 1) {
                    if (TextUtils.isEmpty(binding.editTheme2.text.toString().trim())) {
                        ToastUtils.showToast(this, "请输入正确的文本")
                        return@setOnClickListener
                    }
                }
                // The branch is chosen by the flags set in setTag, not by mMainTabPosition.
                // mFlagCreatePPT is true only for mode 2, and mFlagCreatePPTDoc is true only for
                // mode 3.
                getAiUseCount(this, FunctionEnum.PPT_FUNCTION.name) {
                    ensureUsePay(this, FunctionEnum.PPT_FUNCTION.name) {
                        //                compliance
                        if (BaseApplication.mFlagCreatePPT) {
                            if (TextUtils.isEmpty(binding.editTheme4.text.toString().trim())) {
                                ToastUtils.showToast(this, "请输入正确的文本")
                                // Returns only from the ensureUsePay block; the outer click
                                // handler has nothing left to run anyway.
                                return@ensureUsePay
                            }
                            ContentReviewInterface.textCensor(
                                this, binding.editTheme4.text.toString(),
                                object :
                                    AiInterface.ListenerInterface {
                                    override fun onSucceed(data: String?) {
                                        if (!StringUtils.isEmpty(data) && data == "合规") {
                                            BaseApplication.appStrCreateTtyle =
                                                binding.editTheme4.text.toString()
                                            toLineOut()
                                        } else {
                                            toast(
                                                this@CreationMainActivity,
                                                "输入内容不合规，请重试"
                                            )
                                        }
                                    }

                                    override fun onError(code: Int, data: String?) {
                                        if (data != null) {
                                            toast(this@CreationMainActivity, data)
                                        }
                                    }

                                }
                            )
                        } else if (BaseApplication.mFlagCreatePPTDoc) {
                            // Document mode skips text review. It only needs a file set by
                            // fileCreatePpt, and it clears appStrCreateTtyle so no stale text from
                            // another mode is carried over.
                            if (BaseApplication.mFileCreatePPTDoc == null) {
                                ToastUtils.showToast(this, "请上传文档")
                                return@ensureUsePay
                            }
                            BaseApplication.appStrCreateTtyle = ""
                            toLineOut()
                        } else {
                            // Reached for mode 1 and for any mode value outside 0 to 3. For values
                            // outside that range, editTheme2 is reviewed but an empty string is
                            // stored on success.
                            ContentReviewInterface.textCensor(
                                this, binding.editTheme2.text.toString(),
                                object :
                                    AiInterface.ListenerInterface {
                                    override fun onSucceed(data: String?) {
                                        if (!StringUtils.isEmpty(data) && data == "合规") {
                                            // Stores the reviewed text only when the position is
                                            // still 1; otherwise it stores "".
                                            BaseApplication.appStrCreateTtyle =
                                                if (BaseApplication.mMainTabPosition == 1) binding.editTheme2.text.toString() else ""
                                            toLineOut()
                                        } else {
                                            toast(
                                                this@CreationMainActivity,
                                                "输入内容不合规，请重试"
                                            )
                                        }
                                    }

                                    override fun onError(code: Int, data: String?) {
                                        if (data != null) {
                                            toast(this@CreationMainActivity, data)
                                        }
                                    }

                                }
                            )
                        }
                    }

                }
            }
        }

        // editTheme2 uses the shared watcher field, while editTheme4 below gets its own inline
        // watcher that updates a separate counter.
        binding.editTheme2.addTextChangedListener(watcher)

        binding.llClear.setOnClickListener {
            binding.editTheme2.setText("")
        }

        binding.llClear4.setOnClickListener {
            binding.editTheme4.setText("")
        }

        binding.tvRhsy.setOnClickListener {
            HowToUseActivity.startIntent(this)
        }

        // Fills the outline box with a sample string resource. The 5000-character watcher on
        // editTheme4 still applies to it.
        binding.tvSyfl.setOnClickListener {
            binding.editTheme4.setText(getString(R.string.dgsl))
            KeyboardUtils.hideSoftInput(this)
        }
        binding.editTheme4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Caps the text at 5000 characters. Pasting 5200 characters gives delete(5000, 5200);
            // that edit fires this method again with length 5000, which deletes nothing, and
            // tvNum4 shows 5000.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 5000) {
                    s.delete(5000, s.length)
                }
                binding.tvNum4.text = s.length.toString()
            }
        })

        // While a finger is down or moving, the parent is asked not to intercept, so the
        // multi-line field can scroll inside the scrolling root. Lifting the finger hands touches
        // back. Returning false lets the EditText still process the event. The same pattern is
        // repeated for editTheme2 and editTheme.
        binding.editTheme4.setOnTouchListener(View.OnTouchListener { view: View, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                view.getParent().requestDisallowInterceptTouchEvent(true)
            }
            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                view.getParent().requestDisallowInterceptTouchEvent(true)
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false)
            }
            false
        })
        binding.editTheme2.setOnTouchListener(View.OnTouchListener { view: View, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                view.getParent().requestDisallowInterceptTouchEvent(true)
            }
            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                view.getParent().requestDisallowInterceptTouchEvent(true)
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false)
            }
            false
        })
        binding.editTheme.setOnTouchListener(View.OnTouchListener { view: View, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                view.getParent().requestDisallowInterceptTouchEvent(true)
            }
            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                view.getParent().requestDisallowInterceptTouchEvent(true)
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false)
            }
            false
        })

        // Acts only while the upload prompt is visible, which means no document is currently
        // chosen; otherwise the tap is ignored.
        binding.linClickLoad.setOnClickListener {
            if (binding.visibleLoadWord.visibility == View.VISIBLE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The picker is always opened with request code 0x200, which onActivityResult
                    // matches.
                    if (Environment.isExternalStorageManager()) { //判断是否有管理所有文件的权限
                        startActivityForResult(Intent(this, PictureAllActivity::class.java), 0x200)
                    } else {
                        // Without all-files access, dialog 24 is shown first. Its confirm opens
                        // this package's all-files access settings through allFilesAccessLauncher,
                        // whose callback re-checks access. If building or showing the dialog
                        // throws, the general all-files settings screen is opened directly
                        // instead, and no callback follows.
                        try {
                            val dialog = PublicDialog.newInstance(24)
                            dialog.setDialog {
                                val intent =
                                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                                intent.data = Uri.parse("package:" + this.packageName)
                                allFilesAccessLauncher.launch(intent)
                            }
                            dialog.show(supportFragmentManager, "dialog13")
                        } catch (exception: Exception) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                            startActivity(intent)
                        }
                    }
                } else {
                    // Before Android R, the read and write permission request is used. Only
                    // consent opens the picker; rejection does nothing.
                    PermissionUtil.requestPermission(
                        this,
                        "存储权限，用于浏览本地图片",
                        PermissionUtil.writeReadPermission,
                        object : PermissionUtil.OnGrantedListener {
                            override fun onConsent() {
                                startActivityForResult(
                                    Intent(
                                        this@CreationMainActivity,
                                        PictureAllActivity::class.java
                                    ), 0x200
                                )
                            }

                            override fun onReject() {
                            }
                        })
                }
            }
        }
        // Clears state that a previous visit may have left in the static BaseApplication fields,
        // including all four language positions and the document file.
        BaseApplication.mFlagCreatePPT = false
        BaseApplication.mFlagCreatePPTDoc = false
        BaseApplication.mFileCreatePPTDoc = null
        BaseApplication.mMainTabPosition = 0
        BaseApplication.languagePosition = 0
        BaseApplication.languagePosition2 = 0
        BaseApplication.languagePosition3 = 0
        BaseApplication.languagePosition4 = 0
        BaseApplication.pptLanguage = "cn"
        // Applies the mode after the reset, so mMainTabPosition and the flags reflect the intent
        // rather than the reset values.
        setTag(type)
        // A path passed through the second startIntent preselects the document, in the same way a
        // picker result does.
        if (path!=null){
            fileCreatePpt(path!!)
        }

        adapterTheme()

    }

    /**
     * Carries no content in the intent beyond 0; callers write BaseApplication.appStrCreateTtyle
     * before calling this.
     */
    fun toLineOut() {
        ThemeSelectActivity.startIntent(context, 0)
    }


    /**
     * Handles only request 0x200 with RESULT_OK. A cancelled pick leaves any existing document as
     * it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (requestCode == 0x200 && resultCode == Activity.RESULT_OK) {
            // Precondition: a successful result carries a non-null, non-empty NormalFile list
            // under "ResultPickVideo". Only the first entry is used.
            mList = resultData!!.getParcelableArrayListExtra<NormalFile>("ResultPickVideo")!!
            fileCreatePpt(mList[0].path)
        }
    }

    /**
     * Sets the shared document, hides the three upload prompt views, shows the three file views,
     * and labels them with the file name and icon.
     */
    private fun fileCreatePpt(path: String) {
        imagePath = path
        BaseApplication.mFileCreatePPTDoc = File(imagePath)
        binding.visibleLoadWord.visibility = View.GONE
        binding.visibleLoadWord2.visibility = View.GONE
        binding.visibleLoadWord3.visibility = View.GONE
        binding.visibleShowWord.visibility = View.VISIBLE
        binding.visibleShowWord3.visibility = View.VISIBLE
        binding.visibleShowWord2.visibility = View.VISIBLE
        binding.visibleShowWord2.text = BaseApplication.mFileCreatePPTDoc?.name
        val icon = ComUtils.getFileIcon(BaseApplication.mFileCreatePPTDoc?.name)
        // When getFileIcon returns 0, the icon set in the layout is kept.
        if (icon != 0) {
            binding.visibleShowWord.setImageResource(icon)
        }
        Log.e(
            "url",
            "filename= " + BaseApplication.mFileCreatePPTDoc?.absolutePath.toString() + "    " + BaseApplication.mFileCreatePPTDoc?.name.toString()
        )
    }

    /**
     * Shows one of the four input panels and sets appCreateModel and the two flags that submit
     * uses to choose a branch. A value outside 0 to 3 leaves the title unchanged, hides all four
     * panels, keeps the language selector visible and clears both flags.
     */
    private fun setTag(num: Int) {
        BaseApplication.mMainTabPosition = num
        when (num) {
            0 -> {
                binding.tvInputTitle.text = "以主题创建"
            }

            1 -> {
                binding.tvInputTitle.text = "以文本创建"
            }

            2 -> {
                binding.tvInputTitle.text = "以大纲创建"
            }

            3 -> {
                binding.tvInputTitle.text = "以文档创建"
            }

        }
        // Each visibility line derives from num alone, so calling setTag again fully replaces the
        // previous layout state.
        binding.linRoot1Root.visibility = if (num == 0) View.VISIBLE else View.GONE
        binding.linRootEdit2.visibility = if (num == 1) View.VISIBLE else View.GONE
        binding.linRootEdit3.visibility = if (num == 2) View.VISIBLE else View.GONE
        binding.linRootEdit4.visibility = if (num == 3) View.VISIBLE else View.GONE
        binding.tvRhsy.visibility = if (num == 2) View.VISIBLE else View.GONE
        binding.tvSyfl.visibility = if (num == 2) View.VISIBLE else View.GONE
        // The language selector is hidden only in document mode.
        binding.llLanguage1.visibility = if (num == 3) View.GONE else View.VISIBLE
        // Modes 1 and 2 both use the "text" model and differ only in mFlagCreatePPT.
        when (num) {
            0 -> {
                BaseApplication.appCreateModel = "topic"
                BaseApplication.mFlagCreatePPT = false
                BaseApplication.mFlagCreatePPTDoc = false
            }

            1 -> {
                BaseApplication.appCreateModel = "text"
                BaseApplication.mFlagCreatePPT = false
                BaseApplication.mFlagCreatePPTDoc = false
            }

            2 -> {
                BaseApplication.appCreateModel = "text"
                BaseApplication.mFlagCreatePPT = true
                BaseApplication.mFlagCreatePPTDoc = false
            }

            // Document mode and the fallback leave appCreateModel at whatever an earlier call set.
            3 -> {
                BaseApplication.mFlagCreatePPT = false
                BaseApplication.mFlagCreatePPTDoc = true
            }

            else -> {
                // Clearing both flags routes the submit button to the editTheme2 review branch.
                BaseApplication.mFlagCreatePPT = false
                BaseApplication.mFlagCreatePPTDoc = false
            }
        }
    }

    /**
     * Filled from the picker result in onActivityResult; replaced, not appended, on each pick.
     */
    private var mList = ArrayList<NormalFile>()
    /**
     * Read from the "path" extra in init; when non-null it is passed to fileCreatePpt once.
     */
    private var path: String? = null

    /**
     * A public field so it can be attached in init. It caps editTheme2 at 5000 characters and
     * shows the length in tvNum, the same way as the editTheme4 watcher.
     */
    var watcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
            if (s.length > 5000) {
                s.delete(5000, s.length)
            }
            binding.tvNum.text = s.length.toString()
        }
    }

    /**
     * Sets the destroy flag and cancels the client's pending call if both exist, before the base
     * class tears down.
     */
    override fun onDestroy() {
        mFlagTagOndestory = true
        if (client != null) {
            if (client!!.call != null) {
                client!!.call.cancel()
            }
        }

        super.onDestroy()
    }

    /**
     * Runs the theme-id search only when the adapter list is non-empty and appTheme is set; any
     * exception inside is swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (dataListAdapter != null && dataListAdapter!!.list != null && !dataListAdapter!!.list
                    .isEmpty() && !TextUtils.isEmpty(BaseApplication.appTheme)
            ) {
                val size: Int = themeList!!.size - 1
                for (i in 0..size) {
                    if (BaseApplication.appTheme == themeList!![i].templateIndexId) {
                        break
                    }
                }

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Delivered on the main thread. Only the EVENTREFRESH29FINISH path closes this screen; other
     * EventRefresh paths are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: EventRefresh) {
        if (EventRefresh.EVENTREFRESH29FINISH == event.path) {
            finish()
        }

    }

    /**
     * Returns true; onRefreshData relies on this activity being subscribed to the event bus.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    private fun adapterTheme() {
    }

    private fun net() {

    }

    override fun createObserver() {
    }

    companion object {
        /**
         *
         * @param context
         * @param type 0 主题 1 文本 2 大纲 3文档
         */
        @JvmStatic
        fun startIntent(context: Context, type: Int) {
            // Opens the screen in the given mode with no preset document.
            context.startActivity(Intent(context, CreationMainActivity::class.java).apply {
                putExtra("type", type)
            })
        }
        /**
         * Also passes a file path, which init turns into a preselected document after the mode is
         * applied.
         */
        @JvmStatic
        fun startIntent(context: Context, type: Int,path:String) {
            context.startActivity(Intent(context, CreationMainActivity::class.java).apply {
                putExtra("type", type)
                putExtra("path",path)
            })
        }
    }
}

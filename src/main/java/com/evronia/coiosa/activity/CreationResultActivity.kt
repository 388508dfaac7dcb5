/*
 * Shows the AI generation result for one CreationListInfo handed in through the intent extra,
 * streaming it onto the screen and then storing it. init reads the extra and starts initData,
 * whose listener turns partial chunks into growing text. On the final status it tags the text,
 * writes a CreationRecordInfo, updates the list item, posts refresh events and counts a free use.
 * isLoading stays true until the listener's onComplete, and while it is true, leaving the screen
 * asks for confirmation first. The save button writes resultData to a text file in external
 * storage once storage access is held.
 */
package com.evronia.coiosa.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.evronia.coiosa.ai.AiInterface
import com.evronia.coiosa.base.BaseAdActivity
import com.evronia.coiosa.database.DatabaseSingle
import com.evronia.coiosa.database.entity.CreationListInfo
import com.evronia.coiosa.database.entity.CreationRecordInfo
import com.evronia.coiosa.databinding.ActivityCreationResultBinding
import com.evronia.coiosa.eventbus.RefreshGenerationHistoryEventBus
import com.evronia.coiosa.eventbus.RefreshHistoryEventBus
import com.evronia.coiosa.utils.ShareFileUtils
import com.jaeger.library.StatusBarUtil
import com.ly.tool.constants.FunctionEnum
import com.ly.tool.constants.SysConfigEnum
import com.ly.tool.dialog.DialogTextViewBuilder
import com.ly.tool.ext.ensureWriteAndReadPermission
import com.ly.tool.ext.toast
import com.ly.tool.ext.toastLong
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.AddFreeUseCountDto
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.SpUtils
import com.ly.tool.util.TimeUtils
import com.ly.tool.util.ToastUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CreationResultActivity : BaseAdActivity<ActivityCreationResultBinding>() {
    /**
     * Cleared only by the listener's onComplete; onBack reads it to decide whether leaving needs
     * confirmation.
     */
    private var isLoading = true
    /**
     * Holds the text that copy, share and save use; it grows chunk by chunk and is replaced by the
     * tagged final text.
     */
    private var resultData = ""
    private lateinit var info: CreationRecordInfo
    private lateinit var creationInfo: CreationListInfo

    companion object {
        /**
         * 跳转方法
         */
        fun startActivity(context: Context, info: CreationListInfo) {
            // The "EXTRA_DATA" key must match the one init reads, or init's non-null assertion
            // throws.
            val intent = Intent(context, CreationResultActivity::class.java)
            intent.putExtra("EXTRA_DATA", info)
            context.startActivity(intent)
        }
    }

    /**
     * Runs on return from the all-files-access settings screen, and exports only if access was
     * actually granted on Android 11 or later.
     */
    private val myExportActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultCallback<ActivityResult> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                Environment.isExternalStorageManager()
            ) {
                export()
            }
        })

    /**
     * Same check as the export launcher, but on return it saves instead of sharing.
     */
    private val mySaveActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultCallback<ActivityResult> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                Environment.isExternalStorageManager()
            ) {
                saveSucceed()
            }
        })

    override fun setTitleReturnClick() {
        onBack()
    }

    override fun onBackPressed() {
        onBack()
    }

    /**
     * Both the title-bar return and the system back route here, so both get the same confirmation
     * while generation is running.
     */
    private fun onBack() {
        if (isLoading) {
            DialogTextViewBuilder.Builder(
                context,
                "正在生成中...",
                "正在生成中，退出页面，即放弃本次操作？",
                "继续生成"
            )
                .twoButton("放弃操作")
                .listener(object : DialogTextViewBuilder.ListenerRealize() {
                    // The second button abandons the generation by closing the screen.
                    override fun twoClick() {
                        super.oneClick()
                        finish()
                    }
                }).build(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.constraintlayout)
        StatusBarUtil.setLightMode(this)
        // Throws if the screen is started without the extra, so it should be opened through
        // startActivity.
        creationInfo = intent.getParcelableExtra("EXTRA_DATA")!!
        title = creationInfo.title
        binding.tvSendData.text = creationInfo.messageContent
        // Only the loading panel shows until the first status-0 chunk calls initResultView.
        binding.llLoad.visibility = View.VISIBLE
        binding.llResult.visibility = View.GONE
        binding.llHandler.visibility = View.GONE
        binding.llReset.visibility = View.GONE
        binding.llReset.setOnClickListener { finish() }
        binding.copy.setOnClickListener {
            PublicUtil.copyTextToClipboard(context, resultData)
            toast("已成功复制内容")
        }
        binding.share.setOnClickListener {
            ShareFileUtils.shareText(context, resultData)
        }
        initData()
        binding.save.setOnClickListener {
            // On Android 11 and later, writing to the storage root needs all-files access, which
            // is granted on a settings screen rather than through a runtime dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //判断是否是安卓11之上
                //判断是否已被给予管理外部存储权限
                if (!Environment.isExternalStorageManager()) {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    val uri =
                        Uri.parse("package:$packageName")
                    intent.data = uri
                    //安卓11需要使用该方法来申请权限
                    mySaveActivityLauncher.launch(intent)
                } else {
                    saveSucceed()
                }
            } else {
                // Below Android 11, the ordinary read/write permission request is used before
                // saving.
                ensureWriteAndReadPermission {
                    saveSucceed()
                }
            }
        }
    }

    private fun saveSucceed() {
        // A null path means the write failed, so the error toast is shown instead of the path.
        val path = save() ?: return toast("保存失败，请重试")
        toastLong("保存成功，路径为：$path")
    }

    /**
     * 写入数据
     */
    private fun save(): String? {
        val root = Environment.getExternalStorageDirectory().absolutePath + "/AI_TOOL/text"
        // The file name is the title followed by the current millisecond count, so repeated saves
        // of the same title get distinct files.
        val file = File(root, creationInfo.title + System.currentTimeMillis() + ".txt")
        try {
            val parentFile = file.parentFile
            if (!parentFile.exists()) {
                if (!parentFile.mkdirs()) {
                    if (parentFile.exists()) {
                        parentFile.delete()
                    }
                }
            }
            // use closes the stream even if the write throws; the bytes use the platform default
            // charset.
            FileOutputStream(file).use { it.write(resultData.toByteArray()) }
        } catch (e: IOException) {
            // Nothing was written, so no path is returned.
            e.printStackTrace()
            return null
        }
        return file.absolutePath
    }

    /**
     * Shares the saved file's path rather than the text itself.
     */
    private fun export() {
        val path = save() ?: return toast("保存失败，请重试")
        ShareFileUtils.shareFile(context, path)
    }

    private fun initData() {
        //请求数据
        AiInterface.requestResponse(
            context,
            creationInfo.messageContent,
            "",
            object : AiInterface.Listener {
                override fun onSucceed(loadResultStatus: Int, data: String) {
                    // Chunks that arrive after the screen starts finishing are dropped, so views
                    // and the database are not touched.
                    if (this@CreationResultActivity.isFinishing) return
                    // Work moves into the lifecycle scope, so it is cancelled once the screen is
                    // destroyed.
                    lifecycleScope.launch {
                        // Status 0 and status 1 both fall through to the append below, and status
                        // 0 also reveals the result panel; any other status is treated as the
                        // final text.
                        when (loadResultStatus) {
                            0 -> {
                                initResultView()
                            }
                            1 -> {

                            }
                            else -> {
                                // The suffix is a newline plus six characters, 7 in total, so the
                                // span below starts at length − 7 and colours exactly that tag
                                // red.
                                resultData = "$data\n（AI生成）"
                                val spannableStr = SpannableString(resultData)
                                spannableStr.setSpan(
                                    ForegroundColorSpan(Color.RED),
                                    resultData.length - 7,
                                    resultData.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                binding.tvContent.text = spannableStr
                                // Scrolling is posted so it runs after the new text has been laid
                                // out.
                                binding.llResult.post {
                                    binding.llResult.fullScroll(ScrollView.FOCUS_DOWN)
                                }
                                // info is assigned only here.
                                info = CreationRecordInfo(
                                    creationInfo.id,
                                    creationInfo.title,
                                    creationInfo.image,
                                    creationInfo.messageContent!!,
                                    resultData,
                                    System.currentTimeMillis()
                                )
                                // The record's id comes from creationInfo.id.
                                DatabaseSingle.getInstance().db.creationRecordInfoDao().insert(info)
                                // Marks the list item as having history and stamps its time before
                                // the update is written.
                                creationInfo.history = true
                                creationInfo.historyTime = System.currentTimeMillis()
                                DatabaseSingle.getInstance().db.creationListInfoDao().update(creationInfo)
                                //添加免费使用
                                addFreeUseCount()
                                EventBus.getDefault().post(RefreshHistoryEventBus())
                                // Only the title "全文生成" also triggers the generation-history
                                // refresh event.
                                if (creationInfo.title == "全文生成") {
                                    EventBus.getDefault().post(RefreshGenerationHistoryEventBus())
                                }
                                // Skips the append below, since resultData was already replaced by
                                // the tagged final text.
                                return@launch
                            }
                        }
                        resultData += data
                        binding.tvContent.text = resultData
                        // A fixed 5000-pixel scroll keeps the newest streamed text in view.
                        binding.llResult.post { binding.llResult.smoothScrollBy(0, 5000) }
                    }
                }

                // Errors only show a toast; isLoading is left for onComplete to clear.
                override fun onError(code: Int, data: String) {
                    ToastUtils.show("数据错误，请重试：$data")
                }

                override fun onComplete() {
                    isLoading = false
                }

                override fun onToLongError() {

                }

            })
    }

    /**
     * Counts a free use per user and function in SpUtils, keyed by user name plus the function
     * name.
     */
    private fun addFreeUseCount() {
        lifecycleScope.launch {
            //添加免费使用
            val freeTrials =
                CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS)
            val key =
                CacheUtils.getUserName() + FunctionEnum.CHAT_FUNCTION.name
            val freeNum = SpUtils.get(key, 0) as Int
            // With freeTrials 3 and a stored count of 2, the server is told and the count becomes
            // 3; on the next call 3 > 3 fails, so nothing is sent.
            if (freeTrials > 0 && freeTrials > freeNum) {
                HttpUtils.getService(ServiceApiKotlin::class.java)
                    .addFreeUseCount(AddFreeUseCountDto(FunctionEnum.CHAT_FUNCTION.name))
                // The count is read again after the service call and then incremented from that
                // value.
                val newFreeNum = SpUtils.get(key, 0) as Int
                SpUtils.put(key, newFreeNum + 1)
            }
        }
    }

    private fun initResultView() {
        binding.llResult.visibility = View.VISIBLE
        binding.llHandler.visibility = View.VISIBLE
        binding.llLoad.visibility = View.GONE
        // Stamps the panel with the current time as month-day hour:minute.
        binding.tvTime.text = TimeUtils.parse(System.currentTimeMillis(), "MM-dd HH:mm")
    }

    override fun createObserver() {

    }
}

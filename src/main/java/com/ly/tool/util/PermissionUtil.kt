package com.ly.tool.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ly.tool.dialog.DialogTextViewBuilder
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permissions.
 */
object PermissionUtil {
    /** Reading and writing the shared storage. */
    @JvmField
    val writeReadPermission = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private val requestCount = AtomicInteger()

    /**
     * onConsent when every permission is granted; otherwise tells the reason, asks the system,
     * then onConsent when all were granted, onReject when not (or when the user declines first).
     */
    @JvmStatic
    fun requestPermission(
        activity: FragmentActivity,
        reason: String,
        permissions: Array<String>,
        listener: OnGrantedListener
    ) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            listener.onConsent()
            return
        }
        DialogTextViewBuilder.Builder(activity, "权限申请", "需要$reason", "去授权")
            .twoButton("取消")
            .listener(object : DialogTextViewBuilder.DialogOnClickListener {
                override fun oneClick() {
                    ask(activity, missing.toTypedArray(), listener)
                }

                override fun twoClick() {
                    listener.onReject()
                }
            }).build(false)
    }

    private fun ask(activity: FragmentActivity, permissions: Array<String>, listener: OnGrantedListener) {
        val key = "tool_permission_" + requestCount.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            key, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            if (result.isNotEmpty() && result.values.all { it }) listener.onConsent() else listener.onReject()
        }
        launcher.launch(permissions)
    }

    /**
     * The answer of requestPermission.
     */
    interface OnGrantedListener {
        fun onConsent()
        fun onReject()
    }
}

/*
 * Asks for runtime permissions in two steps. An in-app dialog first explains the reason, then the
 * system request runs through a result launcher registered on the spot. The outcome goes to
 * OnGrantedListener.
 */
package com.ly.tool.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ly.tool.dialog.DialogTextViewBuilder

object PermissionUtil {
    @JvmField
    val writeReadPermission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Gives each registration a distinct key, so repeated requests never reuse an earlier
     * launcher's name.
     */
    private var requestCount = 0

    /**
     * onConsent when every permission is granted; otherwise tells the reason and asks the system:
     * onConsent when all are granted then, onReject when not or when the user declines first.
     */
    @JvmStatic
    fun requestPermission(activity: FragmentActivity, reason: String, permissions: Array<String>, listener: OnGrantedListener) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // Already-granted permissions skip the dialog, and only the missing ones are requested.
        if (missing.isEmpty()) return listener.onConsent()
        DialogTextViewBuilder.Builder(activity, "权限申请", "需要$reason", "去授权").twoButton("取消")
            .listener(object : DialogTextViewBuilder.DialogOnClickListener {
                override fun oneClick() {
                    var launcher: ActivityResultLauncher<Array<String>>? = null
                    // The register overload without a lifecycle owner must be unregistered by
                    // hand, which the callback does first.
                    launcher = activity.activityResultRegistry.register(
                        "tool_permission_" + ++requestCount, ActivityResultContracts.RequestMultiplePermissions()
                    ) { result ->
                        launcher?.unregister()
                        // An empty result, as on a cancelled request, counts as rejection;
                        // otherwise every requested permission must be granted.
                        if (result.isNotEmpty() && result.values.all { it }) listener.onConsent() else listener.onReject()
                    }
                    launcher.launch(missing.toTypedArray())
                }

                override fun twoClick() = listener.onReject()
            }).build(false)
    }

    interface OnGrantedListener {
        fun onConsent()
        fun onReject()
    }
}

package com.ly.tool.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager

/**
 * Small helpers about the device.
 */
object PublicUtil {
    /** The app with this package name is installed. */
    @JvmStatic
    fun checkApkExist(packageName: String): Boolean {
        if (packageName.isEmpty()) return false
        return try {
            AppContext.get().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Puts text on the clipboard. */
    @JvmStatic
    fun copyTextToClipboard(context: Context, text: String?) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}

/*
 * Small helpers that detect an installed app by package name and copy text to the clipboard.
 */
package com.ly.tool.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object PublicUtil {
    /** The app with this package name is installed. */
    @JvmStatic
    fun checkApkExist(packageName: String): Boolean =
        runCatching { AppContext.get().packageManager.getPackageInfo(packageName, 0) }.isSuccess

    @JvmStatic
    fun copyTextToClipboard(context: Context, text: String?) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null text is copied as an empty string.
        manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}

package com.ly.tool.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network state.
 */
object NetUtil {
    /** A network is connected. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetWorkAvailable(context: Context): Boolean {
        val manager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}

/*
 * Reports whether the device's active network is connected; it gives false when there is no active
 * network.
 */
package com.ly.tool.util

import android.content.Context
import android.net.ConnectivityManager

object NetUtil {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetWorkAvailable(context: Context): Boolean =
        (context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

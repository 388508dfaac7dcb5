/*
 * Shows short or long toasts through the application context, posting to the main looper when
 * called off the main thread.
 */
package com.ly.tool.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Toasts from any thread; an empty message shows nothing. */
object ToastUtils {
    @JvmStatic
    fun show(msg: String?) = showToast(AppContext.get(), msg)

    @JvmStatic
    fun showToast(context: Context, msg: String?) = show(context, msg, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(context: Context, msg: String?) = show(context, msg, Toast.LENGTH_LONG)

    private fun show(context: Context, msg: String?, duration: Int) {
        if (msg.isNullOrEmpty()) return
        val toast = Runnable { Toast.makeText(context.applicationContext, msg, duration).show() }
        // A toast needs a looper thread, so calls from other threads post it to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run() else Handler(Looper.getMainLooper()).post(toast)
    }
}

package com.ly.tool.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Toasts, from any thread.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Shows msg (nothing when empty). */
    @JvmStatic
    fun show(msg: String?) {
        showToast(AppContext.get(), msg)
    }

    @JvmStatic
    fun showToast(context: Context, msg: String?) {
        show(context, msg, Toast.LENGTH_SHORT)
    }

    /** Shows msg for the long duration. */
    @JvmStatic
    fun showLong(context: Context, msg: String?) {
        show(context, msg, Toast.LENGTH_LONG)
    }

    private fun show(context: Context, msg: String?, duration: Int) {
        if (msg.isNullOrEmpty()) return
        val app = context.applicationContext ?: context
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, duration).show()
        } else {
            mainHandler.post { Toast.makeText(app, msg, duration).show() }
        }
    }
}

package com.ly.tool.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.ly.tool.R
import com.ly.tool.one_click_login.LoginUtil

/**
 * The "请先登录" prompt; only one is shown at a time.
 */
class NotLoginTip private constructor() {
    private var dialog: Dialog? = null
    private var owner: Context? = null

    /**
     * Shows the prompt (nothing when one is showing): 登录 starts the login then runs onLogin,
     * 取消 or the back key runs onCancel.
     */
    fun show(context: Context, onLogin: () -> Unit, onCancel: () -> Unit) {
        val shown = dialog
        val ownerGone = (owner as? Activity)?.let { it.isFinishing || it.isDestroyed } ?: false
        if (shown != null && shown.isShowing && !ownerGone) return
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val tip = Dialog(context)
        tip.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_not_login, null)
        tip.setContentView(view)
        view.findViewById<TextView>(R.id.tvNotLoginLogin)!!.setOnClickListener {
            tip.dismiss()
            LoginUtil.startLogin(context, null)
            onLogin()
        }
        view.findViewById<TextView>(R.id.tvNotLoginCancel)!!.setOnClickListener {
            tip.dismiss()
            onCancel()
        }
        tip.setCanceledOnTouchOutside(false)
        tip.setOnCancelListener { onCancel() }
        tip.setOnDismissListener {
            if (dialog === tip) {
                dialog = null
                owner = null
            }
        }
        dialog = tip
        owner = context
        tip.show()
        tip.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    companion object {
        private val instance = NotLoginTip()

        @JvmStatic
        fun getInstance(): NotLoginTip = instance
    }
}

package com.ly.tool.dialog

import android.app.Dialog
import android.content.Context
import com.ly.tool.one_click_login.LoginUtil

/**
 * The "请先登录" prompt, shown once per screen at a time.
 */
class NotLoginTip private constructor() {
    private var dialog: Dialog? = null
    private var owner: Context? = null

    /** 登录 starts the login then runs onLogin; 取消 or the back key runs onCancel. */
    fun show(context: Context, onLogin: () -> Unit, onCancel: () -> Unit) {
        if (dialog?.isShowing == true && owner === context) return
        owner = context
        dialog = DialogTextViewBuilder.Builder(context, "请先登录", "登录后即可使用AI功能", "登录")
            .twoButton("取消").isCancelable().listener(object : DialogTextViewBuilder.DialogOnClickListener {
                override fun oneClick() {
                    LoginUtil.startLogin(context, null)
                    onLogin()
                }

                override fun twoClick() = onCancel()
            }).build(false)
    }

    companion object {
        private val instance = NotLoginTip()

        @JvmStatic
        fun getInstance(): NotLoginTip = instance
    }
}

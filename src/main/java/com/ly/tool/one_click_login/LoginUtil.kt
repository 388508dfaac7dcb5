/*
 * Runs the one-click sign-in on the main thread. It fetches the sign-in token and exchanges it at
 * the backend for login data. It then caches that data and the account through CacheUtils, and
 * announces success by toast, by LoginSucceedEvent and by the optional callback.
 */
package com.ly.tool.one_click_login

import android.content.Context
import com.ly.onekey.OneKeyLogin
import com.ly.tool.bean.LoginSucceedEvent
import com.ly.tool.bean.UserPassword
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.LoginDto
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.ToastUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object LoginUtil {
    /**
     * Logs in at the backend with the one-click sign-in's token, stores the login data and the
     * account, posts LoginSucceedEvent and runs callback; a failure is toasted.
     */
    @JvmStatic
    fun startLogin(context: Context, callback: (() -> Unit)?) {
        // Only the application context is captured by the coroutine, which outlives this call, so
        // the passed context is not held.
        val app = context.applicationContext
        MainScope().launch {
            try {
                val token = OneKeyLogin.getToken(app)
                val response = HttpUtils.getService(ServiceApiKotlin::class.java).login(LoginDto(token))
                val data = response.data
                // A successful response with null data or an empty token still counts as a
                // failure. This keeps isLogin, which checks the stored token, consistent with what
                // was stored.
                if (response.success() && data != null && data.token.isNotEmpty()) {
                    CacheUtils.setLoginData(data)
                    CacheUtils.setUserPassword(UserPassword(data.userName, data.password))
                    ToastUtils.showToast(app, "登录成功")
                    EventBus.getDefault().post(LoginSucceedEvent())
                    callback?.invoke()
                } else {
                    ToastUtils.showToast(app, "登录失败：" + response.message)
                }
            } catch (e: Exception) {
                ToastUtils.showToast(app, "登录失败：" + (e.message ?: e.javaClass.simpleName))
            }
        }
    }
}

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
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Login through the one-click sign-in.
 */
object LoginUtil {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val running = AtomicBoolean(false)

    /**
     * Takes the one-click token, logs in at the backend (background thread), stores the login
     * data and the account, then on the main thread posts LoginSucceedEvent and runs callback.
     * A failure is toasted. A call while a login runs does nothing.
     */
    @JvmStatic
    fun startLogin(context: Context, callback: (() -> Unit)?) {
        if (!running.compareAndSet(false, true)) return
        val app = context.applicationContext ?: context
        scope.launch {
            try {
                val token = OneKeyLogin.getToken(app)
                val response = HttpUtils.getService(ServiceApiKotlin::class.java).login(LoginDto(token))
                val data = response.data
                if (response.success() && data != null && data.token.isNotEmpty()) {
                    CacheUtils.setLoginData(data)
                    CacheUtils.setUserPassword(UserPassword(data.userName, data.password))
                    withContext(Dispatchers.Main) {
                        running.set(false)
                        ToastUtils.showToast(app, "登录成功")
                        EventBus.getDefault().post(LoginSucceedEvent())
                        callback?.invoke()
                    }
                } else {
                    running.set(false)
                    ToastUtils.showToast(app, "登录失败：" + response.message)
                }
            } catch (e: Exception) {
                running.set(false)
                ToastUtils.showToast(app, "登录失败：" + (e.message ?: e.javaClass.simpleName))
            }
        }
    }
}

package com.ly.tool.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ly.tool.activity.PayActivity
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.constants.SysConfigEnum
import com.ly.tool.dialog.NotLoginTip
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.FunctionDto
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.PermissionUtil
import com.ly.tool.util.SpUtils
import com.ly.tool.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Short toast (any thread). */
@JvmName("toastOn")
fun Context.toast(msg: String) {
    ToastUtils.showToast(this, msg)
}

/** Short toast (any thread). */
fun toast(context: Context, msg: String) {
    ToastUtils.showToast(context, msg)
}

/** Long toast (any thread). */
fun Context.toastLong(msg: String) {
    ToastUtils.showLong(this, msg)
}

/**
 * onLogged when logged in; otherwise the login prompt, whose 登录 starts the login (screens go
 * on through LoginSucceedEvent) and whose 取消 runs onCancel.
 */
fun ensureLogin(activity: Activity, onLogged: () -> Unit, onCancel: () -> Unit) {
    if (CacheUtils.isLogin()) {
        onLogged()
    } else {
        NotLoginTip.getInstance().show(activity, {}, onCancel)
    }
}

/** Runs block once reading and writing the shared storage is granted. */
fun FragmentActivity.ensureWriteAndReadPermission(block: () -> Unit) {
    PermissionUtil.requestPermission(
        this,
        "存储权限，用于保存文件",
        PermissionUtil.writeReadPermission,
        object : PermissionUtil.OnGrantedListener {
            override fun onConsent() {
                block()
            }

            override fun onReject() {
                ToastUtils.showToast(this@ensureWriteAndReadPermission, "未获得存储权限")
            }
        })
}

/**
 * Fetches how often the user has used the function from the backend, stores it in SpUtils under
 * user name + function, then runs block on the main thread. Logged out: the login prompt first.
 * A failure is toasted and block does not run.
 */
fun getAiUseCount(activity: FragmentActivity, function: String, block: () -> Unit) {
    ensureLogin(activity, {
        activity.lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    HttpUtils.getService(ServiceApiKotlin::class.java).useCount(FunctionDto(function))
                }
                if (response.success()) {
                    SpUtils.put(CacheUtils.getUserName() + function, response.data ?: 0)
                    block()
                } else {
                    ToastUtils.showToast(activity, response.message.ifEmpty { "获取使用次数失败" })
                }
            } catch (e: Exception) {
                ToastUtils.showToast(activity, "网络错误：" + (e.message ?: e.javaClass.simpleName))
            }
        }
    }, {})
}

/**
 * Runs block when the user may use the function: a VIP (FeatureEnum.AI_TOOL), or a free use left
 * (FREE_TRIALS greater than the stored used count); otherwise opens the pay screen.
 */
fun ensureUsePay(activity: FragmentActivity, function: String, block: () -> Unit) {
    val used = SpUtils.get(CacheUtils.getUserName() + function, 0) as Int
    if (CacheUtils.canUse(FeatureEnum.AI_TOOL) ||
        CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS) > used
    ) {
        block()
    } else {
        activity.startActivity(Intent(activity, PayActivity::class.java))
    }
}

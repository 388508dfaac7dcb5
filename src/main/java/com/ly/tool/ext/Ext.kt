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
import kotlinx.coroutines.launch

@JvmName("toastOn")
fun Context.toast(msg: String) = ToastUtils.showToast(this, msg)

fun toast(context: Context, msg: String) = ToastUtils.showToast(context, msg)

fun Context.toastLong(msg: String) = ToastUtils.showLong(this, msg)

/**
 * onLogged when logged in; otherwise the login prompt, whose 登录 starts the login (screens go
 * on through LoginSucceedEvent) and whose 取消 runs onCancel.
 */
fun ensureLogin(activity: Activity, onLogged: () -> Unit, onCancel: () -> Unit) {
    if (CacheUtils.isLogin()) onLogged() else NotLoginTip.getInstance().show(activity, {}, onCancel)
}

fun FragmentActivity.ensureWriteAndReadPermission(block: () -> Unit) {
    PermissionUtil.requestPermission(this, "存储权限，用于保存文件", PermissionUtil.writeReadPermission,
        object : PermissionUtil.OnGrantedListener {
            override fun onConsent() = block()

            override fun onReject() = toast("未获得存储权限")
        })
}

/**
 * Logged in (else the login prompt), fetches the user's used count of the function into SpUtils
 * under user name + function, then runs block; a failure is toasted instead.
 */
fun getAiUseCount(activity: FragmentActivity, function: String, block: () -> Unit) {
    ensureLogin(activity, {
        activity.lifecycleScope.launch {
            val response = try {
                HttpUtils.getService(ServiceApiKotlin::class.java).useCount(FunctionDto(function))
            } catch (e: Exception) {
                return@launch activity.toast("网络错误：" + (e.message ?: e.javaClass.simpleName))
            }
            if (response.success()) {
                SpUtils.put(CacheUtils.getUserName() + function, response.data ?: 0)
                block()
            } else {
                activity.toast(response.message.ifEmpty { "获取使用次数失败" })
            }
        }
    }, {})
}

/**
 * Runs block for a VIP or while free uses are left (FREE_TRIALS above the stored used count);
 * otherwise opens the pay screen.
 */
fun ensureUsePay(activity: FragmentActivity, function: String, block: () -> Unit) {
    val used = SpUtils.get(CacheUtils.getUserName() + function, 0) as Int
    if (CacheUtils.canUse(FeatureEnum.AI_TOOL) || CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS) > used) {
        block()
    } else {
        activity.startActivity(Intent(activity, PayActivity::class.java))
    }
}

/*
 * Receives the intents WeChat sends back and passes each to the SDK's handleIntent, which calls
 * onReq or onResp on this screen. onResp turns a payment response into a success flag and a
 * message posted on the default EventBus, then closes the screen.
 */
package com.evronia.coiosa.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ly.tool.net.eventbus.PayResultEventBus
import com.ly.tool.util.CacheUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * The screen through which the WeChat app hands a payment's answer back; the answer goes on to
 * PayActivity as a PayResultEventBus.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaced so that getIntent() returns the latest intent instead of the one that created
        // the screen.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        WXAPIFactory.createWXAPI(this, CacheUtils.getConfig("wxappId", "")).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 gives success with 支付成功, -2 gives failure with 用户取消, and any other code
            // gives failure with 支付失败.
            val msg = when (resp.errCode) {
                0 -> "支付成功"
                -2 -> "用户取消"
                else -> "支付失败"
            }
            EventBus.getDefault().post(PayResultEventBus(resp.errCode == 0, msg))
        }
        // Runs for every response, whether it is a payment or not.
        finish()
    }
}

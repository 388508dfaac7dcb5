/*
 * Runs the pay screen from the tool library against the backend reached through HttpUtils: product
 * listing, login prompt, WeChat and Alipay orders, order statuses, the agreement page, network
 * checks and the case of a user who is already VIP. The pay helper sets the next PayTask answer,
 * ticks the agreement box, taps Alipay and waits for the order number in PayViewModel. Tests then
 * change the order's status through server.backend and wait up to 15 seconds for the screen to
 * react. Whether the user ended up VIP is read with CacheUtils.canUse(FeatureEnum.AI_TOOL).
 */
package com.evronia.coiosa

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alipay.sdk.app.PayTask
import com.evronia.coiosa.wxapi.WXPayEntryActivity
import com.ly.tool.R
import com.ly.tool.activity.PayActivity
import com.ly.tool.activity.ProtocolActivity
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.constants.PayStatusEnum
import com.ly.tool.dialog.DialogVipAgreementConfirm
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.OrderStatusDto
import com.ly.tool.util.CacheUtils
import com.ly.tool.viewmodel.PayViewModel
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class PayTest : AppTestBase() {

    private fun open() = Robolectric.buildActivity(PayActivity::class.java).setup().get()

    /**
     * The latest toast as a String, or null if none has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Products load asynchronously, so anything that picks one or reads the adapter must wait here
     * first.
     */
    private fun PayActivity.products() = waitFor { adapter.itemCount > 0 }

    /**
     * ViewModelProvider(this) returns the same PayViewModel the activity uses, as it is kept in
     * the activity's store; the order number is null until an order has been confirmed.
     */
    private fun PayActivity.order() =
        ViewModelProvider(this)[PayViewModel::class.java].confirmOrderLiveData.value?.getOrderNo()

    /** Pays the first product by Alipay, PayTask answering status, and returns the order number. */
    private fun PayActivity.pay(status: String): String {
        PayTask.setNextResultForTest(status, "")
        // Ticking the agreement box first means the agreement dialog is not shown (see
        // alipayUnpaidAfterAgreementConfirmLeavesOrderPending).
        binding.checkbox.isChecked = true
        binding.llAliPay.performClick()
        waitFor { order() != null }
        return order()!!
    }

    @Test
    fun wechatPayAnswerComesBackThroughCallbackScreen() {
        login()
        val activity = open()
        activity.products()
        activity.binding.checkbox.isChecked = true
        activity.binding.llWxPay.performClick()
        val model = ViewModelProvider(activity)[PayViewModel::class.java]
        waitFor { model.wxConfirmOrderLiveData.value != null }
        val payData = org.json.JSONObject(model.wxConfirmOrderLiveData.value!!.paymentData)
        // The WeChat payment data carries the app id from the cached wxappId config.
        assertEquals(CacheUtils.getConfig("wxappId", ""), payData.getString("appid"))
        val orderNo = model.wxConfirmOrderLiveData.value!!.getOrderNo()

        val cancelled = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // A response with errCode -2 closes the callback screen with a 用户取消 toast, while the pay
        // screen stays open and the user gains nothing.
        cancelled.onResp(PayResp().apply { errCode = -2 })
        assertTrue(cancelled.isFinishing)
        assertEquals("用户取消", toast())
        assertFalse(activity.isFinishing || CacheUtils.canUse(FeatureEnum.AI_TOOL))

        // A response with default fields goes through, and the pay screen finishes only after the
        // order is marked PAID.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp())
        assertTrue(server.backend.setOrderStatus(orderNo, "PAID"))
        // Waits up to 15 seconds because the screen only sees the new status on a later check.
        waitFor(15000) { activity.isFinishing }
        assertEquals("支付成功", toast())
        assertTrue(CacheUtils.canUse(FeatureEnum.AI_TOOL))
    }

    @Test
    fun loggedOutPayAsksToSignInThenListsProducts() {
        val cancelled = open()
        // Without a login, opening the screen shows a 请先登录 dialog; its second button closes the
        // pay screen.
        val tip = ShadowDialog.getLatestDialog()
        assertEquals("请先登录", tip.findViewById<TextView>(R.id.tvDialogTitle).text.toString())
        tip.findViewById<TextView>(R.id.tvDialogTwo).performClick()
        assertTrue(cancelled.isFinishing)

        val activity = open()
        // The first button logs the user in, after which the products load.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDialogOne).performClick()
        waitFor { CacheUtils.isLogin() }
        activity.products()
        assertEquals(3, activity.adapter.itemCount)
        // Of the three products, vip_month is selected first.
        assertEquals("vip_month", activity.adapter.checkedProduct!!.sku)
        assertFalse(activity.isFinishing)
        val recycler = activity.binding.recycler
        recycler.measure(0, 0)
        // Measuring and laying out the list creates the view holders, so position 2 can be found
        // and clicked.
        recycler.layout(0, 0, 900, 600)
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("vip_year", activity.adapter.checkedProduct!!.sku)
    }

    @Test
    fun alipayUnpaidAfterAgreementConfirmLeavesOrderPending() {
        login()
        val activity = open()
        activity.products()
        // The box is unticked here, so tapping Alipay shows the agreement dialog; confirming ticks
        // the box and goes on with payment.
        activity.binding.llAliPay.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DialogVipAgreementConfirm
        dialog.findViewById<TextView>(R.id.tvVipConfirm).performClick()
        assertTrue(activity.binding.checkbox.isChecked)
        // The Alipay answer ends in a 用户取消 toast, and the order stays PENDING on the server.
        waitFor { toast() == "用户取消" }
        val status = runBlocking {
            HttpUtils.getService(ServiceApiKotlin::class.java).orderStatus(OrderStatusDto(activity.order()!!))
        }
        assertEquals(PayStatusEnum.PENDING, status.data.payStatus)
        assertFalse(CacheUtils.canUse(FeatureEnum.AI_TOOL))
    }

    @Test
    fun paidOrderMakesUserVip() {
        login()
        val activity = open()
        activity.products()
        assertTrue(server.backend.setOrderStatus(activity.pay("9000"), "PAID"))
        waitFor(15000) { activity.isFinishing }
        assertEquals("支付成功", toast())
        // A paid order finishes the screen with RESULT_OK and turns on the AI_TOOL feature.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(CacheUtils.canUse(FeatureEnum.AI_TOOL))
    }

    @Test
    fun refundedAndClosedOrdersShowTheirMessage() {
        login()
        // Each status has its own toast, the screen stays open, and neither status grants the
        // feature.
        for ((status, message) in listOf("REFUNDED" to "已退款", "CLOSED" to "交易已关闭")) {
            val activity = open()
            activity.products()
            val orderNo = activity.pay("9000")
            server.backend.setOrderStatus(orderNo, status)
            waitFor(15000) { toast() == message }
            assertFalse(activity.isFinishing)
        }
        assertFalse(CacheUtils.canUse(FeatureEnum.AI_TOOL))
    }

    @Test
    fun protocolOpensVipAgreement() {
        login()
        val activity = open()
        activity.binding.tvProtocol.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The protocol link asks ProtocolActivity for type 3, which shows the VIP service
        // agreement.
        assertEquals(3, intent.getIntExtra("type", 0))
        val protocol = Robolectric.buildActivity(ProtocolActivity::class.java, intent).setup().get()
        assertEquals("会员服务协议", protocol.findViewById<TextView>(R.id.tvTitleCenter).text)
        assertTrue(protocol.binding.tvContent.text.contains("会员在有效期内"))
    }

    @Test
    fun payNeedsNetworkAndProduct() {
        login()
        // Nothing listens on port 1 of localhost, so the product request fails with a 网络错误 toast.
        HttpUtils.serverUrl = "http://127.0.0.1:1"
        val activity = open()
        waitFor { toast()?.startsWith("网络错误") == true }
        activity.binding.checkbox.isChecked = true
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        // With no active network the pay button is refused before any product check.
        shadowOf(manager).setActiveNetworkInfo(null)
        activity.binding.llPay.performClick()
        assertEquals("请连接网络", toast())
        shadowOf(manager).setActiveNetworkInfo(network)
        activity.binding.llPay.performClick()
        // With the network back but no products loaded, the refusal is about the missing product.
        assertEquals("请选择商品", toast())
    }

    @Test
    fun vipIsToldAndPageCloses() {
        login()
        // Giving the login data the AI_TOOL feature makes the screen announce VIP status and
        // close.
        CacheUtils.getLoginData().setUserFeatures(listOf(FeatureEnum.AI_TOOL.name))
        val activity = open()
        waitFor { toast() == "您已经是Vip，无需开通！" }
        assertTrue(activity.isFinishing)
    }
}

/*
 * Sells VIP access to the AI_TOOL feature: once login is confirmed, it loads products into a grid,
 * confirms an order for the checked product and passes the returned payment data to the WeChat or
 * Alipay SDK. Both payment paths lead to getOrderStatus, which polls the server until the order
 * leaves the pending state. A paid order then starts getUserData, which polls the user's features
 * until AI_TOOL is usable or five attempts fail. Background work reports back through LiveData
 * observers set up in createObserver and through EventBus events, and only the orderStatusLiveData
 * observer ends the flow with RESULT_OK.
 */
package com.ly.tool.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.jaeger.library.StatusBarUtil
import com.ly.tool.adapter.ProductAdapter
import com.ly.tool.base.BaseActivity
import com.ly.tool.bean.LoginSucceedEvent
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.constants.PayStatusEnum
import com.ly.tool.constants.PayTypeEnum
import com.ly.tool.databinding.ActivityPayBinding
import com.ly.tool.dialog.DialogTextViewBuilder
import com.ly.tool.dialog.DialogVipAgreementConfirm
import com.ly.tool.dialog.NotLoginTip
import com.ly.tool.ext.ensureLogin
import com.ly.tool.ext.toast
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.BaseDto
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.bean.PayResult
import com.ly.tool.net.common.dto.ConfirmOrderDto
import com.ly.tool.net.common.dto.OrderStatusDto
import com.ly.tool.net.common.vo.ConfirmOrderVO
import com.ly.tool.net.common.vo.ProductVO
import com.ly.tool.net.eventbus.PayResultEventBus
import com.ly.tool.net.eventbus.PaySucceedEventBus
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.NetUtil
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.ToastUtils
import com.ly.tool.viewmodel.PayViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PayActivity : BaseActivity<ActivityPayBinding>(), ProductAdapter.PayAdapterListener {
    private val viewModel: PayViewModel by viewModels()
    /**
     * Chooses the payment type in payVip. The two pay rows set it, and initShowPayButton sets its
     * default to true only when WeChat pay is unavailable.
     */
    private var isAlipay = false
    private lateinit var productList: List<ProductVO>
    /**
     * Counts failed feature fetches in the current getUserData run. It is reset to 0 at each start
     * and checked against 5 in onGetUserDataFail.
     */
    private var userDataFailCount = 0
    /**
     * Holds the last confirmed order. The WeChat event handler and the Alipay result observer both
     * read its order number, so an order observer must assign it before either runs.
     */
    private lateinit var confirmOrderVO: ConfirmOrderVO
    /**
     * The adapter's checkedProduct is the product that payVip orders.
     */
    val adapter = ProductAdapter(this, this)

    override fun useEventBus(): Boolean = true

    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.llReturn)
        StatusBarUtil.setLightMode(this)
        // The first block builds the screen and requests products. The second block only finishes
        // the activity.
        ensureLogin(this, {
            // Runs first, so a user who can already use AI_TOOL gets a toast and the activity is
            // finished.
            judgeVip()
            initView()
            initShowPayButton()
            initRecyclerView()
            // The list arrives through productListLiveData, which is observed in createObserver.
            viewModel.loadProducts(FeatureEnum.AI_TOOL)
        }) {
            finish()
        }
    }

    private fun judgeVip() {
        if (CacheUtils.canUse(FeatureEnum.AI_TOOL)) {
            toast("您已经是Vip，无需开通！")
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, including returns from other screens. Dismissing the dialog
        // through its second callback finishes the activity.
        if (!CacheUtils.isLogin()) { //未登录，弹出登录/注册弹框
            NotLoginTip.getInstance().show(context, {}, { finish() })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceed(loginSucceedEvent: LoginSucceedEvent) {
        //登录成功后，重新初始化流程
        init(null)
    }

    private fun initView() {
        binding.llAliPay.setOnClickListener(View.OnClickListener {
            isAlipay = true
            payVip()
        })
        binding.llWxPay.setOnClickListener(View.OnClickListener {
            isAlipay = false
            payVip()
        })
        // Uses whichever method was last tapped, or the default from initShowPayButton.
        binding.llPay.setOnClickListener(View.OnClickListener { payVip() })
        binding.tvProtocol.setOnClickListener(View.OnClickListener {
            ProtocolActivity.startIntent(context, 3)
        })
    }


    private fun payVip() {
        if (!NetUtil.isNetWorkAvailable(this)) {
            ToastUtils.show("请连接网络")
            return
        }
        // While the agreement is unchecked, the confirm dialog ticks the box and calls payVip
        // again, so the second call passes this check.
        if (!binding.checkbox.isChecked()) {
            DialogVipAgreementConfirm(context, adapter.checkedProduct).setOnConfirmClickListener {
                binding.checkbox.setChecked(true)
                payVip()
            }.show()
            return
        }

        val pte = if (isAlipay) PayTypeEnum.ALIPAY_APP else PayTypeEnum.WXPAY_APP
        val checkedProduct = adapter.checkedProduct
        if (checkedProduct != null) {
            // Sends the SKU, the payment type, the installed-app text from getPayDesc and the
            // product price, with two empty strings.
            val dto = ConfirmOrderDto(
                checkedProduct.sku,
                pte,
                "",
                getPayDesc(),
                checkedProduct.price,
                ""
            )
            if (pte == PayTypeEnum.WXPAY_APP) {
                viewModel.wxConfirmOrder(dto)
            } else {
                viewModel.confirmOrder(dto)
            }
        } else {
            ToastUtils.show("请选择商品")
        }

    }

    /**
     * The WeChat payment result arrives as an EventBus event. A success only starts server
     * polling; a failure toasts the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayResult(event: PayResultEventBus) {
        //查询订单状态，进行下一步处理
        if (event.isSucceed()) {
            getOrderStatus(confirmOrderVO.getOrderNo())
        } else {
            ToastUtils.show(event.getMsg())
        }
    }

    override fun createObserver() {
        useRequest(viewModel)
        viewModel.productListLiveData.observe(this) {
            // An empty list leaves productList unset and the grid empty.
            if (it.isEmpty()) {
                ToastUtils.show("无商品列表")
                return@observe
            }
            this.productList = it
            // Preselects the first product on the item and in the adapter, so payVip has a product
            // even if the user never taps one.
            productList[0].checked = true
            adapter.setCheckedProduct(productList[0])
            adapter.setDatas(productList)
        }
        viewModel.wxConfirmOrderLiveData.observe(this) { response ->
            confirmOrderVO = response
            // The JSON keys in paymentData map one to one onto PayReq fields, and the request is
            // sent from the IO dispatcher.
            lifecycleScope.launch(Dispatchers.IO) {
                // 调起微信支付，结果经 PayResultEventBus 回传
                val payData = JSONObject(response.paymentData)
                val req = PayReq()
                req.appId = payData.getString("appid")
                req.partnerId = payData.getString("partnerid")
                req.prepayId = payData.getString("prepayid")
                req.packageValue = payData.getString("package")
                req.nonceStr = payData.getString("noncestr")
                req.timeStamp = payData.getString("timestamp")
                req.sign = payData.getString("sign")
                WXAPIFactory.createWXAPI(this@PayActivity, req.appId).sendReq(req)
            }
        }
        viewModel.confirmOrderLiveData.observe(this) { response ->
            confirmOrderVO = response
            lifecycleScope.launch(Dispatchers.IO) {
                // 调起支付宝支付，结果交给 alipayResultLiveData 处理
                val payResult = PayTask(this@PayActivity).payV2(response.paymentData, true)
                viewModel.alipayResultLiveData.postValue(payResult)
            }
        }
        viewModel.alipayResultLiveData.observe(this) { payResult ->
            val result = PayResult(payResult)
            val resultInfo: String = result.getResult()
            val resultStatus = result.getResultStatus()
            // Each listed status gets its own toast and stops here. Any other status falls through
            // to the final branch and starts server polling.
            if (TextUtils.equals(resultStatus, "4000")) {
                ToastUtils.show("订单支付失败")
            } else if (TextUtils.equals(resultStatus, "5000")) {
                ToastUtils.show("重复请求")
            } else if (TextUtils.equals(resultStatus, "6001")) {
                ToastUtils.show("用户取消")
            } else if (TextUtils.equals(resultStatus, "6002")) {
                ToastUtils.show("网络错误")
            } else if (TextUtils.equals(resultStatus, "其它")) {
                ToastUtils.show("其它支付错误")
            } else {
                getOrderStatus(confirmOrderVO.getOrderNo())
            }
        }
        // Fed by getOrderStatus for refunded or closed orders, by getUserData on success, and by
        // the cancel button in hintRetry. Each post hides the progress dialog.
        viewModel.orderStatusLiveData.observe(this) { response ->
            hideProgress()
            if (response.success()) {
                ToastUtils.show("支付成功")
                setResult(RESULT_OK)
                finish()
            } else {
                ToastUtils.show(response.message)
            }
        }
    }


    /**
     * Keeps the order-status loop running. It is set true when polling starts and cleared on PAID,
     * REFUNDED or CLOSED.
     */
    private val shouldLoading = AtomicBoolean(true)

    /**
     * 获取订单状态,若成功则拉去用户最新权限信息
     */
    private fun getOrderStatus(orderNo: String) {
        showProgress("温馨提示", "正在同步支付数据,请稍后...", false)

        shouldLoading.set(true)
        val apiService = HttpUtils.getService(ServiceApiKotlin::class.java)

        // Only PENDING waits 3000 ms before the next query. For example, three pending replies
        // followed by PAID take about 9 seconds of sleeping.
        lifecycleScope.launch(Dispatchers.IO) {
            while (shouldLoading.get()) {
                val response = apiService.orderStatus(OrderStatusDto(orderNo))
                if (response.success()) {
                    when (response.data.payStatus) {
                        //待支付
                        PayStatusEnum.PENDING -> {
                            try {
                                Thread.sleep(3000)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                        //已支付
                        PayStatusEnum.PAID -> {
                            // Stops polling and hides this dialog. getUserData then shows its own
                            // dialog.
                            shouldLoading.set(false)
                            hideProgress()
                            getUserData()
                        }
                        //已退款
                        PayStatusEnum.REFUNDED -> {
                            shouldLoading.set(false)
                            // Posting a failure makes the observer hide the dialog and toast the
                            // message, and the activity stays open.
                            viewModel.orderStatusLiveData.postValue(ApiResponse.fail("已退款"))
                        }
                        //已关闭
                        PayStatusEnum.CLOSED -> {
                            shouldLoading.set(false)
                            viewModel.orderStatusLiveData.postValue(ApiResponse.fail("交易已关闭"))
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Keeps the feature-fetch loop running. It is set true at each start and cleared on success or
     * on the fifth failure.
     */
    private val userDataLoading = AtomicBoolean(true)

    /**
     * 拉取用户最新权限
     */
    private fun getUserData() {

        userDataLoading.set(true)
        userDataFailCount = 0
        // The dialog is shown on the main thread while the requests run on IO.
        lifecycleScope.launch(Dispatchers.Main) {
            showProgress("温馨提示", "正在同步用户数据,请稍后...", false)
        }
        val apiService = HttpUtils.getService(ServiceApiKotlin::class.java)
        lifecycleScope.launch(Dispatchers.IO) {
            while (userDataLoading.get()) {
                try {
                    val response = apiService.userFeatures(BaseDto())
                    if (response.success()) {
                        // Saves the fetched features into the cached login data, so the canUse
                        // check below sees them.
                        val loginData = CacheUtils.getLoginData()
                        loginData.setUserFeatures(response.data)
                        CacheUtils.setLoginData(loginData)
                        // A fetch that succeeds but still lacks AI_TOOL counts as a failure, so
                        // the loop tries again. On success it sends PaySucceedEventBus to other
                        // subscribers and posts ok, which closes the screen.
                        if (CacheUtils.canUse(FeatureEnum.AI_TOOL)) {
                            userDataLoading.set(false)
                            EventBus.getDefault().post(PaySucceedEventBus())
                            viewModel.orderStatusLiveData.postValue(ApiResponse.ok())
                        } else {
                            onGetUserDataFail()
                        }
                    } else {
                        onGetUserDataFail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onGetUserDataFail()
                }
            }
        }

    }

    private fun onGetUserDataFail() {
        // Pre-increment: failures 1 to 4 leave the loop running. The fifth failure brings the
        // count to 5, stops the loop and shows the retry dialog on the main thread.
        if (++userDataFailCount >= 5) {
            userDataLoading.set(false)
            lifecycleScope.launch(Dispatchers.Main) {
                hintRetry()
            }
        }
    }

    /**
     * Retry restarts getUserData with a fresh failure count. Cancel posts a failure, so the
     * observer hides the dialog, toasts the message and keeps the screen open.
     */
    private fun hintRetry() {
        DialogTextViewBuilder.Builder(
            context, "支付提示", "支付已成功，但\"获取用户数据失败\"，是否继续重试获取数据，或者几分钟后再重新打开APP！", "重试"
        ).twoButton("取消").isCancelable().listener(object :
            DialogTextViewBuilder.DialogOnClickListener {
            override fun oneClick() {
                getUserData()
            }

            override fun twoClick() {
                viewModel.orderStatusLiveData.postValue(
                    ApiResponse.fail("支付成功，获取用户信息出错，请几分钟后重新打开APP！")
                )
            }
        }).build(false)
    }

    /**
     * Records, for each of two package names, whether that app is installed. The text becomes the
     * order description in payVip.
     */
    private fun getPayDesc(): String {
        val buffer = StringBuffer()
        if (PublicUtil.checkApkExist("com.eg.android.AlipayGphone")) {
            buffer.append("有 支付宝；")
        } else {
            buffer.append("无 支付宝；")
        }
        if (PublicUtil.checkApkExist("com.tencent.mm")) {
            buffer.append("有 微信。")
        } else {
            buffer.append("无 微信。")
        }
        return buffer.toString()
    }


    override fun onCheckProduct(productVO: ProductVO) {
    }

    private fun setPayButton() {
    }

    private fun initShowPayButton() {
        val loginData = CacheUtils.getLoginData()
        // The Alipay row is hidden when the disableAlipay config is true. The WeChat row is hidden
        // when the wxappId config is empty.
        val disableAlipay = loginData.getConfigBoolean("disableAlipay", false)
        val disableWXpay = TextUtils.isEmpty(loginData.getConfig("wxappId", ""))
        binding.llAliPay.setVisibility(View.GONE)
        binding.llWxPay.setVisibility(View.GONE)
        if (!disableWXpay) {
            binding.llWxPay.setVisibility(View.VISIBLE)
        }
        if (!disableAlipay) {
            binding.llAliPay.setVisibility(View.VISIBLE)
        }
        // The default method follows what is available. If both methods are disabled, both rows
        // are hidden and isAlipay is still true.
        isAlipay = disableWXpay
        setPayButton()

        // The spacer is kept only when both rows are visible.
        if (disableAlipay || disableWXpay) {
            binding.viewSpace.setVisibility(View.GONE)
        }

    }

    private fun initRecyclerView() {
        binding.recycler.setAdapter(adapter)
        // Products are laid out in three columns.
        binding.recycler.setLayoutManager(GridLayoutManager(this, 3))
    }
}

/*
 * Drives the pay screen's network calls. Each public method runs one service call through request
 * and publishes the result to its own LiveData. The screen can therefore observe product loading,
 * Alipay orders and WeChat orders separately.
 */
package com.ly.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ly.tool.base.BaseViewModel
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.ConfirmOrderDto
import com.ly.tool.net.common.dto.ProductDto
import com.ly.tool.net.common.vo.ConfirmOrderVO
import com.ly.tool.net.common.vo.ProductVO

/**
 * Products and orders of the pay screen.
 */
class PayViewModel : BaseViewModel() {
    val productListLiveData = MutableLiveData<List<ProductVO>>()
    val confirmOrderLiveData = MutableLiveData<ConfirmOrderVO>()
    val wxConfirmOrderLiveData = MutableLiveData<ConfirmOrderVO>()
    val alipayResultLiveData = MutableLiveData<Map<String, String>>()

    /** The end of the payment flow: success, or a failure with its message. */
    val orderStatusLiveData = MutableLiveData<ApiResponse<Any?>>()

    private fun service() = HttpUtils.getService(ServiceApiKotlin::class.java)

    /**
     * A null product list is published as an empty list, so observers always get a list.
     */
    fun loadProducts(feature: FeatureEnum) = request({ service().productList(ProductDto(feature.name)) }) {
        productListLiveData.value = it ?: emptyList()
    }

    fun confirmOrder(dto: ConfirmOrderDto) = request({ service().confirmOrder(dto) }) { order(it, confirmOrderLiveData) }

    fun wxConfirmOrder(dto: ConfirmOrderDto) = request({ service().wxConfirmOrder(dto) }) { order(it, wxConfirmOrderLiveData) }

    /**
     * Shared by both order kinds: a null order reports "下单失败" on errorLiveData instead of the
     * order's LiveData.
     */
    private fun order(order: ConfirmOrderVO?, liveData: MutableLiveData<ConfirmOrderVO>) {
        if (order != null) liveData.value = order else errorLiveData.value = "下单失败"
    }
}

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

    /** The result map of the Alipay payment. */
    val alipayResultLiveData = MutableLiveData<Map<String, String>>()

    /** The end of the payment flow: success, or a failure with its message. */
    val orderStatusLiveData = MutableLiveData<ApiResponse<Any?>>()

    private fun service() = HttpUtils.getService(ServiceApiKotlin::class.java)

    /** Loads the products of the feature (an empty list when there are none). */
    fun loadProducts(feature: FeatureEnum) {
        request({ service().productList(ProductDto(feature.name)) }) {
            productListLiveData.value = it ?: emptyList()
        }
    }

    /** Places an Alipay order. */
    fun confirmOrder(dto: ConfirmOrderDto) {
        request({ service().confirmOrder(dto) }) {
            if (it != null) confirmOrderLiveData.value = it else errorLiveData.value = "下单失败"
        }
    }

    /** Places a WeChat order. */
    fun wxConfirmOrder(dto: ConfirmOrderDto) {
        request({ service().wxConfirmOrder(dto) }) {
            if (it != null) wxConfirmOrderLiveData.value = it else errorLiveData.value = "下单失败"
        }
    }
}

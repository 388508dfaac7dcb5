package com.ly.tool.net.common.vo

/** A placed order; paymentData is what the payment app takes. */
class ConfirmOrderVO {
    private var orderNo: String? = null
    var paymentData: String = ""

    fun getOrderNo(): String = orderNo ?: ""
}

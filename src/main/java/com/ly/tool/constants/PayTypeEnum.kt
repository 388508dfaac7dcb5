package com.ly.tool.constants

/**
 * How an order is paid.
 */
enum class PayTypeEnum {
    ALIPAY_APP,
    WXPAY_APP
}

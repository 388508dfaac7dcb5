/*
 * Names the channels through which an app payment can be made.
 */
package com.ly.tool.constants

enum class PayTypeEnum {
    ALIPAY_APP,
    WXPAY_APP
}

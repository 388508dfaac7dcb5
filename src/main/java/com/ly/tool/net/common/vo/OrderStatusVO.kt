package com.ly.tool.net.common.vo

import com.ly.tool.constants.PayStatusEnum

/**
 * State of an order; payStatus is null for a state this app does not know.
 */
class OrderStatusVO {
    var orderNo: String = ""
    var payStatus: PayStatusEnum? = null
}

package com.ly.tool.net.common.vo

import com.ly.tool.constants.PayStatusEnum

/** payStatus is null for a state this app does not know. */
class OrderStatusVO {
    var orderNo: String = ""
    var payStatus: PayStatusEnum? = null
}

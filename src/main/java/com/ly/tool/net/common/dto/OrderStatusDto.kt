/*
 * Request body naming the order whose payment status orderStatus asks for.
 */
package com.ly.tool.net.common.dto

import com.ly.tool.net.BaseDto

class OrderStatusDto(val orderNo: String) : BaseDto()

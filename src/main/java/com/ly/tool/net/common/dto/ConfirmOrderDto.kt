package com.ly.tool.net.common.dto

import com.ly.tool.constants.PayTypeEnum
import com.ly.tool.net.BaseDto

/**
 * An order of one product; price in fen, payDesc tells which payment apps are installed.
 */
class ConfirmOrderDto(
    val sku: String,
    val payType: PayTypeEnum,
    val couponId: String,
    val payDesc: String,
    val price: Int,
    val remark: String
) : BaseDto()

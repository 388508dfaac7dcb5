package com.ly.tool.net.common.dto

import com.ly.tool.net.BaseDto

/**
 * One free use of the function (a FunctionEnum name).
 */
class AddFreeUseCountDto(val function: String) : BaseDto()

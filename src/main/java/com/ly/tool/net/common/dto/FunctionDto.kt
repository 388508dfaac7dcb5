package com.ly.tool.net.common.dto

import com.ly.tool.net.BaseDto

/**
 * A function (a FunctionEnum name).
 */
class FunctionDto(val function: String) : BaseDto()

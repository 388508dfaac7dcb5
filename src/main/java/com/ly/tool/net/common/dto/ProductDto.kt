package com.ly.tool.net.common.dto

import com.ly.tool.net.BaseDto

/**
 * Products of a feature (a FeatureEnum name).
 */
class ProductDto(val feature: String) : BaseDto()

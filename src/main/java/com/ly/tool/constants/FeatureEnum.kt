package com.ly.tool.constants

/** Paid features a user may hold; AI_TOOL is the VIP. */
enum class FeatureEnum {
    AI_TOOL
}

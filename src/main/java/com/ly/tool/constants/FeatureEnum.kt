package com.ly.tool.constants

/**
 * Paid features a user may hold (the backend's user features, by name).
 */
enum class FeatureEnum {
    /** VIP: unlimited use of the AI functions. */
    AI_TOOL
}

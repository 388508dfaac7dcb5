package com.ly.tool.constants

/**
 * AI functions whose uses are counted per user (the name is the count's key).
 */
enum class FunctionEnum {
    PPT_FUNCTION,
    CHAT_FUNCTION
}

package com.ly.tool.constants

/** AI functions whose uses are counted per user. */
enum class FunctionEnum {
    PPT_FUNCTION,
    CHAT_FUNCTION
}

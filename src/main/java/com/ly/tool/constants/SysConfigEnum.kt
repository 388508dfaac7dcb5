package com.ly.tool.constants

/** Keys of the config that the login data carries. */
enum class SysConfigEnum(val keyName: String) {
    FREE_TRIALS("FREE_TRIALS"),
    AITOOL_PPT_APPID("AITOOL_PPT_APPID"),
    AITOOL_PPT_SECRET("AITOOL_PPT_SECRET")
}

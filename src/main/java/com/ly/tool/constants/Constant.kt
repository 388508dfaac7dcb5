package com.ly.tool.constants

object Constant {
    /** Style tabs of the template list; the first shows every style. */
    @JvmField
    val pptStyle: MutableList<String> = mutableListOf("全部风格", "商务", "简约", "卡通", "中国风", "科技")
}

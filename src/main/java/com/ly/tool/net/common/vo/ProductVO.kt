package com.ly.tool.net.common.vo

/** Prices in fen; checked marks the one chosen on the pay screen. */
class ProductVO {
    var sku: String = ""
    var name: String = ""
    var price: Int = 0
    var originalPrice: Int = 0
    var checked: Boolean = false
}

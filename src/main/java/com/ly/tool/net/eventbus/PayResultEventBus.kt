package com.ly.tool.net.eventbus

/** Result of a payment in the WeChat app. */
class PayResultEventBus(private val succeed: Boolean, private val msg: String?) {
    fun isSucceed(): Boolean = succeed

    fun getMsg(): String = msg ?: ""
}

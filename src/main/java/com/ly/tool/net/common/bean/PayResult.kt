package com.ly.tool.net.common.bean

/** The result map of an Alipay payment. */
class PayResult(rawResult: Map<String, String>?) {
    private val result = rawResult?.get("result") ?: ""
    private val status = rawResult?.get("resultStatus") ?: ""

    fun getResult(): String = result

    /** "9000" paid, "6001" cancelled, "4000" failed, ... */
    fun getResultStatus(): String = status
}

package com.ly.tool.net.common.vo;

/**
 * A placed order: its number and what the payment app takes (Alipay: the order string; WeChat:
 * the JSON of the pay request).
 */
public class ConfirmOrderVO {
    private String orderNo;
    private String paymentData;

    public String getOrderNo() {
        return orderNo == null ? "" : orderNo;
    }

    public String getPaymentData() {
        return paymentData == null ? "" : paymentData;
    }
}

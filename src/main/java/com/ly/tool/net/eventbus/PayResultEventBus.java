package com.ly.tool.net.eventbus;

/**
 * Result of a payment in the WeChat app, posted on EventBus.
 */
public class PayResultEventBus {
    private final boolean succeed;
    private final String msg;

    public PayResultEventBus(boolean succeed, String msg) {
        this.succeed = succeed;
        this.msg = msg;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }
}

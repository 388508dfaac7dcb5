package com.ly.tool.net.eventbus

/**
 * Posted on EventBus when a payment is done and the user's features hold it.
 */
class PaySucceedEventBus

package com.ly.tool.net.eventbus

/** Posted when a payment is done and the user's features hold it. */
class PaySucceedEventBus

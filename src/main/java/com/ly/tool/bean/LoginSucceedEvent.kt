package com.ly.tool.bean

/**
 * Posted on EventBus after a login has been stored.
 */
class LoginSucceedEvent

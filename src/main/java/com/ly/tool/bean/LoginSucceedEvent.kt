package com.ly.tool.bean

/** Posted after a login has been stored. */
class LoginSucceedEvent

package com.ly.tool.bean

/**
 * The account's user name and password; userName is "" when unknown.
 */
class UserPassword(var userName: String = "", var password: String = "")

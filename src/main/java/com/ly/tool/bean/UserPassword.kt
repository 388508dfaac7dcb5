/*
 * A user name and password pair, both empty by default.
 */
package com.ly.tool.bean

class UserPassword(var userName: String = "", var password: String = "")

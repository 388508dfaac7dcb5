package com.ly.tool.net.common.dto

import com.ly.tool.net.BaseDto

/**
 * Login with the token of the one-click sign-in.
 */
class LoginDto(val oneClickToken: String) : BaseDto()

package com.ly.tool.net

/** Request body of the backend calls ({} for calls that take nothing). */
open class BaseDto

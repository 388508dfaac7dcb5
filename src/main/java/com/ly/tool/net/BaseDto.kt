package com.ly.tool.net

/**
 * Request body of the backend calls; sent as it is ({}) by calls that take nothing more.
 */
open class BaseDto

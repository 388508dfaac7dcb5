package com.ly.tool.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** The time (milliseconds) in the pattern, e.g. "MM-dd HH:mm". */
    @JvmStatic
    fun parse(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}

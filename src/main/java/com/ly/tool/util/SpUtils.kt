package com.ly.tool.util

import android.content.Context
import android.content.SharedPreferences

/** Key-value store of the app: Int values, anything else as its string. */
object SpUtils {
    private fun prefs(): SharedPreferences = AppContext.get().getSharedPreferences("ly_tool_sp", Context.MODE_PRIVATE)

    /** The Application calls it first thing. */
    @JvmStatic
    fun init(context: Context) {
        AppContext.app = context.applicationContext
    }

    /** The value of key, of the type of default; default when absent. */
    @JvmStatic
    fun get(key: String, default: Any): Any {
        val sp = prefs()
        if (!sp.contains(key)) return default
        return if (default is Int) sp.getInt(key, default) else sp.getString(key, null) ?: default
    }

    @JvmStatic
    fun put(key: String, value: Any) {
        val editor = prefs().edit()
        if (value is Int) editor.putInt(key, value) else editor.putString(key, value.toString())
        editor.apply()
    }

    @JvmStatic
    fun remove(key: String) = prefs().edit().remove(key).apply()
}

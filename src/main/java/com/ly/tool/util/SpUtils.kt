package com.ly.tool.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value store of the app (SharedPreferences).
 */
object SpUtils {
    private const val NAME = "ly_tool_sp"
    private var prefs: SharedPreferences? = null

    /** Opens the store; the Application calls it first thing. */
    @JvmStatic
    fun init(context: Context) {
        AppContext.set(context)
        prefs = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    private fun prefs(): SharedPreferences =
        prefs ?: AppContext.get().getSharedPreferences(NAME, Context.MODE_PRIVATE).also { prefs = it }

    /** The value of key, of the type of default (Int, Long, Float, Boolean or String); default when absent. */
    @JvmStatic
    fun get(key: String, default: Any): Any {
        val sp = prefs()
        if (!sp.contains(key)) return default
        return try {
            when (default) {
                is Int -> sp.getInt(key, default)
                is Long -> sp.getLong(key, default)
                is Float -> sp.getFloat(key, default)
                is Boolean -> sp.getBoolean(key, default)
                else -> sp.getString(key, default.toString()) ?: default
            }
        } catch (e: ClassCastException) {
            default
        }
    }

    /** Stores value under key (Int, Long, Float, Boolean, else its string). */
    @JvmStatic
    fun put(key: String, value: Any) {
        val editor = prefs().edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** Removes key. */
    @JvmStatic
    fun remove(key: String) {
        prefs().edit().remove(key).apply()
    }
}

package com.ly.tool.util

import android.annotation.SuppressLint
import android.content.Context

/**
 * The application context for helpers called without one.
 */
internal object AppContext {
    @SuppressLint("StaticFieldLeak")
    private var app: Context? = null

    fun set(context: Context) {
        app = context.applicationContext ?: context
    }

    /** Set by SpUtils.init; before that, the running Application. */
    @SuppressLint("PrivateApi")
    fun get(): Context {
        app?.let { return it }
        val current = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Context
        app = current
        return current
    }
}

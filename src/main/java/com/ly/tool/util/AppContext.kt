package com.ly.tool.util

import android.annotation.SuppressLint
import android.content.Context

/** The application context for helpers called without one. */
@SuppressLint("StaticFieldLeak", "PrivateApi")
internal object AppContext {
    var app: Context? = null

    /** Set by SpUtils.init; before that, the running Application. */
    fun get(): Context = app ?: Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication").invoke(null) as Context
}

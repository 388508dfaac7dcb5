package com.ly.tool.net

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Threads for blocking work.
 */
object AppExecutors {
    private val networkIO: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs the task on a background thread (network and other blocking work). */
    @JvmStatic
    fun runNetworkIO(runnable: Runnable) {
        networkIO.execute(runnable)
    }

    /** Runs the task on the main thread (now when already there). */
    @JvmStatic
    fun runMain(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }
}

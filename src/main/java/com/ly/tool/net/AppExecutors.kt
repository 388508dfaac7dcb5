package com.ly.tool.net

import java.util.concurrent.Executors

object AppExecutors {
    private val networkIO = Executors.newCachedThreadPool()

    /** Runs the task on a background thread. */
    @JvmStatic
    fun runNetworkIO(runnable: Runnable) = networkIO.execute(runnable)
}

/*
 * Sends one chat request and turns the streamed answer into listener calls. requestResponse builds
 * a JSON body of content and extra, adds the login token header when logged in and enqueues the
 * call. OkHttp then runs read on its own thread, which parses one JSON object per line and posts
 * each result through mainHandler. A stream ends on its status-2 line, on a failure line, or with
 * an error when the lines run out first. Parse and read exceptions also reach onError with code
 * -1.
 */
package com.evronia.coiosa.ai

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ly.tool.net.HttpUtils
import com.ly.tool.util.CacheUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * The AI chat service: posts to <serverUrl>/ai/chat and reads the NDJSON answer stream.
 * Every callback runs on the main thread.
 */
object AiInterface {
    private val mainHandler = Handler(Looper.getMainLooper())

    interface Listener {
        /** A piece (status 0 first, then 1), or the whole answer (status 2). */
        fun onSucceed(loadResultStatus: Int, data: String)

        fun onError(code: Int, data: String)

        fun onComplete()

        fun onToLongError()
    }

    interface ListenerInterface {
        fun onSucceed(data: String?)

        fun onError(code: Int, data: String?)
    }

    @JvmStatic
    fun requestResponse(context: Context, content: String?, extra: String, listener: Listener) {
        // A null content is sent as an empty string.
        val body = JSONObject().put("content", content ?: "").put("extra", extra).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        // trimEnd keeps a serverUrl that ends in "/" from producing a double slash before ai/chat.
        val builder = Request.Builder().url(HttpUtils.serverUrl.trimEnd('/') + "/ai/chat").post(body)
        if (CacheUtils.isLogin()) builder.header("token", CacheUtils.getLoginData().token)
        HttpUtils.client().newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                post { listener.onError(-1, e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response whether read returns or throws. Pieces already
                    // posted before an exception are still delivered ahead of the error.
                    response.use { read(it, listener) }
                } catch (e: Exception) {
                    post { listener.onError(-1, e.toString()) }
                }
            }
        })
    }

    /** Hands each answer line to the main thread; a {code, message} line is a failure. */
    private fun read(response: Response, listener: Listener) {
        if (!response.isSuccessful) {
            post { listener.onError(response.code, "HTTP ${response.code}") }
            return
        }
        val source = response.body!!.source()
        while (true) {
            val line = source.readUtf8Line() ?: break
            if (line.isBlank()) continue
            val json = JSONObject(line)
            if (!json.has("status")) {
                val code = json.optInt("code", -1)
                val message = json.optString("message")
                post { if (code == 413) listener.onToLongError() else listener.onError(code, message) }
                return
            }
            val status = json.getInt("status")
            val data = json.optString("data")
            // onSucceed and onComplete share one posted block, so for status 2 the listener always
            // sees the final data just before completion.
            post {
                listener.onSucceed(status, data)
                if (status == 2) listener.onComplete()
            }
            if (status == 2) return
        }
        post { listener.onError(-1, "answer ended early") }
    }

    private fun post(block: () -> Unit) {
        mainHandler.post(block)
    }
}

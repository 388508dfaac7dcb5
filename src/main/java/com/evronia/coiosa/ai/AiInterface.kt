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
 * The AI chat service: posts a request to <serverUrl>/ai/chat and reads the NDJSON answer
 * stream. Every callback runs on the main thread.
 */
object AiInterface {

    /** Status of the last line, the one with the whole answer (pieces have 0, then 1). */
    private const val STATUS_END = 2

    /** Code the service answers for a request longer than it takes. */
    private const val CODE_TOO_LONG = 413

    private val mainHandler = Handler(Looper.getMainLooper())

    interface Listener {
        /** A piece (status 0 first, then 1), or the whole answer (status 2). */
        fun onSucceed(loadResultStatus: Int, data: String)

        fun onError(code: Int, data: String)

        /** After the whole answer. */
        fun onComplete()

        /** The request is longer than the service takes. */
        fun onToLongError()
    }

    interface ListenerInterface {
        fun onSucceed(data: String?)

        fun onError(code: Int, data: String?)
    }

    /** Asks the AI service; extra is additional context sent with the content. */
    @JvmStatic
    fun requestResponse(context: Context, content: String?, extra: String, listener: Listener) {
        val body = JSONObject()
            .put("content", content ?: "")
            .put("extra", extra)
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val builder = Request.Builder()
            .url(HttpUtils.serverUrl.trimEnd('/') + "/ai/chat")
            .post(body)
        if (CacheUtils.isLogin()) builder.header("token", CacheUtils.getLoginData().token)
        HttpUtils.client().newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                post { listener.onError(-1, e.message ?: e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { readStream(it, listener) }
            }
        })
    }

    /** Reads the answer lines on the OkHttp thread and hands each one to the main thread. */
    private fun readStream(response: Response, listener: Listener) {
        if (!response.isSuccessful) {
            val code = response.code
            val message = response.message.ifEmpty { "HTTP $code" }
            post { listener.onError(code, message) }
            return
        }
        val source = response.body?.source()
        if (source == null) {
            post { listener.onError(-1, "empty answer") }
            return
        }
        val whole = StringBuilder()
        try {
            while (true) {
                val line = source.readUtf8Line() ?: break
                if (line.isBlank()) continue
                val json = JSONObject(line)
                if (!json.has("status")) {
                    // {code, message}: the service failed
                    val code = json.optInt("code", -1)
                    val message = json.optString("message", "")
                    post {
                        if (code == CODE_TOO_LONG) listener.onToLongError() else listener.onError(code, message)
                    }
                    return
                }
                val status = json.optInt("status")
                val data = json.optString("data", "")
                if (status == STATUS_END) {
                    val answer = data.ifEmpty { whole.toString() }
                    post {
                        listener.onSucceed(STATUS_END, answer)
                        listener.onComplete()
                    }
                    return
                }
                whole.append(data)
                post { listener.onSucceed(status, data) }
            }
            post { listener.onError(-1, "answer ended early") }
        } catch (e: Exception) {
            post { listener.onError(-1, e.message ?: e.toString()) }
        }
    }

    private fun post(block: () -> Unit) {
        mainHandler.post(block)
    }
}

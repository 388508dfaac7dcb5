/*
 * Sends a text to the review endpoint and reports the server's verdict through an
 * AiInterface.ListenerInterface on the main thread. The whole body is read and parsed as one JSON
 * object. Code 0 passes data to onSucceed and any other code passes message to onError. A network,
 * read or parse failure goes to onError with code -1.
 */
package com.evronia.coiosa.ai

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ly.tool.net.HttpUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Text review: asks <serverUrl>/ai/censor whether a text is compliant ("合规").
 */
object ContentReviewInterface {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Answers the conclusion or the failure on the main thread, unless the activity is finishing. */
    @JvmStatic
    fun textCensor(activity: Activity, text: String, listener: AiInterface.ListenerInterface) {
        val body = JSONObject().put("text", text).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder().url(HttpUtils.serverUrl.trimEnd('/') + "/ai/censor").post(body).build()
        HttpUtils.client().newCall(request).enqueue(object : Callback {
            fun deliver(block: () -> Unit) {
                mainHandler.post { if (!activity.isFinishing) block() }
            }

            fun fail(e: Exception) = deliver { listener.onError(-1, e.message ?: e.toString()) }

            override fun onFailure(call: Call, e: IOException) = fail(e)

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    // An empty or missing body makes JSONObject("") throw, which lands in fail.
                    response.use { JSONObject(it.body?.string() ?: "") }
                } catch (e: Exception) {
                    fail(e)
                    return
                }
                val code = result.optInt("code", -1)
                val key = if (code == 0) "data" else "message"
                // A JSON null gives null rather than the text "null". For example,
                // {"code":0,"data":null} calls onSucceed(null), and {"code":5,"message":"x"} calls
                // onError(5, "x").
                val value = if (result.isNull(key)) null else result.optString(key)
                deliver { if (code == 0) listener.onSucceed(value) else listener.onError(code, value) }
            }
        })
    }
}

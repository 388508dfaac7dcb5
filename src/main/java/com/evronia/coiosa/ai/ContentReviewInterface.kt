package com.evronia.coiosa.ai

import android.app.Activity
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
 * Text review: asks <serverUrl>/ai/censor whether a text is compliant ("合规").
 */
object ContentReviewInterface {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * onSucceed gets the conclusion ("合规" or another one), onError the failure; both on the
     * main thread, and neither once the activity is finishing.
     */
    @JvmStatic
    fun textCensor(activity: Activity, text: String, listener: AiInterface.ListenerInterface) {
        val body = JSONObject().put("text", text).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val builder = Request.Builder()
            .url(HttpUtils.serverUrl.trimEnd('/') + "/ai/censor")
            .post(body)
        if (CacheUtils.isLogin()) builder.header("token", CacheUtils.getLoginData().token)
        HttpUtils.client().newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(activity) { listener.onError(-1, e.message ?: e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    response.use { JSONObject(it.body?.string() ?: "") }
                } catch (e: Exception) {
                    deliver(activity) { listener.onError(-1, e.message ?: e.toString()) }
                    return
                }
                val code = result.optInt("code", -1)
                if (code == 0) {
                    val data = if (result.isNull("data")) null else result.optString("data")
                    deliver(activity) { listener.onSucceed(data) }
                } else {
                    val message = if (result.isNull("message")) null else result.optString("message")
                    deliver(activity) { listener.onError(code, message) }
                }
            }
        })
    }

    private fun deliver(activity: Activity, block: () -> Unit) {
        mainHandler.post {
            if (!activity.isFinishing) block()
        }
    }
}

package com.ly.tool.net

import com.ly.tool.util.CacheUtils
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one setting for every service address, and the HTTP clients on it.
 */
object HttpUtils {
    /** Scheme, host and port of every service (the backend, the AI and the PPT service). */
    @JvmStatic
    var serverUrl: String = System.getProperty("coiosa.server", "http://127.0.0.1:8848")!!

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val token = if (CacheUtils.isLogin()) CacheUtils.getLoginData().token else ""
                if (token.isNotEmpty() && request.header("token") == null) {
                    chain.proceed(request.newBuilder().header("token", token).build())
                } else {
                    chain.proceed(request)
                }
            }
            .build()
    }

    private var retrofitUrl: String? = null
    private var retrofit: Retrofit? = null

    /** The shared client: adds header token when logged in. */
    @JvmStatic
    fun client(): OkHttpClient = client

    /**
     * Keeps the path (and query) of url and puts serverUrl in place of its scheme, host and port,
     * e.g. "https://zwapi.xfyun.cn/api/ppt/v2" -> "<serverUrl>/api/ppt/v2".
     */
    @JvmStatic
    fun mapUrl(url: String): String {
        val parsed = url.toHttpUrlOrNull()
        val path = if (parsed != null) {
            parsed.encodedPath + (parsed.encodedQuery?.let { "?$it" } ?: "")
        } else {
            url
        }
        return serverUrl.trimEnd('/') + (if (path.startsWith("/")) path else "/$path")
    }

    /** A Retrofit service of the backend at serverUrl (Gson, the shared client). */
    @JvmStatic
    @Synchronized
    fun <T> getService(cls: Class<T>): T {
        val base = serverUrl.trimEnd('/') + "/"
        var current = retrofit
        if (current == null || retrofitUrl != base) {
            current = Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            retrofit = current
            retrofitUrl = base
        }
        return current!!.create(cls)
    }
}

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
            .addInterceptor { chain ->
                val token = CacheUtils.getLoginData().token
                val request = chain.request()
                chain.proceed(if (token.isEmpty()) request else request.newBuilder().header("token", token).build())
            }
            .build()
    }

    /** The shared client: adds header token when logged in. */
    @JvmStatic
    fun client(): OkHttpClient = client

    /** Keeps the path and query of url on serverUrl: "https://zwapi.xfyun.cn/api/ppt/v2" -> "<serverUrl>/api/ppt/v2". */
    @JvmStatic
    fun mapUrl(url: String): String {
        val path = url.toHttpUrlOrNull()?.let { it.encodedPath + (it.encodedQuery?.let { q -> "?$q" } ?: "") } ?: url
        return serverUrl.trimEnd('/') + (if (path.startsWith("/")) path else "/$path")
    }

    /** A Retrofit service of the backend at serverUrl. */
    @JvmStatic
    fun <T> getService(cls: Class<T>): T = Retrofit.Builder()
        .baseUrl(serverUrl.trimEnd('/') + "/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(cls)
}

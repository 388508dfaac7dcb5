/*
 * Keeps the logged-in user's login data and account in memory and persists each as Gson JSON under
 * its own SpUtils key, so the login survives restarts. Getters read memory first, then fall back
 * to the stored JSON and fill the memory copy, and end with an empty object, so they never return
 * null. Setters and logout change memory and storage together under the object's lock. isLogin,
 * canUse and the config readers all derive from the login data.
 */
package com.ly.tool.util

import com.google.gson.Gson
import com.ly.tool.bean.LoginData
import com.ly.tool.bean.UserPassword
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.constants.SysConfigEnum

/**
 * The logged-in user (login data and account), kept in SpUtils across starts.
 */
object CacheUtils {
    private const val KEY_LOGIN_DATA = "tool_login_data"
    private const val KEY_USER_PASSWORD = "tool_user_password"
    private val gson = Gson()
    private var loginData: LoginData? = null
    private var userPassword: UserPassword? = null

    @JvmStatic
    fun isLogin(): Boolean = getLoginData().token.isNotEmpty()

    /** The stored login data (an empty one when logged out). */
    @JvmStatic
    @Synchronized
    fun getLoginData(): LoginData =
        loginData ?: read(KEY_LOGIN_DATA, LoginData::class.java)?.also { loginData = it } ?: LoginData()

    @JvmStatic
    @Synchronized
    fun setLoginData(data: LoginData) {
        loginData = data
        SpUtils.put(KEY_LOGIN_DATA, gson.toJson(data))
    }

    /** The stored account (userName "" when unknown). */
    @JvmStatic
    @Synchronized
    fun getUserPassword(): UserPassword =
        userPassword ?: read(KEY_USER_PASSWORD, UserPassword::class.java)?.also { userPassword = it } ?: UserPassword()

    @JvmStatic
    @Synchronized
    fun setUserPassword(data: UserPassword) {
        userPassword = data
        SpUtils.put(KEY_USER_PASSWORD, gson.toJson(data))
    }

    @JvmStatic
    fun getUserName(): String = getLoginData().userName.ifEmpty { getUserPassword().userName }

    @JvmStatic
    fun getConfig(key: String, def: String): String = getLoginData().getConfig(key, def)

    /** A config value as a number (0 when missing or no number). */
    @JvmStatic
    fun getConfigInt(config: SysConfigEnum): Int = getConfig(config.keyName, "").trim().toIntOrNull() ?: 0

    /**
     * Needs a non-empty token as well as the feature's enum name in userFeatures.
     */
    @JvmStatic
    fun canUse(feature: FeatureEnum): Boolean = isLogin() && getLoginData().userFeatures.contains(feature.name)

    @JvmStatic
    @Synchronized
    fun logout() {
        loginData = null
        userPassword = null
        SpUtils.remove(KEY_LOGIN_DATA)
        SpUtils.remove(KEY_USER_PASSWORD)
    }

    /**
     * A missing or unparseable entry gives null, which makes the getters fall back to an empty
     * object.
     */
    private fun <T> read(key: String, cls: Class<T>): T? = try {
        gson.fromJson(SpUtils.get(key, "") as String, cls)
    } catch (e: Exception) {
        null
    }
}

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

    /** Logged in: login data with a token is stored. */
    @JvmStatic
    fun isLogin(): Boolean = getLoginData().token.isNotEmpty()

    /** The stored login data (an empty one when logged out). */
    @JvmStatic
    @Synchronized
    fun getLoginData(): LoginData {
        loginData?.let { return it }
        val json = SpUtils.get(KEY_LOGIN_DATA, "") as String
        val data = parse(json, LoginData::class.java) ?: return LoginData()
        loginData = data
        return data
    }

    @JvmStatic
    @Synchronized
    fun setLoginData(data: LoginData) {
        loginData = data
        SpUtils.put(KEY_LOGIN_DATA, gson.toJson(data))
    }

    /** The stored account (userName "" when unknown). */
    @JvmStatic
    @Synchronized
    fun getUserPassword(): UserPassword {
        userPassword?.let { return it }
        val json = SpUtils.get(KEY_USER_PASSWORD, "") as String
        val data = parse(json, UserPassword::class.java) ?: return UserPassword()
        userPassword = data
        return data
    }

    @JvmStatic
    @Synchronized
    fun setUserPassword(data: UserPassword) {
        userPassword = data
        SpUtils.put(KEY_USER_PASSWORD, gson.toJson(data))
    }

    /** The logged-in user's name ("" when logged out). */
    @JvmStatic
    fun getUserName(): String = getLoginData().userName.ifEmpty { getUserPassword().userName }

    /** A value of the config handed out at login, def when missing. */
    @JvmStatic
    fun getConfig(key: String, def: String): String = getLoginData().getConfig(key, def)

    /** A config value as a number (0 when missing or no number). */
    @JvmStatic
    fun getConfigInt(config: SysConfigEnum): Int =
        getConfig(config.keyName, "0").trim().toIntOrNull() ?: 0

    /** The logged-in user holds the feature. */
    @JvmStatic
    fun canUse(feature: FeatureEnum): Boolean =
        isLogin() && getLoginData().userFeatures.contains(feature.name)

    /** Forgets the login data and the account. */
    @JvmStatic
    @Synchronized
    fun logout() {
        loginData = null
        userPassword = null
        SpUtils.remove(KEY_LOGIN_DATA)
        SpUtils.remove(KEY_USER_PASSWORD)
    }

    private fun <T> parse(json: String, cls: Class<T>): T? {
        if (json.isEmpty()) return null
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }
}

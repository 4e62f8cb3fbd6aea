package com.dalvevel.location.config

import android.content.pm.PackageManager
import com.alibaba.fastjson.JSON
import com.dalvevel.location.MyApplication
import com.dalvevel.location.data.entity.AppConfig as AppConfigData
import com.dalvevel.location.data.entity.LoginRespData
import com.tencent.mmkv.MMKV

/**
 * Login data, username and app config, kept in MMKV as JSON; app identity from the manifest.
 * Values are read from MMKV on every call, so nothing goes stale between writers.
 */
object AppConfig {
    private const val KEY_LOGIN_DATA = "login_data"
    private const val KEY_USERNAME = "username"
    private const val KEY_APP_CONFIG = "app_config"
    private const val DEFAULT_CHANNEL = "official"

    val settings = Settings()

    class Settings internal constructor() {
        /** Phone (username) of the last login. */
        fun savedPhone(): String? = mmkv().decodeString(KEY_USERNAME)

        fun smsAppKey(): String? = appConfig()?.smsAppKey

        /** Values are read through from MMKV, so there is no cache to refresh. */
        fun load() {
        }
    }

    private fun mmkv(): MMKV = MMKV.defaultMMKV()

    private fun app() = MyApplication.getInstance()

    private fun <T> decode(key: String, clazz: Class<T>): T? {
        val json = mmkv().decodeString(key)
        if (json.isNullOrEmpty()) return null
        return try {
            JSON.parseObject(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    /** The saved app config, or null while none is saved. */
    fun appConfig(): AppConfigData? = decode(KEY_APP_CONFIG, AppConfigData::class.java)

    // ---- login ----
    fun saveLoginData(data: LoginRespData) {
        mmkv().encode(KEY_LOGIN_DATA, JSON.toJSONString(data))
    }

    fun getLoginData(): LoginRespData? = decode(KEY_LOGIN_DATA, LoginRespData::class.java)

    fun clearLogin() {
        mmkv().remove(KEY_LOGIN_DATA)
    }

    fun saveUsername(username: String) {
        mmkv().encode(KEY_USERNAME, username)
    }

    fun getToken(): String? = getLoginData()?.token

    fun getNickname(): String? = getLoginData()?.userInfo?.nickname

    fun isVip(): Boolean = getLoginData()?.userInfo?.isVip == true

    // ---- app config ----
    fun saveAppConfig(config: AppConfigData) {
        mmkv().encode(KEY_APP_CONFIG, JSON.toJSONString(config))
    }

    /** The pay gate stays closed while no app config is saved. */
    fun isPayEnabled(): Boolean = appConfig()?.isPayEnabled ?: true

    fun isCharge(): Boolean = appConfig()?.isCharge ?: false

    fun shouldCheckNotification(): Boolean = appConfig()?.isCheckNotification ?: true

    /** Forgets the app config; the login data stays (clearLogin removes it). */
    fun reset() {
        mmkv().remove(KEY_APP_CONFIG)
    }

    // ---- app identity ----
    fun getAppId(): String = app().packageName

    fun getAppName(): String {
        val app = app()
        return app.applicationInfo.loadLabel(app.packageManager).toString()
    }

    fun getDisplayName(): String = getAppName()

    @Suppress("DEPRECATION")
    fun getChannel(): String {
        val app = app()
        return try {
            val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("CHANNEL")?.toString()?.takeIf { it.isNotEmpty() } ?: DEFAULT_CHANNEL
        } catch (e: PackageManager.NameNotFoundException) {
            DEFAULT_CHANNEL
        }
    }

    @Suppress("DEPRECATION")
    fun getVersion(): Int {
        val app = app()
        return try {
            app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    fun getVersionName(): String {
        val app = app()
        return try {
            app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}

/*
 * Sends the app's HTTP requests. Each send helper first builds a fresh config whose headers carry
 * the app id, a timestamp, an MD5 signature and device fields. Unless told to skip, it then adds
 * the stored token, or reports an error to the callback and sends nothing. The config, login and
 * token helpers build a param map from buildCommonParams plus address fields from MyApplication,
 * and pass it with a callback class from this package to one of those helpers. The object caches
 * two values: the base URL, read once, and the IP location, which IpLocationCallback writes.
 */
package com.dalvevel.location.net

import android.os.Build
import android.text.TextUtils

import cn.wandersnail.http.g
import cn.wandersnail.http.j
import cn.wandersnail.http.r.d_2
import cn.wandersnail.http.s.c_2

import com.alibaba.fastjson.JSONObject
import com.github.commons.util.EncryptUtils
import com.github.commons.util.NetworkUtils
import com.tencent.mmkv.MMKV
import com.dalvevel.location.MyApplication
import com.dalvevel.location.data.entity.AppConfigResp
import com.dalvevel.location.data.entity.LoginResp
import com.dalvevel.location.data.entity.LoginRespData
import com.dalvevel.location.data.entity.Resp
import com.dalvevel.location.config.AppConfig

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * 网络请求工具类，封装了各种API请求
 */
object HttpUtil {

    /**
     * Read from a system property on the first resolveBaseUrl call and reused after that.
     */
    private var baseUrl: String? = null
    /**
     * Written by IpLocationCallback when a lookup gives a usable place, and null until then.
     */
    internal var ipLocation: String? = null

    /**
     * 将token添加到headers中
     */
    private fun <T> attachToken(headers: MutableMap<String, String>, callback: d_2<T>): Boolean {
        val token = AppConfig.getToken()
        // An empty or null token ends the request here: the callback's onError fires, and the
        // false return makes the caller return without sending anything.
        if (TextUtils.isEmpty(token)) {
            callback.onError(Throwable("token为空"))
            return false
        }
        // The key goes into the map the caller passes in as config.d, so the token is sent with
        // that request.
        headers["token"] = token!!
        return true
    }

    /**
     * 获取公共参数
     */
    private fun buildCommonParams(): HashMap<String, Any> {
        // Each call makes a new map, so callers can add their own keys without changing other
        // requests.
        val params = HashMap<String, Any>()
        params["version"] = AppConfig.getVersion()
        params["channel"] = AppConfig.getChannel()
        params["appName"] = AppConfig.getAppName()
        params["appId"] = AppConfig.getAppId()
        return params
    }

    /**
     * 获取基础URL
     */
    fun resolveBaseUrl(): String {
        if (baseUrl == null) {
            // The default is used when the property is not set. Later changes to the property are
            // not seen, because the first result is kept in baseUrl.
            baseUrl = System.getProperty("app.baseUrl", "https://app.example/lpcp")
        }
        return baseUrl!!
    }

    /**
     * 创建请求配置
     */
    fun buildRequestConfig(): g {
        val config = g()
        config.b = 20
        val headers = HashMap<String, String>()
        // The map is stored in config.d before it is filled, so later puts land in that same map,
        // including the token from attachToken.
        config.d = headers
        headers["SSpl-AppId"] = AppConfig.getAppId()
        
        // 处理时间戳
        val timestamp = System.currentTimeMillis().toString()
        headers["SSpl-Timestamp"] = timestamp
        // The signature is the MD5 of the app id, a dot and the timestamp. For example, app id "A"
        // at timestamp "1000" signs "A.1000". A new timestamp is taken on each call, so each
        // request carries its own signature.
        headers["SSpl-Sign"] = EncryptUtils.getMD5Code(AppConfig.getAppId() + "." + timestamp)
        headers["Dev-Model"] = Build.MODEL
        headers["Dev-Brand"] = Build.BRAND
        headers["Dev-Manufacturer"] = Build.MANUFACTURER
        return config
    }

    /**
     * 通过IP定位获取位置信息
     */
    fun locateByIp(): String? {
        // Returns the cached place at once. While the cache is null, each call starts a new lookup
        // and still returns null, because the result arrives later through IpLocationCallback.
        if (ipLocation == null) {
            j.c().h(System.getProperty("app.ipLocationUrl", "https://restapi.amap.com/v3/ip?key=YOUR_AMAP_KEY")).g(c_2(JSONObject::class.java)).a(IpLocationCallback())
        }
        return ipLocation
    }

    /**
     * 更新App配置
     */
    fun fetchAppConfig(forceUpdate: Boolean = false) {
        val mmkv = MMKV.defaultMMKV()
        val lastGetConfigTime = mmkv.decodeLong("last_get_config_time")
        val application = MyApplication.instance
        // Sends the request when forced, when the application asks for a refresh, or when 1800000
        // ms (30 minutes) have passed since the last successful fetch. A missing timestamp decodes
        // as 0, so the first run sends.
        if (forceUpdate || application.shouldRefreshConfig() || System.currentTimeMillis() - lastGetConfigTime >= 1800000) {
            // When a short address is known, the callback refreshes the location after the config
            // is saved.
            val autoUpdate = !TextUtils.isEmpty(application.getAddress())
            val params = buildCommonParams()
            var fullAddress = false
            // The full address is preferred, then the short one, then an empty string;
            // isExactAddress tells the server which one it got.
            if (!application.getFullAddress().isNullOrEmpty()) {
                params["address"] = application.getFullAddress()!!
                fullAddress = true
            } else {
                params["address"] = application.getAddress() ?: ""
            }
            params["isExactAddress"] = fullAddress
            params["isWifiConnected"] = NetworkUtils.isCurrentNetworkWifi(MyApplication.instance)
            // The token check is skipped, so the config can be fetched before any login.
            postWithParams("/app/config", params, c_2(AppConfigResp::class.java), AppConfigCallback(application, autoUpdate), true)
        }
    }

    /**
     * 根据手机号和验证码登录
     */
    fun loginByPhone(username: String, code: String, callback: (Boolean, String, LoginRespData?) -> Unit = { _, _, _ -> }) {
        val params = buildCommonParams()
        params["username"] = username
        params["code"] = code
        params["isCharge"] = AppConfig.isCharge()
        val address = MyApplication.instance.getAddress()
        if (!TextUtils.isEmpty(address)) {
            params["address"] = address!!
        }
        val fullAddress = MyApplication.instance.getFullAddress()
        // The full address falls back to the short one. With address "X" and no full address, both
        // keys are "X"; with neither address, both keys are left out.
        if (!TextUtils.isEmpty(fullAddress)) {
            params["fullAddress"] = fullAddress!!
        } else if (!TextUtils.isEmpty(address)) {
            params["fullAddress"] = address!!
        }
        // Sent without a token; LoginCallback saves the returned login data and the username.
        postWithParams("/login/app/phone", params, c_2(LoginResp::class.java), LoginCallback(username, callback), true)
    }

    /**
     * 检查Token是否有效
     */
    fun checkTokenValid(isActive: Boolean, callback: (Boolean) -> Unit = {}) {
        // A token is required here, so with no stored token the callback gets onError and reports
        // false without any request. isActive reaches TokenCheckCallback as its forced flag.
        sendRequest("/check/token/valid", c_2(Resp::class.java), TokenCheckCallback(isActive, callback), false)
    }

    /**
     * 通过token登录
     */
    fun loginByToken(callback: (Boolean) -> Unit) {
        val params = buildCommonParams()
        params["isCharge"] = AppConfig.isCharge()
        val address = MyApplication.instance.getAddress()
        if (!TextUtils.isEmpty(address)) {
            params["address"] = address!!
        }
        val fullAddress = MyApplication.instance.getFullAddress()
        if (!TextUtils.isEmpty(fullAddress)) {
            params["fullAddress"] = fullAddress!!
        } else if (!TextUtils.isEmpty(address)) {
            params["fullAddress"] = address!!
        }
        // Unlike the phone login, this needs the stored token, and its params carry no username or
        // code. The address fields use the same fallback as loginByPhone.
        postWithParams("/login/app/token", params, c_2(LoginResp::class.java), TokenLoginCallback(callback), false)
    }

    /**
     * The send helpers from here on share one pattern: a fresh signed config, an optional token
     * gate, then a builder chain with the base URL plus path, the parser and the callback. They
     * differ in the builder chosen and in whether a JSON body or a param map is added.
     * skipTokenCheck defaults to false, so the token is required unless the caller opts out.
     */
    fun <T> postJsonBody(path: String, json: String, parser: Converter<ResponseBody, T>, callback: d_2<T>, skipTokenCheck: Boolean = false) {
        val config = buildRequestConfig()
        if (!skipTokenCheck) {
            if (!attachToken(config.d, callback)) {
                return
            }
        }
        j.g().g(config).l(resolveBaseUrl() + path).h(parser).i(json).a(callback)
    }

    fun <T> sendJsonBody(path: String, json: String, parser: Converter<ResponseBody, T>, callback: d_2<T>, skipTokenCheck: Boolean = false) {
        val config = buildRequestConfig()
        if (!skipTokenCheck) {
            if (!attachToken(config.d, callback)) {
                return
            }
        }
        j.a().g(config).l(resolveBaseUrl() + path).h(parser).i(json).a(callback)
    }

    fun <T> sendRequest(path: String, parser: Converter<ResponseBody, T>, callback: d_2<T>, skipTokenCheck: Boolean = false) {
        val config = buildRequestConfig()
        if (!skipTokenCheck) {
            if (!attachToken(config.d, callback)) {
                return
            }
        }
        j.c().f(config).h(resolveBaseUrl() + path).g(parser).a(callback)
    }

    fun <T> getWithParams(path: String, params: Map<String, Any>, parser: Converter<ResponseBody, T>, callback: d_2<T>, skipTokenCheck: Boolean = false) {
        val config = buildRequestConfig()
        if (!skipTokenCheck) {
            if (!attachToken(config.d, callback)) {
                return
            }
        }
        j.a().j(params).g(config).l(resolveBaseUrl() + path).h(parser).a(callback)
    }

    fun <T> getRequest(path: String, parser: Converter<ResponseBody, T>, callback: d_2<T>, skipTokenCheck: Boolean = false) {
        val config = buildRequestConfig()
        if (!skipTokenCheck) {
            if (!attachToken(config.d, callback)) {
                return
            }
        }
        j.a().g(config).l(resolveBaseUrl() + path).h(parser).a(callback)
    }

    fun <T> postRequest(path: String, parser: Converter<ResponseBody, T>, callback: d_2<T>, skipTokenCheck: Boolean = false) {
        val config = buildRequestConfig()
        if (!skipTokenCheck) {
            if (!attachToken(config.d, callback)) {
                return
            }
        }
        j.g().g(config).l(resolveBaseUrl() + path).h(parser).a(callback)
    }

    fun <T> postWithParams(path: String, params: Map<String, Any>, parser: Converter<ResponseBody, T>, callback: d_2<T>, skipTokenCheck: Boolean = false) {
        val config = buildRequestConfig()
        if (!skipTokenCheck) {
            if (!attachToken(config.d, callback)) {
                return
            }
        }
        // fetchAppConfig and loginByPhone send through this helper with skipTokenCheck true;
        // loginByToken uses it with the token required.
        j.g().j(params).g(config).l(resolveBaseUrl() + path).h(parser).a(callback)
    }
}

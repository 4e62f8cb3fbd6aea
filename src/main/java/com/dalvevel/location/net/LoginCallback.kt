/*
 * Completes a phone-number login. A successful reply with data is saved as login data, along with
 * the username that was used, and then reported to the caller's lambda as success with that data;
 * any other outcome reports false and a message.
 */
package com.dalvevel.location.net

import cn.wandersnail.http.r.d_2

import com.github.commons.util.Logger
import com.dalvevel.location.data.entity.LoginResp
import com.dalvevel.location.data.entity.LoginRespData
import com.dalvevel.location.config.AppConfig

/**
 * 登录回调
 */
internal class LoginCallback(
    private val username: String,
    private val callback: (Boolean, String, LoginRespData?) -> Unit
) : d_2<LoginResp> {

    override fun onError(throwable: Throwable) {
        Logger.e("HttpUtil", "登录失败：${throwable.message}")
        // The throwable's message is only logged; the caller receives the fixed failure text.
        callback(false, "登录失败", null)
    }

    override fun c(response: retrofit2.Response<LoginResp>, resp: LoginResp?) {
        if (resp?.isSuccessful() == true && resp.data != null) {
            AppConfig.saveLoginData(resp.data!!)
            AppConfig.saveUsername(username)
            callback(true, "", resp.data)
        } else {
            callback(false, resp?.msg ?: "登录失败", null)
        }
    }
}

/*
 * Completes a login by stored token. A successful reply with data replaces the saved login data
 * and reports true to the caller. A failed reply, missing data or a network error reports false
 * and is logged. The username saved by LoginCallback is not touched here.
 */
package com.dalvevel.location.net

import cn.wandersnail.http.r.d_2

import com.github.commons.util.Logger
import com.dalvevel.location.data.entity.LoginResp
import com.dalvevel.location.config.AppConfig

/**
 * Token登录回调
 */
internal class TokenLoginCallback(
    private val callback: (Boolean) -> Unit
) : d_2<LoginResp> {

    override fun onError(throwable: Throwable) {
        callback(false)
        Logger.e("HttpUtil", "token登录失败：${throwable.message}")
    }

    override fun c(response: retrofit2.Response<LoginResp>, resp: LoginResp?) {
        if (resp?.isSuccessful() == true && resp.data != null) {
            AppConfig.saveLoginData(resp.data!!)
            callback(true)
        } else {
            callback(false)
            Logger.e("HttpUtil", "token登录失败：${resp?.msg}")
        }
    }
}

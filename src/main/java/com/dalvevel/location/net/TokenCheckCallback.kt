/*
 * Reports whether the stored token is still accepted. When the server rejects it and the check was
 * not forced, it also posts an offline action string on the default EventBus for subscribers to
 * handle.
 */
package com.dalvevel.location.net

import cn.wandersnail.http.r.d_2

import com.github.commons.util.Logger
import com.dalvevel.location.data.entity.Resp

import org.greenrobot.eventbus.EventBus

/**
 * Token检查回调
 */
internal class TokenCheckCallback(
    private val forced: Boolean,
    private val callback: (Boolean) -> Unit
) : d_2<Resp> {
    
    override fun onError(throwable: Throwable) {
        callback(false)
        Logger.e("HttpUtil", "token有效性查询失败：${throwable.message}")
    }

    override fun c(response: retrofit2.Response<Resp>, resp: Resp?) {
        // A null reply posts no event, but it still counts as invalid below.
        if (resp != null && !resp.isSuccessful() && !forced) {
            EventBus.getDefault().post("cn.mkcx.loc.ACTION_ON_FORCED_TO_GO_OFFLINE")
        }
        val success = resp?.isSuccessful() ?: false
        callback(success)
    }
}

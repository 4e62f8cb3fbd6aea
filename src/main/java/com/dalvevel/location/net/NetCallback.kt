/*
 * Passes each converted response body to onSuccess, except two cases: a null body goes to onError,
 * and a Resp whose token is expired or invalid leads to a forced offline instead. The other two
 * callbacks only forward to c_2.
 */
package com.dalvevel.location.net

import cn.wandersnail.http.r.c_2
import cn.wandersnail.http.r.d_2
import com.github.commons.util.Logger
import com.dalvevel.location.MyApplication
import com.dalvevel.location.data.entity.Resp
import com.dalvevel.location.helper.ForcedOffline
import okhttp3.Response

/**
 * 用于服务器返回数据类型一样的情况下，统一数据处理，比如统一处理token过期的情况
 */
abstract class NetCallback<T> : d_2<T> {
    override fun a(e: Throwable) {
        c_2.a(this, e)
    }

    @Deprecated("")
    override fun b(response: Response, t: T?) {
        c_2.b(this, response, t)
    }

    /**
     * Final so that subclasses receive data only through onSuccess, after these checks.
     */
    final override fun c(response: retrofit2.Response<T>, t: T?) {
        if (t == null) {
            onError(Throwable("响应数据转换错误"))
        } else if (t is Resp) {
            if (t.isTokenExpired()) {
                Logger.d("NetCallback", "token过期了")
                ForcedOffline.handle(MyApplication.getInstance())
            } else if (t.isTokenInvalid()) {
                // token不合法时再校验一次，校验不通过则强制下线
                HttpUtil.checkTokenValid(false) {
                    if (!it) {
                        ForcedOffline.handle(MyApplication.getInstance())
                    }
                }
            } else {
                onSuccess(t)
            }
        } else {
            onSuccess(t)
        }
    }

    abstract fun onSuccess(data: T)
}

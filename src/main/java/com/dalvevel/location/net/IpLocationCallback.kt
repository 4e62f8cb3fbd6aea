/*
 * Parses the reply to the IP lookup that HttpUtil.locateByIp starts. When the reply names a place,
 * it caches that place in HttpUtil.ipLocation for later calls. Any failure is only logged, and the
 * cache stays as it was.
 */
package com.dalvevel.location.net

import android.text.TextUtils

import cn.wandersnail.http.r.d_2

import com.alibaba.fastjson.JSONObject
import com.github.commons.util.Logger

/**
 * IP定位回调
 */
internal class IpLocationCallback : d_2<JSONObject> {
    override fun onError(throwable: Throwable) {
        Logger.e("HttpUtil", "IP定位失败：${throwable.message}")
    }

    override fun c(response: retrofit2.Response<JSONObject>, resp: JSONObject?) {
        if (response.isSuccessful && resp != null) {
            val status = resp.getString("status")
            // A status other than "1" counts as a failure, and the reply's info field is logged.
            if (status == "1") {
                val province = resp.getString("province")
                val city = resp.getString("city")
                if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
                    return
                }
                // For province "P" and city "C", the result is "PC". A city that is its own
                // province is given once.
                val location = (if (province == city) "" else province) + city
                // The literal texts "[]" and "[][]" are not cached. A reply whose fields hold that
                // text leaves ipLocation null, and the next locateByIp call asks again.
                if (location != "[]" && location != "[][]") {
                    HttpUtil.ipLocation = location
                }
                Logger.d("HttpUtil", "IP定位成功：$province$city")
            } else {
                Logger.e("HttpUtil", "IP定位失败：${resp["info"]}")
            }
        } else {
            Logger.e("HttpUtil", "IP定位失败：${response.message()}")
        }
    }
}

/*
 * Handles the reply to the config request that HttpUtil.fetchAppConfig sends. A successful reply
 * with data is saved, the application is told, the location is refreshed when asked, and the fetch
 * time is stored; any other reply is only logged.
 */
package com.dalvevel.location.net

import com.github.commons.util.Logger
import com.tencent.mmkv.MMKV
import com.dalvevel.location.MyApplication
import com.dalvevel.location.data.entity.AppConfigResp
import com.dalvevel.location.config.AppConfig

/**
 * App配置获取回调
 */
internal class AppConfigCallback(
    private val application: MyApplication, 
    private val updateLocation: Boolean
) : NetCallback<AppConfigResp>() {
    override fun onSuccess(value: AppConfigResp) {
        if (value.isSuccessful() && value.data != null) {
            AppConfig.saveAppConfig(value.data!!)
            application.onAppConfigUpdated()
            if (updateLocation) {
                application.refreshLocation(true)
            }
            Logger.d("HttpUtil", "APP配置获取成功")
            // This time is written only on success, and fetchAppConfig compares it with the
            // current time, so a failed fetch does not reset the 30-minute wait and the next call
            // tries again.
            MMKV.defaultMMKV().encode("last_get_config_time", System.currentTimeMillis())
        } else {
            Logger.e("HttpUtil", "APP配置获取失败：${value.msg}")
        }
    }

    override fun onError(throwable: Throwable) {
        Logger.e("HttpUtil", "APP配置获取失败：${throwable.message}")
    }
}

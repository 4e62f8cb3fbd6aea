/*
 * Loads the latest reported location of one observed user from "/location/latest" and publishes it
 * two ways. The result is stored in the location LiveData and also posted on EventBus as a PushMsg
 * of type "7" with a RealtimeLocation copy. FriendFragment routes that message type to its view
 * model's updateLatestLocation. Failures are only logged, so the LiveData keeps its previous
 * value.
 */
package com.dalvevel.location.ui.friend

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.http.s.c_2

import com.alibaba.fastjson.JSON
import com.github.commons.util.Logger
import com.dalvevel.location.data.entity.LatestLocation
import com.dalvevel.location.data.entity.LatestLocationResp
import com.dalvevel.location.entity.RealtimeLocation
import com.dalvevel.location.jpush.PushMsg
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.net.NetCallback
import com.dalvevel.location.ui.BaseViewModel

import org.greenrobot.eventbus.EventBus

class FriendLocationFragViewModel :BaseViewModel() {
    val location = MutableLiveData<LatestLocation>()

    fun fetchLatestLocation(observedId: String) {
        val params = HashMap<String, String>()
        // The id is sent as the only query parameter.
        params["observedId"] = observedId
        HttpUtil.getWithParams(
            "/location/latest",
            params,
            c_2(LatestLocationResp::class.java),
            object : NetCallback<LatestLocationResp>() {
                override fun onError(error: Throwable) {
                    Logger.e("FriendLocationFragViewModel", "最新位置获取失败：${error.message}")
                }

                override fun onSuccess(response: LatestLocationResp) {
                    if (response.isSuccessful) {
                        // This assigns the LiveData field. From the next declaration on, the name
                        // location refers to the local RealtimeLocation instead.
                        location.value = response.data
                        val msg = PushMsg()
                        msg.msgType = "7"
                        // Every field is copied through safe calls, so a null data body yields a
                        // message whose location fields are all null.
                        val location = RealtimeLocation()
                        location.accuracy = response.data?.accuracy
                        location.speed = response.data?.speed
                        location.lat = response.data?.lat
                        location.lng = response.data?.lng
                        location.time = response.data?.time
                        location.address = response.data?.address
                        location.userId = response.data?.userId
                        msg.location = location
                        // Posted on the callback's thread. Subscribers that declare
                        // ThreadMode.MAIN still receive it on the main thread.
                        EventBus.getDefault().post(msg)
                        Logger.d("FriendLocationFragViewModel","最新位置：${JSON.toJSONString(response.data)}")
                    } else {
                        Logger.e("FriendLocationFragViewModel","最新位置获取失败：${response.msg}")
                    }
                }
            })
    }
}

/*
 * Holds the list of people the logged-in user observes and keeps their last known locations up to
 * date. loadObservedList fetches the list, stores a copy in observedList, posts the list size on
 * the default EventBus, and then sends one upload request for each entry other than the logged-in
 * user. loadLatestLocation fetches one person's location and merges it into the matching entry
 * through updateLatestLocation, which then re-publishes the list. Both LiveData fields are
 * assigned with .value inside network callbacks, and LiveData.setValue only accepts calls made on
 * the main thread.
 */
package com.dalvevel.location.ui.friend

import android.view.View

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.http.s.c_2

import com.alibaba.fastjson.JSON
import com.github.commons.util.Logger
import com.github.commons.util.UiUtils
import com.dalvevel.location.data.entity.LatestLocation
import com.dalvevel.location.data.entity.LatestLocationResp
import com.dalvevel.location.data.entity.ObserverObserved
import com.dalvevel.location.data.entity.ObserverObservedListResp
import com.dalvevel.location.data.entity.Resp
import com.dalvevel.location.entity.EventData
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.helper.ForcedOffline
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.net.NetCallback
import com.dalvevel.location.ui.BaseViewModel

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import java.util.HashMap

class FriendViewModel : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    /**
     * Starts as an empty list, so observers get a list instead of null before the first load
     * finishes.
     */
    val observedList = MutableLiveData<List<ObserverObserved>>().apply {
        value = emptyList()
    }


    fun openSettings(v: View) {
        ForcedOffline.openFriendMgr(UiUtils.getActivityByContext(v.context))
    }

    /**
     * 请求被监护人列表
     */
    fun loadObservedList() {
        // Both onSuccess and onError set this back to false, so every finished request clears the
        // flag, whether it succeeded or not.
        loading.value = true
        HttpUtil.getRequest(
            "/friend/share/observed/list",
            c_2(ObserverObservedListResp::class.java),
            object : NetCallback<ObserverObservedListResp>() {
                override fun onSuccess(resp: ObserverObservedListResp) {
                    loading.value = false
                    // The response list is copied into a new ArrayList before it is stored. The
                    // list is stored before sendLocationRequests is called because that method
                    // reads observedList.value.
                    if (resp.isSuccessful()) {
                        //保存起来
                        observedList.value = ArrayList(resp.data!!)

                        // The posted size counts every entry, including the logged-in user if the
                        // server returned them. Filtering happens only when upload requests are
                        // sent.
                        EventBus.getDefault().post(EventData("cn.mkcx.loc.ACTION_ON_FRIEND_NUM", resp.data!!.size))
                        //更新完监护列表之后，发一个请求上传
                        sendLocationRequests()
                    } else Logger.e(
                        "FriendsViewModel",
                        "被监护人列表获取失败，msg = ${resp.msg}，data.size = ${resp.data?.size}"
                    )

                }

                override fun onError(t: Throwable) {
                    loading.value = false
                    Logger.e("FriendsViewModel", "被监护人列表获取失败：${t.message}")
                }
            })
    }

    /**
     * 请求最新位置
     */
    fun loadLatestLocation(observedId: String) {
        // Sends a single form parameter, observedId.
        val map = HashMap<String, String>()
        map["observedId"] = observedId
        HttpUtil.postWithParams(
            "/location/latest",
            map,
            c_2(LatestLocationResp::class.java),
            object : NetCallback<LatestLocationResp>() {
                override fun onSuccess(resp: LatestLocationResp) {
                    if (resp.isSuccessful()) {
                        // resp.data can be null here, and updateLatestLocation ignores a null
                        // location.
                        updateLatestLocation(resp.data)
                        Logger.d("FriendViewModel", "最新位置：${JSON.toJSONString(resp.data)}")
                    } else {
                        Logger.e("FriendViewModel", "最新位置获取失败：${resp.msg}")
                    }
                }

                override fun onError(t: Throwable) {
                    Logger.e("FriendViewModel", "最新位置获取失败：${t.message}")
                }
            })
    }

    /**
     * Copies six fields into the location of every entry whose observedId equals location.userId,
     * creating a LatestLocation first if the entry has none. For example, with entries A and B and
     * a location whose userId is B, only B changes. Entries are changed in place.
     */
    fun updateLatestLocation(location: LatestLocation?) {
        if (location != null) {
            //更新到列表中
            observedList.value?.forEach {
                if (it.observedId == location.userId) {
                    if (it.location == null) it.location = LatestLocation()
                    it.location.apply {
                        this.accuracy = location.accuracy
                        this.speed = location.speed
                        this.lat = location.lat
                        this.lng = location.lng
                        this.time = location.time
                        this.address = location.address
                    }
                }
            }
            // Changing entries in place does not notify observers. Assigning the same list back to
            // value makes LiveData dispatch it again.
            observedList.value = observedList.value
        }
    }


    /**
     * Ignores both the result and the error, so upload requests are sent without anyone waiting on
     * the outcome.
     */
    class UploadCallback : NetCallback<Resp>() {
        override fun onSuccess(resp: Resp) {}

        override fun onError(t: Throwable) {}
    }

    /**
     * 定位上报一次
     */
    private fun sendLocationRequests() {
        //为除自己外的每个被监护人发送请求
        observedList.value?.forEach {
            // If login data or its userInfo is missing, the right-hand side is null and no entry
            // is skipped.
            if (it.observedId != AppConfig.getLoginData()?.userInfo?.id) {
                val params = HashMap<String, String>()
                params["observedId"] = it.observedId
                // Sends one request per entry, all started at once without waiting for earlier
                // ones to finish.
                HttpUtil.postWithParams(
                    "/location/2/req/upload",
                    params,
                    c_2(Resp::class.java),
                    UploadCallback()
                )
            }
        }
    }
}

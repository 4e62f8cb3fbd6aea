/*
 * Keeps the list of people the user observes, lets one entry be deleted and exposes a loading flag
 * and the list as LiveData for the UI. deleteObserved sends the entry's id to the delete endpoint.
 * On success it reloads the list and posts an unbind action string on EventBus. loadObservedList
 * replaces observedList with a copy of the response data and posts an EventData carrying its size,
 * which MineViewModel shows as the friend count. Both requests set loading to true first, and
 * every success and error branch sets it back to false.
 */
package com.dalvevel.location.ui.mine

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.http.s.c_2
import com.github.commons.util.Logger
import com.github.commons.util.ToastUtils
import com.dalvevel.location.data.entity.ObserverObserved
import com.dalvevel.location.data.entity.ObserverObservedListResp
import com.dalvevel.location.data.entity.Resp
import com.dalvevel.location.entity.EventData
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.net.NetCallback
import com.dalvevel.location.ui.BaseViewModel
import org.greenrobot.eventbus.EventBus

class FriendMgrViewModel : BaseViewModel() {
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val observedList: MutableLiveData<List<ObserverObserved>> = MutableLiveData()

    init {
        // Starts as an empty list, so observers never see null before the first load.
        observedList.value = listOf()
    }

    fun deleteObserved(observerObserved: ObserverObserved) {
        loading.value = true
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = observerObserved.id
        HttpUtil.getWithParams("/friend/share/delete", map, c_2(Resp::class.java), object : NetCallback<Resp>() {
            override fun onSuccess(resp: Resp) {
                // Cleared before the reload below, which sets it to true again at once.
                loading.value = false
                if (resp.isSuccessful) {
                    // Reloading after a delete refreshes the list and posts a new count event.
                    loadObservedList()
                    EventBus.getDefault().post("cn.mkcx.loc.ACTION_ON_UNBIND")
                } else {
                    ToastUtils.showShort("删除失败")
                }
            }

            override fun onError(t: Throwable) {
                loading.value = false
                ToastUtils.showShort("删除失败")
            }
        })
    }

    fun loadObservedList() {
        loading.value = true
        HttpUtil.getRequest("/friend/share/observed/list", c_2(ObserverObservedListResp::class.java), object : NetCallback<ObserverObservedListResp>() {
            override fun onSuccess(resp: ObserverObservedListResp) {
                loading.value = false
                if (resp.isSuccessful) {
                    // The copy is a new ArrayList, so the LiveData does not hold the response's
                    // own list object.
                    observedList.value = ArrayList(resp.data!!)
                    // For example, 3 entries post EventData with 3, which MineViewModel shows as
                    // "3人".
                    EventBus.getDefault().post(EventData("cn.mkcx.loc.ACTION_ON_FRIEND_NUM", resp.data!!.size))
                } else {
                    // A failed load leaves the previous list in place and is only logged, with no
                    // toast.
                    Logger.e("FriendMgrViewModel", "被监护人列表获取失败，msg = " + resp.msg + "，data.size = " + resp.data?.size)
                }
            }

            override fun onError(t: Throwable) {
                loading.value = false
                Logger.e("FriendMgrViewModel", "被监护人列表获取失败：" + t.message)
            }
        })
    }

}

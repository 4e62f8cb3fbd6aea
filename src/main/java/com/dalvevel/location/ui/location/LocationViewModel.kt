/*
 * Backs a location screen with two flows. One checks the phone number typed into phone and sends a
 * share request for it. The other syncs today's track points for the logged-in user. Results reach
 * the UI only through LiveData: loading brackets each request, one-shot Event wrappers signal
 * success, confirmation or a server message, and trackPoints receives today's points read back
 * from the local data source after server records are merged into it.
 */
package com.dalvevel.location.ui.location

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.http.s.c_2
import com.github.commons.util.DateUtils
import com.github.commons.util.Logger
import com.github.commons.util.ToastUtils
import com.github.commons.util.UiUtils
import com.dalvevel.location.MyApplication
import com.dalvevel.location.data.entity.LatlngPoint
import com.dalvevel.location.data.entity.LocationPointsResp
import com.dalvevel.location.data.entity.Resp
import com.dalvevel.location.data.source.DataSourceManager
import com.dalvevel.location.entity.Event
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.util.ClipboardHelper
import com.dalvevel.location.helper.ForcedOffline
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.net.NetCallback
import com.dalvevel.location.ui.BaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LocationViewModel : BaseViewModel() {
    val phone = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val confirmEvent = MutableLiveData<Event<Unit>>()
    val messageEvent = MutableLiveData<Event<String>>()
    val successEvent = MutableLiveData<Event<Unit>>()

    /**
     * Local store of LatlngPoint records, read and written only inside GlobalScope coroutines
     * here.
     */
    private val dataSource = DataSourceManager.getLatlngPointDataSource(MyApplication.instance)

    val trackPoints = MutableLiveData<List<LatlngPoint>>()

    /**
     * Read once when the view model is built; if there is no login data it stays null and
     * loadTrackPoints returns at once.
     */
    private val userId: String? = AppConfig.getLoginData()?.userInfo?.id

    /**
     * Checks run in order: empty, then format, then pay gating. The view is used only to find its
     * Activity for ForcedOffline, and the non-null assertion below holds because the empty check
     * already rejected null.
     */
    fun locate(v: View) {
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtils.showShort("请输入手机号码再定位")
            return
        }
        if (!ClipboardHelper.isPhoneNumber(phone.value)) {
            ToastUtils.showShort("手机号码格式错误")
            return
        }
        if (AppConfig.isPayEnabled() && !AppConfig.isVip()) {
            ForcedOffline.show(UiUtils.getActivityByContext(v.context))
        } else {
            sendShareRequest(phone.value!!)
        }
    }

    private fun sendShareRequest(username: String) {
        loading.value = true
        val params = HashMap<String, Any>()
        params["username"] = username
        HttpUtil.getWithParams("/friend/share/add", params, c_2(Resp::class.java), object : NetCallback<Resp>() {
            override fun onSuccess(resp: Resp) {
                // Loading is cleared before branching, so every server reply ends the spinner.
                loading.value = false
                if (resp.isSuccessful) {
                    successEvent.value = Event(Unit)
                    // Clearing the input on success lets the next share start from an empty field.
                    phone.value = ""
                } else if (resp.code == 307) {
                    // Response code 307 is handled apart from other failures and raises a
                    // confirmation instead of showing resp.msg.
                    confirmEvent.value = Event(Unit)
                } else {
                    messageEvent.value = Event(resp.msg)
                }
            }

            override fun onError(t: Throwable) {
                loading.value = false
                Logger.e("LocationViewModel", "好友请求发送失败：$t")
            }
        })
    }

    fun loadTrackPoints() {
        // loading is shared with the share request, so a pending share call also blocks a track
        // sync.
        if (loading.value == true || userId == null) {
            return
        }
        loading.value = true
        var startTime = DateUtils.getStartOfDay(System.currentTimeMillis())
        // The window covers all of today inclusively: with today starting at T, endTime is the
        // next day's start minus 1.
        val endTime = DateUtils.getStartOfDay(DateUtils.getNextDay(System.currentTimeMillis())) - 1
        GlobalScope.launch {
            val point = dataSource.getLatestPoint(userId)
            val time = point?.time ?: startTime
            // Only fetch points newer than the latest one already stored for today
            if (startTime <= time && endTime > time) {
                // For example, a stored point at T+5000 makes the request start at T+5001. A point
                // from an earlier day falls outside the window, so startTime stays at T.
                startTime = time + 1
            }
            getPointsFromServer(userId, startTime, endTime)
        }
    }

    private fun getPointsFromServer(targetUserId: String, startTime: Long, endTime: Long) {
        val params = HashMap<String, Any>()
        params["targetUserId"] = targetUserId
        params["startTime"] = startTime
        params["endTime"] = endTime
        params["size"] = 2000
        HttpUtil.getWithParams("/location/record/list", params, c_2(LocationPointsResp::class.java), PointsCallback(targetUserId))
    }

    /**
     * Carries the user id from the request into the merge, so saved and read-back points belong to
     * the same user.
     */
    private inner class PointsCallback(private val targetUserId: String) : NetCallback<LocationPointsResp>() {
        override fun onSuccess(resp: LocationPointsResp) {
            val records = resp.data?.records
            if (resp.isSuccessful && !records.isNullOrEmpty()) {
                GlobalScope.launch {
                    val newPoints = mutableListOf<LatlngPoint>()
                    val oldPoints = dataSource.getSavedPoints(targetUserId)
                    resp.data!!.records.forEach {
                        // Duplicates are found by the equality of LatlngPoint, so only records not
                        // already stored are saved.
                        if (!oldPoints.contains(it)) {
                            newPoints.add(it)
                        }
                    }
                    dataSource.savePoints(newPoints)
                    // The list is read back from the store rather than taken from the response, so
                    // points saved by earlier syncs today are included too.
                    val allPoints = dataSource.getPointsInRange(targetUserId, DateUtils.getStartOfDay(System.currentTimeMillis()), Long.MAX_VALUE)
                    // Today's stored points; postValue because this runs off the main thread.
                    trackPoints.postValue(allPoints)
                }
            } else {
                Logger.e("LocationViewModel", "轨迹查询失败：${resp.msg}, size = ${resp.data?.records?.size}")
                // On failure or an empty result, today's stored points are still published.
                GlobalScope.launch {
                    val allPoints = dataSource.getPointsInRange(targetUserId, DateUtils.getStartOfDay(System.currentTimeMillis()), Long.MAX_VALUE)
                    trackPoints.postValue(allPoints)
                }
            }
            // This runs as soon as the callback returns, while the launched coroutine may still be
            // saving and reading points.
            loading.value = false
        }

        override fun onError(t: Throwable) {
            // On a network error trackPoints is left unchanged.
            loading.value = false
            Logger.e("LocationViewModel", "轨迹查询失败：$t")
        }
    }
}

/*
 * Loads a friend's location track for one chosen day and publishes it through the points LiveData,
 * combining a local point store with a network request. loadTrackPoints turns selectedDate into
 * day bounds. For a past day it uses stored points if there are any, and otherwise fetches and
 * stores them. For today it fetches only points newer than the latest stored one, then republishes
 * the day's stored points. The loading flag blocks overlapping loads and is cleared once a result
 * or error arrives. userId must be set before loading, and initDatePicker must run before
 * onDateClick.
 */
package com.dalvevel.location.ui.friend

import android.app.Activity
import android.app.DatePickerDialog
import android.view.View

import androidx.lifecycle.MutableLiveData

import cn.wandersnail.http.s.c_2

import com.github.commons.util.DateUtils
import com.github.commons.util.Logger
import com.dalvevel.location.MyApplication
import com.dalvevel.location.data.entity.LatlngPoint
import com.dalvevel.location.data.entity.LocationPointsResp
import com.dalvevel.location.data.source.DataSourceManager
import com.dalvevel.location.data.source.local.LatlngPointDataSource
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.net.NetCallback
import com.dalvevel.location.ui.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FriendPathViewModel : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    private val dataSource: LatlngPointDataSource = DataSourceManager.getLatlngPointDataSource(MyApplication.getInstance())

    val points = MutableLiveData<List<LatlngPoint>>()
    val dateText = MutableLiveData<String>()
    /**
     * Must be assigned before loadTrackPoints runs, or reading this lateinit property throws.
     */
    lateinit var userId: String
    /**
     * Calendar.set keeps the current time-of-day fields, so after updateDate this is not midnight;
     * loadTrackPoints derives the day bounds from it.
     */
    var selectedDate: Long = 0
    private var datePickerDialog: DatePickerDialog? = null

    init {
        loading.value = false
        dateText.value = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(System.currentTimeMillis())
        selectedDate = DateUtils.getStartOfDay(System.currentTimeMillis())
    }

    private fun requestPoints(targetUserId: String, startTime: Long, endTime: Long, append: Boolean) {
        val params = HashMap<String, Any>()
        params["targetUserId"] = targetUserId
        params["startTime"] = startTime
        params["endTime"] = endTime
        params["size"] = 2000
        HttpUtil.getWithParams("/location/record/list", params, c_2(LocationPointsResp::class.java), object : NetCallback<LocationPointsResp>() {
            override fun onSuccess(resp: LocationPointsResp) {
                val list = resp.data?.records
                if (resp.isSuccessful && list != null && list.isNotEmpty()) {
                    // Keeps only points absent from the stored list, which relies on LatlngPoint
                    // equality, so a repeated response does not store duplicates.
                    if (append) {
                        // Save only the points not stored yet
                        GlobalScope.launch {
                            val data = ArrayList<LatlngPoint>()
                            val old = dataSource.getSavedPoints(targetUserId)
                            for (p in list) {
                                if (!old.contains(p)) {
                                    data.add(p)
                                }
                            }
                            dataSource.savePoints(data)
                            // Publishes the day's stored points; postValue because this runs
                            // off the main thread.
                            points.postValue(dataSource.getPointsInRange(targetUserId, DateUtils.getStartOfDay(endTime), endTime))
                        }
                    } else {
                        // The save runs in the background while the response list is published
                        // straight away, without waiting for it.
                        GlobalScope.launch {
                            dataSource.savePoints(list)
                        }
                        points.value = list
                    }
                } else {
                    Logger.e("FriendPathViewModel", "轨迹查询失败：${resp.msg}, size = ${resp.data?.records?.size}")
                    // For a past day, the previous points are cleared only when the server
                    // reported success with no records; a failed response leaves them unchanged.
                    if (!append) {
                        if (resp.isSuccessful) {
                            points.value = emptyList()
                        }
                    } else {
                        // For today, a failed or empty fetch still publishes whatever is stored
                        // for the day so far.
                        GlobalScope.launch {
                            points.postValue(dataSource.getPointsInRange(targetUserId, DateUtils.getStartOfDay(endTime), endTime))
                        }
                    }
                }
                // The append branch's coroutine may still be saving and posting after loading is
                // reset here.
                loading.value = false
            }

            override fun onError(t: Throwable) {
                loading.value = false
                Logger.e("FriendPathViewModel", "轨迹查询失败：${t.message}")
            }
        })
    }

    private fun updateDate(year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        selectedDate = calendar.timeInMillis
        dateText.value = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(selectedDate)
    }

    fun initDatePicker(activity: Activity) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The picker opens on today's date; picking a date updates selectedDate and dateText, then
        // reloads.
        datePickerDialog = DatePickerDialog(activity, { v, y, m, d ->
            updateDate(y, m, d)
            loadTrackPoints()
        }, year, month, day).apply {
            // Stops dates after now from being picked.
            datePicker.maxDate = System.currentTimeMillis()
        }
    }

    fun loadTrackPoints() {
        // A call made while a load is running is dropped, including the reload triggered by a date
        // pick.
        if (loading.value == true) {
            return
        }
        loading.value = true
        val start = DateUtils.getStartOfDay(selectedDate)
        // End is the last millisecond of the day, one before the next day's start, so the range is
        // inclusive.
        val end = DateUtils.getStartOfDay(DateUtils.getNextDay(selectedDate)) - 1
        GlobalScope.launch {
            if (!DateUtils.isSame(Calendar.DATE, selectedDate, System.currentTimeMillis())) {
                val list = dataSource.getPointsInRange(userId, start, end)
                if (list.isEmpty()) {
                    requestPoints(userId, start, end, false)
                } else {
                    // setValue must run on the main thread, and this code is inside a coroutine.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        points.value = list
                        loading.value = false
                    }
                }
            } else {
                // For today, only request points newer than the last stored one
                val lastPoint: LatlngPoint? = dataSource.getLatestPoint(userId)
                val lastTimeStamp: Long = lastPoint?.time ?: start
                // If the latest point is from yesterday (before start) or at or after end, the
                // whole day is requested. If it is at 10:15:00.000 today, the request starts at
                // 10:15:00.001.
                val startTime = if (start > lastTimeStamp || end <= lastTimeStamp) start else lastTimeStamp + 1
                requestPoints(userId, startTime, end, true)
            }
        }
    }

    fun onDateClick(v: View) {
        // Throws if initDatePicker has not created the dialog yet; a dialog that is already
        // showing is not reopened.
        if (!datePickerDialog!!.isShowing) {
            datePickerDialog!!.show()
        }
    }

}

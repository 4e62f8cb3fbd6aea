package com.dalvevel.location.data.source.local

import com.dalvevel.location.data.entity.LatlngPoint

/**
 * Track points kept on the device, per user, ascending by time. Blocking: call off the main thread.
 */
interface LatlngPointDataSource {
    fun getSavedPoints(userId: String): List<LatlngPoint>

    /** Points already stored (same user, time, lat, lng) and points without a user id are skipped. */
    fun savePoints(points: List<LatlngPoint>)

    /** Points with start <= time <= end. */
    fun getPointsInRange(userId: String, start: Long, end: Long): List<LatlngPoint>

    fun getLatestPoint(userId: String): LatlngPoint?
}

/*
 * Stores track points in SQLite and answers the LatlngPointDataSource queries. savePoints inserts
 * a whole batch in one transaction and lets the table's UNIQUE constraint drop duplicates. All
 * reads go through query, which returns points oldest first unless another order is passed. Each
 * public method is synchronized on the instance, so reads and writes from different threads run
 * one at a time.
 */
package com.dalvevel.location.data.source.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dalvevel.location.data.entity.LatlngPoint

/**
 * SQLite store of LatlngPoint: one table, one row per (user, time, lat, lng).
 */
class LatlngPointLocalDataSource(val appContext: Context) :
    SQLiteOpenHelper(appContext, DB_NAME, null, DB_VERSION), LatlngPointDataSource {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE ($COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$COL_USER TEXT NOT NULL, $COL_LAT REAL NOT NULL, $COL_LNG REAL NOT NULL, " +
                "$COL_TIME INTEGER NOT NULL, UNIQUE($COL_USER, $COL_TIME, $COL_LAT, $COL_LNG))"
        )
        // The (user, time) index serves the per-user lookups and the time-range filter below.
        db.execSQL("CREATE INDEX idx_${TABLE}_user_time ON $TABLE ($COL_USER, $COL_TIME)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops the table, so every stored point is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    @Synchronized
    override fun getSavedPoints(userId: String): List<LatlngPoint> {
        return query("$COL_USER = ?", arrayOf(userId), null)
    }

    @Synchronized
    override fun savePoints(points: List<LatlngPoint>) {
        // An empty list returns before the database is opened.
        if (points.isEmpty()) return
        val db = writableDatabase
        db.beginTransaction()
        try {
            for (p in points) {
                // Points without a user id are skipped because the user column is NOT NULL.
                val userId = p.userId ?: continue
                val values = ContentValues()
                values.put(COL_USER, userId)
                values.put(COL_LAT, p.lat)
                values.put(COL_LNG, p.lng)
                values.put(COL_TIME, p.time)
                // CONFLICT_IGNORE turns a duplicate (user, time, lat, lng) into a no-op instead of
                // an error, so saving an overlapping batch again adds only the new rows.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE)
            }
            // Without this mark, endTransaction rolls back the whole batch. An exception thrown
            // inside the loop skips the mark and so discards every insert in the batch.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    @Synchronized
    override fun getPointsInRange(userId: String, start: Long, end: Long): List<LatlngPoint> {
        // Both bounds are inclusive. Example: start 1000 and end 2000 return the points at 1000
        // and at 2000 as well as those in between.
        return query(
            "$COL_USER = ? AND $COL_TIME >= ? AND $COL_TIME <= ?",
            arrayOf(userId, start.toString(), end.toString()),
            null
        )
    }

    @Synchronized
    override fun getLatestPoint(userId: String): LatlngPoint? {
        // Sorts newest first with limit "1". _id breaks ties between points with the same time, so
        // the later insert is returned.
        return query("$COL_USER = ?", arrayOf(userId), "1", "$COL_TIME DESC, $COL_ID DESC").firstOrNull()
    }

    private fun query(
        selection: String,
        args: Array<String>,
        limit: String?,
        orderBy: String = "$COL_TIME ASC, $COL_ID ASC"
    ): List<LatlngPoint> {
        val list = ArrayList<LatlngPoint>()
        // use closes the cursor even if reading a row throws.
        readableDatabase.query(TABLE, COLUMNS, selection, args, null, null, orderBy, limit).use { c ->
            while (c.moveToNext()) {
                list.add(read(c))
            }
        }
        return list
    }

    /**
     * Column indexes follow the COLUMNS array: 0 user, 1 lat, 2 lng, 3 time.
     */
    private fun read(c: Cursor): LatlngPoint {
        val p = LatlngPoint()
        p.userId = c.getString(0)
        p.lat = c.getDouble(1)
        p.lng = c.getDouble(2)
        p.time = c.getLong(3)
        return p
    }

    private companion object {
        const val DB_NAME = "latlng_points.db"
        /**
         * Raising this value runs onUpgrade, which drops all stored points.
         */
        const val DB_VERSION = 1
        const val TABLE = "latlng_point"
        const val COL_ID = "_id"
        const val COL_USER = "user_id"
        const val COL_LAT = "lat"
        const val COL_LNG = "lng"
        const val COL_TIME = "time"
        val COLUMNS = arrayOf(COL_USER, COL_LAT, COL_LNG, COL_TIME)
    }
}

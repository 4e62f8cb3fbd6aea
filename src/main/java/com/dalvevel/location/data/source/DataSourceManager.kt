package com.dalvevel.location.data.source

import android.content.Context
import com.dalvevel.location.data.source.local.LatlngPointDataSource
import com.dalvevel.location.data.source.local.LatlngPointLocalDataSource

/**
 * Hands out the data sources, one instance per application.
 */
object DataSourceManager {
    private var pointDataSource: LatlngPointLocalDataSource? = null

    @Synchronized
    fun getLatlngPointDataSource(context: Context): LatlngPointDataSource {
        val app = context.applicationContext ?: context
        var source = pointDataSource
        // A new Application (a fresh process, or a new test) gets its own instance.
        if (source == null || source.appContext !== app) {
            source?.close()
            source = LatlngPointLocalDataSource(app)
            pointDataSource = source
        }
        return source
    }
}

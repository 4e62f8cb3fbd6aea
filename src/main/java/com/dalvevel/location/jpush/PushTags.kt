package com.dalvevel.location.jpush

import android.content.Context

import cn.jpush.android.api.JPushInterface

/**
 * Alias/tag operations on the push service.
 */
class PushTags private constructor() {

    class PushMessage {
        /** ACTION_SET sets the alias; execute ignores any other value. */
        var operation: Int = 0
        var alias: String? = null
        var isAlias: Boolean = false
    }

    fun execute(context: Context, sequence: Int, message: PushMessage) {
        if (message.operation == ACTION_SET && message.isAlias) {
            val alias = message.alias ?: return
            JPushInterface.setAlias(context, sequence, alias)
        }
    }

    companion object {
        const val ACTION_SET = 2
        private val instance = PushTags()

        /** Callers increment it before each request. */
        @JvmStatic
        var sequence = 0

        @JvmStatic
        fun getInstance(): PushTags = instance
    }
}

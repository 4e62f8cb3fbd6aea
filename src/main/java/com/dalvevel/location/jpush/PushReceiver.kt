/*
 * Accepts only custom-message push broadcasts, parses the JSON body into a PushMsg and posts it on
 * the default EventBus.
 */
package com.dalvevel.location.jpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cn.jpush.android.api.JPushInterface
import com.alibaba.fastjson.JSON
import com.github.commons.util.Logger

import org.greenrobot.eventbus.EventBus

/**
 * Turns a push's custom message (JSON with msgType and location) into a PushMsg on EventBus.
 */
class PushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != JPushInterface.ACTION_MESSAGE_RECEIVED) return
        val json = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE) ?: return
        // parseObject can throw on malformed JSON or return null. Either way the result ends in
        // return, so nothing is posted.
        val msg = try {
            JSON.parseObject(json, PushMsg::class.java)
        } catch (e: Exception) {
            Logger.e("PushReceiver", "bad push message: $json: ${e.message}")
            null
        } ?: return
        EventBus.getDefault().post(msg)
    }
}

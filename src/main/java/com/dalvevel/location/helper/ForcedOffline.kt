package com.dalvevel.location.helper

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.data.entity.ObserverObserved
import com.dalvevel.location.ui.WebViewActivity
import com.dalvevel.location.ui.dialog.ConfirmDialog
import com.dalvevel.location.ui.friend.FriendLocationActivity
import com.dalvevel.location.ui.login.LoginActivity
import com.dalvevel.location.ui.main.MainActivity
import com.dalvevel.location.ui.mine.FeedbackActivity
import com.dalvevel.location.ui.mine.FriendMgrActivity
import com.dalvevel.location.ui.mine.MoreActivity
import com.tencent.mmkv.MMKV

/**
 * Forced offline and the app's navigation between screens. Activity parameters are nullable
 * because callers pass UiUtils.getActivityByContext(...); a null one does nothing.
 */
object ForcedOffline {
    /**
     * Token expired or invalid: drops the login (and auto login) and goes back to the login
     * screen, clearing the task.
     */
    fun handle(context: Context) {
        AppConfig.clearLogin()
        MMKV.defaultMMKV().remove("auto_login")
        startClearingTask(context, LoginActivity::class.java)
    }

    /** After a successful login: opens the main screen. */
    fun openMain(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }

    /** Back to the login screen, clearing the task (after logout or account deletion). */
    fun restart(activity: Activity) {
        startClearingTask(activity, LoginActivity::class.java)
    }

    /** Manage friends. */
    fun openFriendMgr(context: Context?) {
        context ?: return
        val intent = Intent(context, FriendMgrActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openProfile(activity: Activity?) {
        openFriendMgr(activity)
    }

    fun openHelp(activity: Activity?) {
        activity?.startActivity(Intent(activity, FeedbackActivity::class.java))
    }

    fun openAbout(activity: Activity?) {
        activity?.startActivity(Intent(activity, MoreActivity::class.java))
    }

    /** System share sheet with the app's name. */
    fun openShare(activity: Activity?) {
        activity ?: return
        val appName = AppConfig.getAppName()
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, appName)
            putExtra(Intent.EXTRA_TEXT, "我在用「$appName」和好友互相查看位置，一起来用吧！")
        }
        activity.startActivity(Intent.createChooser(send, "分享$appName"))
    }

    fun openWeb(activity: Activity, url: String, title: String) {
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
        )
    }

    /** A friend's screen: latest location and track. */
    fun onObservedClick(activity: Activity, observed: ObserverObserved) {
        activity.startActivity(
            Intent(activity, FriendLocationActivity::class.java).putExtra("observer_observed", observed)
        )
    }

    /**
     * The pay gate's answer. There is no purchase screen, so it only tells and never lets through.
     */
    fun show(activity: Activity?) {
        activity ?: return
        ConfirmDialog(activity)
            .setContent("该功能需开通会员后使用")
            .setPositiveButton("知道了", null)
            .show()
    }

    /** Opens [cls] as the only screen of a new task. */
    fun startClearingTask(context: Context, cls: Class<out Activity>) {
        val intent = Intent(context, cls)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}

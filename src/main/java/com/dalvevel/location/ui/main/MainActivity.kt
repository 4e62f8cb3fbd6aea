/*
 * Hosts the three main tabs (friends, location, mine) as fragments that are added once and then
 * shown or hidden, with the selected index driven by MainViewModel.tabIndex. On creation it binds
 * LocationService, asks for location permission, binds the push alias and registers on EventBus;
 * onDestroy undoes the bus registration and the binding. A granted permission or a new service
 * connection hands work to the bound service. On create and resume it may run a prompt chain:
 * notification settings first, then the battery-optimization exemption, with a flag carrying the
 * chain across a trip to system settings.
 */
package com.dalvevel.location.ui.main

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.github.commons.util.BatteryOptimizationsUtils
import com.github.commons.util.Logger
import com.github.commons.util.RomUtils
import com.github.commons.util.SystemUtils
import com.github.commons.util.UiUtils
import com.liannai.zhaoren.R
import com.dalvevel.location.databinding.MainActivityBinding
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.helper.ForcedOffline
import com.dalvevel.location.jpush.PushTags
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.service.LocationService
import com.dalvevel.location.ui.BaseBindingActivity
import com.dalvevel.location.ui.BaseFragment
import com.dalvevel.location.ui.friend.FriendFragment
import com.dalvevel.location.ui.location.LocationFragment
import com.dalvevel.location.ui.mine.MineFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * App 首页，其中包括3个Tab界面，分别是朋友、位置和我的。
 */
class MainActivity : BaseBindingActivity<MainViewModel, MainActivityBinding>(), ServiceConnection {
    /**
     * Set by onServiceConnected and cleared on disconnect; it stays null if the binder is not a
     * LocationService.LocationBinder, so every caller must null-check it.
     */
    private var locationService: LocationService? = null
    /**
     * True while the user has been sent to notification settings; the next onResume then goes
     * straight to the battery check instead of the notification check.
     */
    private var waitingForBatterySettings = false
    /**
     * Never cleared once set, so the notification prompt runs at most once per activity instance
     * even though both onCreate and onResume call it.
     */
    private var notificationPromptShown = false
    /**
     * Slots 0, 1 and 2 hold the friends, location and mine fragments; the slot index is the tab
     * index used by showTab.
     */
    private val fragments = arrayOfNulls<BaseFragment>(3)

    private fun addFragment(transaction: FragmentTransaction, fragment: Fragment?, tag : String) {
        if (fragment != null) {
            transaction.add(R.id.container, fragment, tag)
        }
    }

    private fun checkBatteryOptimization() {
        waitingForBatterySettings = false
        // Only Samsung, vivo, MIUI, EMUI and OPPO systems get the battery prompt; on any other ROM
        // the method returns after clearing the waiting flag.
        if (!RomUtils.isSamsung() && !RomUtils.isVivoOS() && !RomUtils.isMIUI() && !RomUtils.isEMUI() && !RomUtils.isOppoOS()) {
            return
        }
        // 判断应用电池是否限制了后台运行。如果是，提示用户设置为无限制。
        if (Build.VERSION.SDK_INT >= 23) {
            if (!BatteryOptimizationsUtils.isIgnoringBatteryOptimizations(this)) {
                AlertDialog.Builder(this).apply {
                    setMessage(
                        getString(R.string.req_add_to_bat_optimizations, AppConfig.getAppName())
                    )
                    setNegativeButton(R.string.talk_later, null)
                    setPositiveButton(R.string.set_now) { _, _ ->
                        BatteryOptimizationsUtils.requestIgnoreBatteryOptimizations(this@MainActivity)
                    }
                    show()
                }
            }
        }
    }

    private fun checkNotificationPermission() {
        if (notificationPromptShown) return
        notificationPromptShown = true
        // When notifications are off, the battery check waits for the dialog: talk_later runs it
        // at once, while go_open defers it to the next onResume.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            //前往设置打开通知
            AlertDialog.Builder(this).apply {
                setMessage(getString(R.string.open_notification_alert_msg, AppConfig.getDisplayName()))
                setNegativeButton(R.string.talk_later) { _, _ ->
                    //检测电池优化
                    checkBatteryOptimization()
                }
                setPositiveButton(R.string.go_open) { _, _ ->
                    waitingForBatterySettings = true
                    SystemUtils.goNotificationSetting(this@MainActivity)
                }
                // Not cancelable, so one of the two buttons must be chosen and the battery check
                // cannot be skipped by dismissing the dialog.
                setCancelable(false)
                show()
            }
        } else {
            //检测电池优化
            checkBatteryOptimization()
        }
    }

    override fun isImmersiveStatusBar(): Boolean {
        return true
    }

    /**
     * On first creation all three fragments go in one transaction under fixed tags; after
     * recreation the fragment manager already holds them, so they are looked up by the same tags
     * instead of being added twice. The tags must match between both branches or showTab would hit
     * a null slot.
     */
    private fun initFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            fragments[0] = FriendFragment()
            fragments[1] = LocationFragment()
            fragments[2] = MineFragment()
            val transaction = supportFragmentManager.beginTransaction()
            addFragment(transaction, fragments[0], "MAIN_FRIENDS")
            addFragment(transaction, fragments[1], "MAIN_LOCATION")
            addFragment(transaction, fragments[2], "MAIN_MINE")
            transaction.commit()
        } else {
            fragments[0] = supportFragmentManager.findFragmentByTag("MAIN_FRIENDS") as BaseFragment?
            fragments[1] = supportFragmentManager.findFragmentByTag("MAIN_LOCATION") as BaseFragment?
            fragments[2] = supportFragmentManager.findFragmentByTag("MAIN_MINE") as BaseFragment?
        }
        //默认选中位置tab
        viewModel.tabIndex.value = 1
        // Called directly because LiveData delivers the value set above only once the activity is
        // started; the observer then calls showTab(1) again, which repeats the same show and hide.
        showTab(1)
    }

    private fun bindPushAlias() {
        // Without a logged-in user id no alias is bound.
        val id = AppConfig.getLoginData()?.userInfo?.id
        if (id != null) {
            val message = PushTags.PushMessage()
            message.operation = PushTags.ACTION_SET
            // The shared counter is bumped before use so each request is executed with a new
            // sequence number.
            PushTags.sequence++
            message.alias = id
            message.isAlias = true
            PushTags.getInstance().execute(applicationContext, PushTags.sequence, message)
        }
    }

    /**
     * Shows the fragment at index and hides the other two; every slot must be non-null or the !!
     * throws. Example: index 2 hides slots 0 and 1 and shows slot 2.
     */
    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        var i = 0
        for (f in fragments) {
            if (i++ == index) {
                transaction.show(f!!)
            } else {
                transaction.hide(f!!)
            }
        }
        // Allowing state loss keeps a tab switch that arrives after state is saved from throwing;
        // the lost show/hide state does not matter on restore, since initFragments always selects
        // tab 1.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Moves to the home screen instead of finishing, so the activity and its service binding
     * survive the back key.
     */
    override fun onBackPressed() {
        //显示桌面
        UiUtils.showDesktop(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity
    }

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //开启并绑定Service
        bindService(Intent(this, LocationService::class.java), this, BIND_AUTO_CREATE)
        //请求定位权限
        val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Permission is requested when either fine or coarse location is missing; the result
        // arrives in onRequestPermissionsResult, which does not check the request code 1.
        if (locationPermissions.any { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }) {
            ActivityCompat.requestPermissions(this, locationPermissions, 1)
        }
        //绑定推送别名
        bindPushAlias()
        //观察Tab的变化
        viewModel.tabIndex.observe(this, Observer { index -> showTab(index) })
        //初始化Fragment
        initFragments(savedInstanceState)

        if (AppConfig.shouldCheckNotification()) {
            //检查通知，检查耗电优化
            checkNotificationPermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration and binding made in onCreate.
        EventBus.getDefault().unregister(this)
        unbindService(this)
    }

    /**
     * Receives any String posted on the default EventBus; only the forced-offline action is acted
     * on and every other string is ignored.
     */
    @Subscribe
    fun onEvent(action: String) {
        when (action) {
            "cn.mkcx.loc.ACTION_ON_FORCED_TO_GO_OFFLINE" -> ForcedOffline.handle(this)
        }
    }

    override fun onResume() {
        super.onResume()
        HttpUtil.fetchAppConfig(true)
        // After a trip to notification settings the battery check runs next; otherwise the
        // notification check is retried, which returns early once the prompt has been shown.
        if (waitingForBatterySettings) {
            checkBatteryOptimization()
        } else if (AppConfig.shouldCheckNotification()) {
            checkNotificationPermission()
        }
    }

    /** A granted location permission lets the bound service start taking locations. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A single grant, fine or coarse, is enough; if the service is not bound yet the call is
        // skipped and nothing here retries it.
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            locationService?.startLocating()
        }
    }

    /**
     * Null before the service connects and after it disconnects.
     */
    fun getLocationService(): LocationService? {
        return locationService
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The safe cast leaves locationService null for any other binder type.
        locationService = (service as? LocationService.LocationBinder)?.getService()
        Logger.d("MainActivity", "LocationService bound：$locationService")
        // Handler() takes the looper of the calling main thread, so the block runs on the UI
        // thread one second later and rereads locationService, which may have been cleared by
        // then.
        Handler().postDelayed({
            //避免服务还未开启，恢复图标失败
            if (locationService?.getLastLocation() != null) {
                locationService!!.updateLocation(locationService!!.getLastLocation()!!, true)
            }
        }, 1000)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        locationService = null
    }
}

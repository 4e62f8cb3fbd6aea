/*
 * Holds the nickname and friend-count text for the mine screen. Its click handlers pass the
 * activity found from the clicked view's context to ForcedOffline's screen openers. It registers
 * on EventBus in the lifecycle onCreate and unregisters in onDestroy. While registered, it updates
 * friendCount from EventData carrying the friend-number action, such as the event
 * FriendMgrViewModel posts after a list load.
 */
package com.dalvevel.location.ui.mine

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.github.commons.util.UiUtils
import com.dalvevel.location.entity.EventData
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.helper.ForcedOffline
import com.dalvevel.location.ui.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MineViewModel : BaseViewModel() {
    val nickname: MutableLiveData<String> = MutableLiveData()
    val friendCount: MutableLiveData<String> = MutableLiveData()

    init {
        nickname.setValue(AppConfig.getNickname())
        // Shows zero until the first count event arrives.
        friendCount.setValue("0人")
    }

    fun openProfile(v: View) {
        ForcedOffline.openProfile(UiUtils.getActivityByContext(v.context))
    }

    fun openShare(v: View) {
        ForcedOffline.openShare(UiUtils.getActivityByContext(v.context))
    }

    fun openHelp(v: View) {
        ForcedOffline.openHelp(UiUtils.getActivityByContext(v.context))
    }

    fun openAbout(v: View) {
        ForcedOffline.openAbout(UiUtils.getActivityByContext(v.context))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // EventBus throws if the same subscriber registers twice, so this check protects against a
        // repeated onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(data: EventData) {
        if (data.action == "cn.mkcx.loc.ACTION_ON_FRIEND_NUM") {
            // A count of 3 becomes "3人". Any other action is ignored.
            friendCount.setValue(data.data.toString() + "人")
        }
    }
}

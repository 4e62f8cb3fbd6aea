/*
 * Lists the people this user observes and shows each one's distance from the device's last known
 * location. Items are shown through the inner list adapter, which the observedData binding adapter
 * refreshes. Tapping a row asks the view model for that person's latest location and hands the
 * entry to ForcedOffline. While the fragment is visible it reloads the list and obtains the
 * LocationService from MainActivity. EventBus string actions and push messages also trigger
 * reloads or location updates. It registers with EventBus in onActivityCreated and unregisters in
 * onDestroy.
 */
package com.dalvevel.location.ui.friend

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView

import androidx.databinding.BindingAdapter

import com.github.widget.listview.BaseListAdapter
import com.github.widget.listview.BaseViewHolder
import com.liannai.zhaoren.R
import com.dalvevel.location.data.entity.ObserverObserved
import com.dalvevel.location.databinding.FriendFragmentBinding
import com.dalvevel.location.databinding.FriendItemBinding
import com.dalvevel.location.entity.EventData
import com.dalvevel.location.helper.ForcedOffline
import com.dalvevel.location.jpush.PushMsg
import com.dalvevel.location.service.LocationService
import com.dalvevel.location.ui.BaseBindingFragment
import com.dalvevel.location.ui.main.MainActivity

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendFragment : BaseBindingFragment<FriendViewModel, FriendFragmentBinding>() {
    /**
     * Stays null until the fragment is first shown and the host is a MainActivity. Until then
     * every row shows no distance.
     */
    private var locationService: LocationService? = null
    override fun getViewModelClass(): Class<FriendViewModel> {
        return FriendViewModel::class.java
    }

    private inner class FriendListAdapter(context: Context) :
        BaseListAdapter<ObserverObserved>(context) {
        override fun createViewHolder(viewType: Int): BaseViewHolder<ObserverObserved> {
            return object : BaseViewHolder<ObserverObserved> {
                lateinit var binding :FriendItemBinding
                override fun onBind(item: ObserverObserved, position: Int) {
                    binding.observed = item
                    // The location is read on every bind, so rows pick up a new device position
                    // whenever the list is refreshed.
                    var location = locationService?.getLastLocation()
                    // A distance is computed only when both the device location and the item
                    // latitude are known. Otherwise the text is cleared, so a reused row shows no
                    // earlier friend's distance.
                    if (location?.latitude != null && item.location?.lat != null) {
                        // distanceBetween writes the distance in metres to index 0; with a
                        // two-element array it also writes the initial bearing to index 1.
                        val result = FloatArray(2)
                        Location.distanceBetween(
                            location.latitude, location.longitude,
                            item.location?.lat!!, item.location?.lng!!, result
                        )
                        // Distance is truncated to whole metres first. For example, 850.6 gives
                        // "距离850米", while 1534.7 becomes 1534, then 1.534, formatted as
                        // "距离1.53公里". String.format uses the default locale, so the decimal
                        // separator can vary.
                        if (result[0].toInt() < 1000) {
                            binding.text = "距离" + result[0].toInt() + "米"
                        } else {
                            binding.text =
                                "距离" + String.format("%.2f", result[0].toInt() / 1000f) + "公里"
                        }
                    } else {
                        binding.text = null
                    }
                    binding.executePendingBindings()
                }

                /**
                 * Called before onBind, and it is the only place the lateinit binding is assigned.
                 */
                override fun createView(): View {
                    binding =
                        FriendItemBinding.inflate(LayoutInflater.from(context), null, false)
                    return binding.root
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        // The guard prevents a second registration if onActivityCreated runs again for the same
        // instance, which EventBus would otherwise reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.listView.apply {
            adapter = FriendListAdapter(requireActivity())
        }
        // The row position is used directly as an index into the view model's current list. Null
        // list values or null entries are ignored.
        binding.listView.setOnItemClickListener { parent, view, position, id ->
            viewModel.observedList.value?.let {
                it[position]?.let { observed ->
                    viewModel.loadLatestLocation(observed.observedId)
                    ForcedOffline.onObservedClick(requireActivity(), observed)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.friend_fragment
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // The list is reloaded each time the fragment becomes visible, including through
            // onResume.
            viewModel.loadObservedList()
            if (locationService == null) {
                locationService = (activity as? MainActivity)?.getLocationService()
            }
        }
    }

    @Subscribe
    fun onStringEvent(action: String) {
        when (action) {
            "cn.mkcx.loc.ACTION_ON_GET_FRIEND_NUM" -> {
                EventBus.getDefault()
                        .post(EventData("cn.mkcx.loc.ACTION_ON_FRIEND_NUM", viewModel.observedList.value!!.size))
            }
            "cn.mkcx.loc.ACTION_ON_UNBIND" -> {
                viewModel.loadObservedList()
            }
        }
    }

    /**
     * Delivered on the main thread. Type "2" reloads the whole list; type "7" passes the message's
     * location to the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(msg: PushMsg) {
        when (msg.msgType) {
            "2" -> {
                viewModel.loadObservedList()
            }
            "7" -> {
                viewModel.updateLatestLocation(msg.location)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onHiddenChanged does nothing when hidden is true; it acts only on the onResume path.
        onHiddenChanged(true)
    }

    override fun onResume() {
        super.onResume()
        onHiddenChanged(false)
    }

    companion object {
        // 使用 @JvmStatic 注解确保这个方法能被 Java 代码以静态方式调用
        @BindingAdapter(value = ["observedData"], requireAll = false)
        @JvmStatic
        fun updateAdapter(lv: ListView, data: List<ObserverObserved>?) {
            if (data != null) {
                val adapter = lv.adapter
                (adapter as? FriendListAdapter)?.refresh(data)
            }
        }
    }
}

/*
 * Shows a map with the user's position as a marker and, on request, a track built from points the
 * view model loads. MapView lifecycle calls are forwarded by hand: onCreate in onActivityCreated,
 * pause and resume through onHiddenChanged (which onResume and onPause also call), state saving,
 * and onDestroy in onDestroyView. The location service is fetched from MainActivity only once the
 * fragment becomes visible. Position updates also arrive as AMapLocation events on the EventBus
 * while the fragment is registered. View-model LiveData drives the loading dialog, the two confirm
 * dialogs, a toast and the track drawing.
 */
package com.dalvevel.location.ui.location

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.github.commons.util.ToastUtils
import com.github.commons.util.UiUtils
import com.liannai.zhaoren.R
import com.dalvevel.location.data.entity.LatlngPoint
import com.dalvevel.location.databinding.LocationFragmentBinding
import com.dalvevel.location.entity.EventObserver
import com.dalvevel.location.helper.ForcedOffline
import com.dalvevel.location.service.LocationService
import com.dalvevel.location.ui.BaseBindingFragment
import com.dalvevel.location.ui.dialog.ConfirmDialog
import com.dalvevel.location.ui.dialog.LoadingDialog
import com.dalvevel.location.ui.main.MainActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocationFragment : BaseBindingFragment<LocationViewModel, LocationFragmentBinding>() {

    /**
     * Null until onActivityCreated reads it from the map view.
     */
    private var aMap: AMap? = null
    /**
     * Stays null until the fragment first becomes visible inside a MainActivity. Until then,
     * tapping the left button does nothing.
     */
    private var locationService: LocationService? = null

    override fun getViewModelClass() = LocationViewModel::class.java
    override fun getLayoutId() = R.layout.location_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        // Registration lasts until onDestroy, but onActivityCreated can run again when a new view
        // is created. EventBus throws if the same subscriber registers twice, which this check
        // prevents.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The map view must receive onCreate before its map is read on the next line.
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        aMap!!.uiSettings.apply {
            isZoomControlsEnabled = false
        }
        //定制logo
        aMap!!.uiSettings.setLogoBottomMargin( -60)

        // Re-centers on the last known location. Does nothing if the service has not been obtained
        // yet or has no fix.
        binding.ivLeft.setOnClickListener {
            locationService?.getLastLocation()?.let {
                showLocationMarker(it.latitude, it.longitude)
            }
        }
        binding.ivRight.setOnClickListener {
            ForcedOffline.openFriendMgr(requireContext())
        }

        //============================== viewModel event ===========================================
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            // Comparing with true treats a null value as "not loading".
            if (it == true) loadDialog.show() else loadDialog.dismiss()
        })
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver {
            ConfirmDialog(requireActivity())
                .setContent(it)
                .setPositiveButton("知道了", null)
                .show()
        })
        // The event's payload is not used, and the dialog always shows the same fixed text.
        viewModel.confirmEvent.observe(viewLifecycleOwner, EventObserver {
            ConfirmDialog(requireActivity())
                .setContent("好友还未注册，赶快通知好友下载注册吧")
                .setPositiveButton("确定", null)
                .show()
        })
        viewModel.successEvent.observe(viewLifecycleOwner, EventObserver {
            ToastUtils.showShort("好友请求已发送，TA同意后即可定位")
        })
        binding.tvThird.setOnClickListener {
            viewModel.loadTrackPoints()
        }
        // The map is cleared on every emission, which also removes the position marker. A null
        // list only clears the map, an empty list also shows a toast, and any other list is drawn.
        viewModel.trackPoints.observe(viewLifecycleOwner, Observer {
            //清除
            aMap?.clear()
            when {
                it.isNullOrEmpty() -> if (it != null) ToastUtils.showShort("您的移动距离过短，还未生成轨迹")
                else -> {
                    drawTrack(it)
                }
            }
        })
    }

    /**
     * 显示定位标记
     */
    private fun showLocationMarker(lat: Double, lng: Double) {
        // The map is cleared at once, but the marker is added and the camera moved to zoom 16 only
        // after 300 ms.
        aMap!!.clear()//先清除
        binding.mapView.postDelayed({
            val options = MarkerOptions()
            val latLng = LatLng(lat, lng)
            options.position(latLng)
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start_point))
            //添加到地图
            aMap!!.addMarker(options)
            aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        }, 300)
    }

    /**
     * Chooses the start icon or the end icon; the marker is added without moving the camera.
     */
    private fun addPointMarker(isStart: Boolean, latLng: LatLng) {
        val icon = if (isStart) {
            R.drawable.ic_start_point
        } else R.drawable.ic_end_point
        val options = MarkerOptions()
        options.position(latLng)
        options.icon(BitmapDescriptorFactory.fromResource(icon))
        aMap!!.addMarker(options)
    }

    /**
     * The first point gets the start marker and the last gets the end marker. For three points,
     * index 0 is the start, index 2 is the end, and index 1 appears only in the line. A one-point
     * list gets only a start marker, because index 0 matches the first branch.
     */
    private fun drawTrack(it: List<LatlngPoint>) {
        val ll = ArrayList<LatLng>()
        val lb = LatLngBounds.Builder()
        it.forEachIndexed { index, latlngPoint ->
            val latLng = latlngPoint.toLatLng()
            //依次找起点终点
            if (index == 0) {
                addPointMarker(true, latLng)
            } else if (index == it.size - 1) {
                addPointMarker(false, latLng)
            }
            ll.add(latLng)
            lb.include(latLng)
        }
        val polyLine = aMap!!.addPolyline(
            PolylineOptions()
                .addAll(ll)
                .width(UiUtils.dp2pxF(2f))
                .color(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        )
        polyLine.zIndex = 53f
        // The bounds include every point, and the camera fits them with 40 dp of padding.
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(lb.build(), UiUtils.dp2px(40f)))
    }

    /**
     * Created lazily, so the activity is first needed only when the dialog is shown.
     */
    private val loadDialog by lazy { LoadingDialog(requireActivity()) }

    /**
     * MAIN delivery runs this on the main thread, where the map calls it makes are issued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocation(location: AMapLocation) {
        showLocationMarker(location.latitude, location.longitude)
    }

    override fun onDestroy() {
        // Pairs with the guarded register in onActivityCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Pairs with mapView.onCreate in onActivityCreated, which runs for each new view.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwards the bundle so the map view can add its own state to it.
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Called by the fragment manager on show and hide, and by onResume and onPause, so one path
     * pauses or resumes the map view in every case.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            binding.mapView.onPause()
        } else {
            binding.mapView.onResume()
            binding.mapView.postDelayed({
                // Gets the service on first visibility. It stays null if the host is not a
                // MainActivity.
                if (locationService == null) {
                    locationService = (activity as? MainActivity)?.getLocationService()
                }
                locationService?.getLastLocation()?.let {
                    showLocationMarker(it.latitude, it.longitude)
                }
            }, 300)
        }
    }

    override fun onResume() {
        super.onResume()
        // A resumed fragment is treated as becoming visible, which resumes the map and shows the
        // last location.
        onHiddenChanged(false)
    }

    override fun onPause() {
        super.onPause()
        onHiddenChanged(true)
    }
}

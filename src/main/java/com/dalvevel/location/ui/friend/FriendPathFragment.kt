/*
 * Draws the observed friend's movement track on an AMap map as a polyline, with start and end
 * markers and a camera fitted to all points. The user id comes from the host activity's
 * observerObserved object. Track points are requested only when the fragment becomes visible
 * through onHiddenChanged and nothing is loaded yet. The points observer redraws from scratch on
 * every emission, and a separate loading flag shows or hides a dialog.
 */
package com.dalvevel.location.ui.friend

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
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
import com.dalvevel.location.databinding.FriendPathFragmentBinding
import com.dalvevel.location.ui.BaseBindingFragment
import com.dalvevel.location.ui.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus

class FriendPathFragment : BaseBindingFragment<FriendPathViewModel, FriendPathFragmentBinding>() {

    private var aMap: AMap? = null

    /**
     * Created lazily on the first loading change, because it needs an attached activity.
     */
    private val loadDialog: LoadingDialog by lazy {
        LoadingDialog(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.friend_path_fragment
    }

    override fun getViewModelClass(): Class<FriendPathViewModel> {
        return FriendPathViewModel::class.java
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.viewModel = viewModel

        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map

        aMap!!.uiSettings.isZoomControlsEnabled = false
        aMap!!.uiSettings.setLogoBottomMargin(-60)

        // Clearing runs on every emission, including null, so an old track never stays under a new
        // one or under the empty-track toast.
        viewModel.points.observe(viewLifecycleOwner, Observer { points ->
            aMap?.clear()
            if (!points.isNullOrEmpty()) {
                drawPath(points)
            } else if (points != null) {
                //数据加载完毕，但没有轨迹点
                ToastUtils.showShort("ta的移动距离过短，还未生成轨迹")
            }
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it == true)
                loadDialog.show()
            else
                loadDialog.dismiss()
        })

        (activity as FriendLocationActivity).observerObserved.also {
            viewModel.userId = it.observedId
        }

        viewModel.initDatePicker(requireActivity())
    }

    /**
     * Each point goes into the polyline and the bounds builder, and only the endpoints get
     * markers. With 3 points, index 0 gets the start marker and index 2 the end marker. With a
     * single point, index 0 matches the first branch before size - 1, so only a start marker is
     * drawn.
     */
    private fun drawPath(points: List<LatlngPoint>) {
        val linePoints = ArrayList<LatLng>()
        val builder = LatLngBounds.Builder()

        for ((i, point) in points.withIndex()) {
            val latlng = point.toLatLng()
            when (i) {
                0 -> {
                    //起点
                    addEndpointMarker(true, latlng)
                }
                points.size - 1 -> {
                    //终点
                    addEndpointMarker(false, latlng)
                }
            }
            //绘制轨迹
            linePoints.add(latlng)
            //优化轨迹移动的位置
            builder.include(latlng)
        }

        // The 2 dp width is converted to pixels, and zIndex 53 places the line relative to other
        // overlays by their z-index.
        aMap!!.addPolyline(
            PolylineOptions()
                .addAll(linePoints)
                .width(UiUtils.dp2pxF(2f))
                .color(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        ).apply {
            zIndex = 53f
        }

        // Moves the camera so that the bounds of every point fit, with 40 dp of padding converted
        // to pixels.
        aMap!!.moveCamera(
            CameraUpdateFactory.newLatLngBounds(builder.build(), UiUtils.dp2px(40f))
        )
    }

    /**
     * Chooses the start or end icon and adds one marker at the given position.
     */
    private fun addEndpointMarker(isStart: Boolean, latlng: LatLng) {
        val resId = if (isStart) {
            R.drawable.ic_start_point
        } else {
            R.drawable.ic_end_point
        }
        val markerOptions = MarkerOptions()
        markerOptions.position(latlng)
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId))
        aMap!!.addMarker(markerOptions)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The track loads only when points is still null; once it holds any list, including an empty
     * one, showing the fragment again does not reload it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            binding.mapView.onPause()
        } else {
            binding.mapView.onResume()
            if (viewModel.points.value == null)
                viewModel.loadTrackPoints()
        }
    }

    /**
     * Unlike the location fragment, pausing and resuming here only forward to the map view and
     * never trigger loading.
     */
    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

}

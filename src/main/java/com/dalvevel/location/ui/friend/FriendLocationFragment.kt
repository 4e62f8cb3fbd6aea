/*
 * Shows the observed friend's latest position as a single marker on an AMap map view, whose
 * lifecycle calls the fragment forwards by hand. Each location the view model emits is stored on
 * the host activity's shared observerObserved object before it is drawn. onPause and onResume both
 * route through onHiddenChanged. Becoming visible or resuming therefore redraws the cached
 * location at once and also asks the view model for a fresh one.
 */
package com.dalvevel.location.ui.friend

import android.os.Bundle
import androidx.lifecycle.Observer
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.liannai.zhaoren.R
import com.dalvevel.location.data.entity.ObserverObserved
import com.dalvevel.location.databinding.FriendLocationFragmentBinding
import com.dalvevel.location.ui.BaseBindingFragment

class FriendLocationFragment:BaseBindingFragment<FriendLocationFragViewModel, FriendLocationFragmentBinding>() {

    private var aMap: AMap? = null

    override fun getLayoutId(): Int {
        return R.layout.friend_location_fragment
    }

    override fun getViewModelClass(): Class<FriendLocationFragViewModel> {
        return FriendLocationFragViewModel::class.java
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.viewModel = viewModel

        // The map view gets the saved state before its map is read; aMap stays null until this
        // runs, and showMarker assumes it is set.
        binding.mapView.onCreate(savedInstanceState)
        aMap = binding.mapView.map
        aMap!!.uiSettings.isZoomControlsEnabled = false
        aMap!!.uiSettings.setLogoBottomMargin(-60)

        viewModel.location.observe(viewLifecycleOwner, Observer { data ->
            data ?: return@Observer

            // Caching the location on the shared object lets onHiddenChanged redraw it straight
            // away the next time the fragment is shown, before the new fetch answers.
            observerObserved.location = data

            showMarker(data.lat, data.lng)
        })

    }

    /**
     * Read from the host activity on every access, so the fragment holds no copy and the activity
     * must be a FriendLocationActivity.
     */
    private val observerObserved: ObserverObserved
        get() {
            return (activity as FriendLocationActivity).observerObserved
        }

    /**
     * The map is cleared at once, but the new marker is added and the camera centred on it at zoom
     * 16 only 300 ms later, on the map view's message queue.
     */
    private fun showMarker(lat: Double, lng: Double) {
        aMap!!.clear()
        binding.mapView.postDelayed({
            val markerOptions = MarkerOptions()
            val latlng = LatLng(lat, lng)
            markerOptions.position(latlng)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start_point))
            aMap!!.addMarker(markerOptions)
            aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16f))
        }, 300L)
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Also called from onPause and onResume, so resuming shows the cached point and triggers a
     * fetch whose result comes back through the location observer above.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            binding.mapView.onPause()
        } else {
            binding.mapView.onResume()

            observerObserved.location?.apply {
                showMarker(this.lat, this.lng)
            }

            viewModel.fetchLatestLocation(observerObserved.observedId)
        }
    }

    override fun onPause() {
        super.onPause()
        onHiddenChanged(true)
    }

    override fun onResume() {
        super.onResume()
        onHiddenChanged(false)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }
}

/*
 * Hosts two fragments for one observed person, a location view and a path view, in a single
 * container and shows one at a time. The person comes from the "observer_observed" intent extra;
 * without it the activity finishes at once. After the fragments are created or restored, the view
 * model's flagData LiveData decides which fragment is visible.
 */
package com.dalvevel.location.ui.friend

import android.os.Bundle

import androidx.lifecycle.Observer

import com.liannai.zhaoren.R
import com.dalvevel.location.data.entity.ObserverObserved
import com.dalvevel.location.databinding.FriendLocationActivityBinding
import com.dalvevel.location.ui.BaseBindingActivity

class FriendLocationActivity : BaseBindingActivity<FriendLocationViewModel,FriendLocationActivityBinding>() {
    /**
     * Assigned in initFragments, either as new instances or by looking up the FragmentManager's
     * restored copies.
     */
    private lateinit var locationFragment: FriendLocationFragment
    private lateinit var pathFragment: FriendPathFragment
    /**
     * Public and lateinit, so any reader must come after onCreate has read the intent extra.
     */
    lateinit var observerObserved: ObserverObserved
    override fun getViewModelClass(): Class<FriendLocationViewModel> {
        return FriendLocationViewModel::class.java
    }
    override fun getLayoutId(): Int {
        return R.layout.friend_location_activity
    }

    private fun initFragments(savedInstanceState: Bundle?) {
        // On a fresh start both fragments are added under fixed tags. After recreation the
        // FragmentManager has already restored them, so they are found by those same tags and not
        // added twice.
        if (savedInstanceState == null) {
            locationFragment = FriendLocationFragment()
            pathFragment = FriendPathFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.container, locationFragment, "FRIEND_LOCATION_FRAG")
            transaction.add(R.id.container, pathFragment, "FRIEND_PATH_FRAG")
            transaction.commit()
        } else {
            locationFragment = supportFragmentManager.findFragmentByTag("FRIEND_LOCATION_FRAG") as FriendLocationFragment
            pathFragment = supportFragmentManager.findFragmentByTag("FRIEND_PATH_FRAG") as FriendPathFragment
        }
        // The first call passes true, so the path fragment is shown first.
        switchFragment(true)
    }

    /**
     * true shows pathFragment and hides locationFragment; false does the reverse. Both fragments
     * stay added, so their state survives switching.
     */
    private fun switchFragment(locationOrPath: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (locationOrPath) {
            transaction.show(pathFragment)
            transaction.hide(locationFragment)
        } else {
            transaction.show(locationFragment)
            transaction.hide(pathFragment)
        }
        // Allows the switch even if flagData changes after the activity state has been saved.
        transaction.commitAllowingStateLoss()
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.ivBack.setOnClickListener {
            finish()
        }
        val observed = intent.getParcelableExtra<ObserverObserved>("observer_observed")
        // Returning here means initFragments and the flagData observer never run, and
        // observerObserved is left unset.
        if (observed == null) {
            finish()
            return
        }
        this.observerObserved = observed
        initFragments(savedInstanceState)
        // Observing with the activity as lifecycle owner means switches happen only while it is
        // started.
        viewModel.flagData.observe(this, Observer {
            switchFragment(it)
        })
    }
}

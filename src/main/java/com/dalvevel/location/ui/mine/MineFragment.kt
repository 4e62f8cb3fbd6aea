/*
 * Shows the mine screen and binds MineViewModel into the layout after the activity is created.
 * Each time the fragment is shown or resumed, it posts a string on EventBus asking for the friend
 * count.
 */
package com.dalvevel.location.ui.mine

import android.os.Bundle
import com.liannai.zhaoren.R
import com.dalvevel.location.databinding.MineFragmentBinding
import com.dalvevel.location.ui.BaseBindingFragment
import org.greenrobot.eventbus.EventBus

class MineFragment : BaseBindingFragment<MineViewModel, MineFragmentBinding>() {
    override fun getLayoutId(): Int = R.layout.mine_fragment
    override fun getViewModelClass(): Class<MineViewModel> = MineViewModel::class.java

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setViewModel(viewModel)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            EventBus.getDefault().post("cn.mkcx.loc.ACTION_ON_GET_FRIEND_NUM")
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume go through onHiddenChanged, so resuming acts like being shown and
        // pausing posts nothing.
        onHiddenChanged(true)
    }

    override fun onResume() {
        super.onResume()
        onHiddenChanged(false)
    }


}

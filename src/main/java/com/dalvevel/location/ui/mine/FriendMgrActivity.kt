/*
 * Lists the user's added friends and lets each one be deleted after confirmation. The view model
 * owns the data: loadObservedList fetches it, the loading LiveData toggles a progress dialog, and
 * the layout's friends binding pushes each new list through updateAdapter into FriendMgrAdapter,
 * which renders rows with AddedFriendItemBinding.
 */
package com.dalvevel.location.ui.mine

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.Observer
import com.github.widget.listview.BaseListAdapter
import com.github.widget.listview.BaseViewHolder
import com.liannai.zhaoren.R
import com.dalvevel.location.data.entity.ObserverObserved
import com.dalvevel.location.databinding.AddedFriendItemBinding
import com.dalvevel.location.databinding.FriendMgrActivityBinding
import com.dalvevel.location.ui.BaseBindingActivity
import com.dalvevel.location.ui.dialog.ConfirmDialog
import com.dalvevel.location.ui.dialog.LoadingDialog

/**
 * 管理好友
 */
class FriendMgrActivity : BaseBindingActivity<FriendMgrViewModel, FriendMgrActivityBinding>() {
    /**
     * Built on first use by the loading observer.
     */
    private val loadDialog by lazy {
        LoadingDialog(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.friend_mgr_activity
    }

    override fun getViewModelClass(): Class<FriendMgrViewModel> {
        return FriendMgrViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.ivBack.setOnClickListener { finish() }
        // Installed before loading starts, because updateAdapter ignores a list view whose adapter
        // is not a FriendMgrAdapter.
        binding.friendList.adapter = FriendMgrAdapter(this, viewModel)

        viewModel.loading.observe(this, Observer {
            // A null or false value dismisses the dialog; only true shows it.
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        })
        viewModel.loadObservedList()
    }

    companion object {

        @BindingAdapter("friends", requireAll = false)
        @JvmStatic
        fun updateAdapter(lv: ListView, data: List<ObserverObserved>?) {
            // A null list is ignored, so the rows already shown stay as they are.
            if (data == null) {
                return
            }
            when (val adapter = lv.adapter) {
                is FriendMgrAdapter -> {
                    adapter.refresh(data)
                }
            }
        }
    }

    private class FriendMgrAdapter(val activity: Activity, private val viewModel: FriendMgrViewModel) : BaseListAdapter<ObserverObserved>(activity) {
        override fun createViewHolder(position: Int): BaseViewHolder<ObserverObserved> {
            return FriendMgrViewHolder()
        }

        inner class FriendMgrViewHolder : BaseViewHolder<ObserverObserved> {
            /**
             * Assigned in createView, so onBind needs createView to have run first on this holder.
             */
            private lateinit var binding: AddedFriendItemBinding
            override fun onBind(item: ObserverObserved, position: Int) {
                binding.item = item
                binding.executePendingBindings()
            }

            override fun createView(): View {
                val inflater = LayoutInflater.from(context)
                binding = AddedFriendItemBinding.inflate(inflater, null, false)
                binding.btnDelete.setOnClickListener {
                    ConfirmDialog(activity)
                        .setContent("确定删除好友吗？")
                        .setPositiveButton("确定") {
                            // binding.item is read at click time, so the row deletes whatever item
                            // it currently shows; this relies on onBind having set an item.
                            viewModel.deleteObserved(binding.item!!)
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
                return binding.root
            }
        }
    }
}

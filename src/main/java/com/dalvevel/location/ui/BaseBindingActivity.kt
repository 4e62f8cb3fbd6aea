/*
 * Creates the view model and the data binding in onCreate, so subclasses can use both right after
 * calling super.onCreate.
 */
package com.dalvevel.location.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

@SuppressLint("Registered")
abstract class BaseBindingActivity<VM : BaseViewModel, B : ViewDataBinding> : BaseActivity(),
    BindingHost<VM> {
    protected lateinit var viewModel: VM
    protected lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider keeps one instance across configuration changes, so bindLifecycle and
        // attach run again each time the activity is recreated.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        lifecycle.let {
            viewModel.bindLifecycle(it)
        }
        viewModel.attach(this)

        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.setLifecycleOwner(this)
    }

    /**
     * DataBindingUtil sets the layout through the layout-id overload, so leaving this one empty
     * only drops direct View calls.
     */
    override fun setContentView(view: View?) {
        //do nothing
    }
}

package com.dalvevel.location.ui

/**
 * What a binding screen supplies: its layout and the class of its view model.
 */
interface BindingHost<VM> {
    fun getLayoutId(): Int
    fun getViewModelClass(): Class<VM>
}

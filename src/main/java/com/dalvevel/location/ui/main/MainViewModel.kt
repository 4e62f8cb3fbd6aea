/*
 * Holds the selected bottom-tab index as LiveData, starting at 1; setTabIndex writes only when the
 * new index differs from the current value.
 */
package com.dalvevel.location.ui.main

import androidx.lifecycle.MutableLiveData
import com.dalvevel.location.ui.BaseViewModel

class MainViewModel : BaseViewModel() {
    /**
     * 底部Tab位置
     */
    val tabIndex = MutableLiveData<Int>()

    init {
        tabIndex.value = 1
    }

    fun setTabIndex(index: Int) {
        if (tabIndex.value == null || tabIndex.value != index) {
            //避免不必要的变更通知
            tabIndex.value = index
        }
    }
}

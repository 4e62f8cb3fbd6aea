/*
 * Holds a Boolean flag that starts false; setFlag writes it only when the value differs, so
 * observers see no repeated values.
 */
package com.dalvevel.location.ui.friend

import androidx.lifecycle.MutableLiveData
import com.dalvevel.location.ui.BaseViewModel

class FriendLocationViewModel:BaseViewModel() {

    val flagData = MutableLiveData<Boolean>().apply { this.value = false }

    fun setFlag(flag:Boolean) {
        if (flagData.value != flag)
            flagData.value = flag
    }

}

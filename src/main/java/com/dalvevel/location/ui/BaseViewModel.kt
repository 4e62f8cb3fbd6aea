package com.dalvevel.location.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel

/**
 * View model that also observes its host's lifecycle (subclasses override onCreate/onDestroy(owner)).
 */
abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {
    /** The activity or fragment last attached; dropped when the model is cleared. */
    private var host: Any? = null

    /** Adding the same observer twice is ignored by the lifecycle. */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun attach(host: Any) {
        this.host = host
    }

    override fun onCleared() {
        host = null
        super.onCleared()
    }
}

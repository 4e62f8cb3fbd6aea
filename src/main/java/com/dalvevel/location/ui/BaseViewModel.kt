package com.dalvevel.location.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel

/**
 * View model that also observes its host's lifecycle (subclasses override onCreate/onDestroy(owner)).
 */
abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {
    /** Adding the same observer twice is ignored by the lifecycle. */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /** Called with the activity or fragment; nothing reads it back. */
    fun attach(host: Any) {
    }
}

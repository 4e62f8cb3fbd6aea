package com.dalvevel.location.entity

/**
 * One-shot content for LiveData: getContentIfNotHandled() hands it out once.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}

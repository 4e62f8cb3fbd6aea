package com.dalvevel.location.entity

/**
 * An EventBus message: an action string and its payload.
 */
class EventData(val action: String, val data: Any)

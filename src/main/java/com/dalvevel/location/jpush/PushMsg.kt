package com.dalvevel.location.jpush

import com.dalvevel.location.entity.RealtimeLocation

/**
 * A push's custom message: {"msgType": "...", "location": {...}}. "2" = friend list changed,
 * "7" = a friend's latest location.
 */
class PushMsg {
    var msgType: String? = null
    var location: RealtimeLocation? = null
}

package com.dalvevel.location.ui.mine

import com.dalvevel.location.data.entity.Resp
import com.dalvevel.location.net.NetCallback

/**
 * Both callbacks ignore the outcome: the local logout goes on without waiting for the answer.
 */
class LogoutCallback internal constructor() : NetCallback<Resp>() {
    override fun onSuccess(resp: Resp) {
    }

    override fun onError(t: Throwable) {
    }
}

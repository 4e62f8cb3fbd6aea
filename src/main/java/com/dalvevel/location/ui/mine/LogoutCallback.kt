package com.dalvevel.location.ui.mine

import com.dalvevel.location.data.entity.Resp
import com.dalvevel.location.net.NetCallback

/**
 * Both callbacks ignore the outcome because logout finishes locally first.
 */
class LogoutCallback internal constructor() : NetCallback<Resp>() {
    override fun onSuccess(resp: Resp) {
    }

    override fun onError(t: Throwable) {
    }
}

package com.core.video.upnp.control.callback

import com.core.video.upnp.entity.IResponse

/** Result of a renderer action, delivered on the main thread. */
interface ControlCallback<T> {
    fun success(response: IResponse<T>?)
    fun fail(response: IResponse<T>?)
}

/** Result of a query action: [receive] gets the answer, then [success]. */
interface ControlReceiveCallback {
    fun receive(response: IResponse<out Any>?)
    fun success(response: IResponse<out Any>?)
    fun fail(response: IResponse<out Any>?)
}

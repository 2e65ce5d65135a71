package com.core.video.upnp.service.manager

import android.content.Context
import android.content.Intent
import com.core.video.upnp.entity.ClingDevice
import dlna.TransportState

/** Holds the chosen renderer and turns its AVTransport events into the app's broadcasts. */
class DeviceManager {
    var selectedDevice: ClingDevice? = null
        set(value) {
            if (field != value) unregisterAVTransport()
            field = value
        }

    private var subscribed: Pair<ClingDevice, (TransportState) -> Unit>? = null

    fun registerAVTransport(context: Context) {
        val device = selectedDevice ?: return
        unregisterAVTransport()
        val app = context.applicationContext
        val listener: (TransportState) -> Unit = { state ->
            val action = when (state) {
                TransportState.PLAYING -> "playing"
                TransportState.PAUSED_PLAYBACK -> "paused_playback"
                TransportState.STOPPED -> "stopped"
                TransportState.TRANSITIONING -> "transitioning"
                else -> null
            }
            if (action != null) app.sendBroadcast(Intent("com.zane.androidupnpdemo.action.$action").setPackage(app.packageName))
        }
        device.device.subscribe(listener)
        subscribed = device to listener
    }

    /** The cast screen shows no volume, so RenderingControl events need no subscriber. */
    fun registerRenderingControl(context: Context) = Unit

    private fun unregisterAVTransport() {
        subscribed?.let { (device, listener) -> device.device.unsubscribe(listener) }
        subscribed = null
    }

    fun destroy() {
        unregisterAVTransport()
        selectedDevice = null
    }
}

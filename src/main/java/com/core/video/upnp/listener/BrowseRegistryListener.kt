package com.core.video.upnp.listener

import android.os.Handler
import android.os.Looper
import com.core.video.upnp.entity.ClingDevice
import com.core.video.upnp.entity.ClingDeviceList
import com.core.video.upnp.entity.IDevice
import dlna.Lan
import dlna.Renderer

interface DeviceListChangedListener {
    fun onDeviceAdded(device: IDevice<*>?)
    fun onDeviceRemoved(device: IDevice<*>?)
}

/**
 * Keeps ClingDeviceList in step with the renderers the LAN announces and tells the listener, on
 * the main thread (announcements arrive on network threads).
 */
class BrowseRegistryListener : Lan.Listener {
    private var listener: DeviceListChangedListener? = null
    private val main = Handler(Looper.getMainLooper())

    fun setOnDeviceListChangedListener(listener: DeviceListChangedListener?) { this.listener = listener }

    override fun deviceAdded(device: Renderer) {
        val clingDevice = ClingDevice(device)
        ClingDeviceList.getInstance().add(clingDevice)
        main.post { listener?.onDeviceAdded(clingDevice) }
    }

    override fun deviceRemoved(device: Renderer) {
        val clingDevice = ClingDevice(device)
        ClingDeviceList.getInstance().remove(clingDevice)
        main.post { listener?.onDeviceRemoved(clingDevice) }
    }
}

package com.core.video.upnp.service.manager

import android.content.Context
import com.core.video.upnp.entity.ClingDevice
import com.core.video.upnp.entity.ClingDeviceList
import com.core.video.upnp.service.ClingUpnpService
import dlna.Lan

/** Entry to the control point: the bound UPnP service, the device manager and the renderers. */
class ClingManager private constructor() {
    private var upnpService: ClingUpnpService? = null
    private var deviceManager: DeviceManager? = null

    val registry: Lan get() = Lan

    fun setUpnpService(service: ClingUpnpService?) { upnpService = service }
    fun setDeviceManager(manager: DeviceManager) { deviceManager = manager }

    fun searchDevices() { upnpService?.search() }

    /** The renderers found so far, or null while the UPnP service is not bound. */
    fun getDmrDevices(): Collection<ClingDevice>? =
        if (upnpService == null) null else ClingDeviceList.getInstance().getClingDeviceList()

    var selectedDevice: ClingDevice?
        get() = deviceManager?.selectedDevice
        set(value) { deviceManager?.selectedDevice = value }

    fun registerAVTransport(context: Context) { deviceManager?.registerAVTransport(context) }
    fun registerRenderingControl(context: Context) { deviceManager?.registerRenderingControl(context) }

    fun destroy() {
        deviceManager?.destroy()
        deviceManager = null
        upnpService = null
    }

    companion object {
        private val instance = ClingManager()
        @JvmStatic fun getInstance() = instance
    }
}

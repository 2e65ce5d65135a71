package com.core.video.upnp.entity

/** The renderers found so far, shared by the cast views. */
class ClingDeviceList private constructor() {
    private val devices = ArrayList<ClingDevice>()

    @Synchronized fun getClingDeviceList(): List<ClingDevice> = ArrayList(devices)

    @Synchronized fun setClingDeviceList(list: Collection<ClingDevice>) {
        val copy = ArrayList(list)
        devices.clear()
        devices.addAll(copy)
    }

    @Synchronized fun add(device: ClingDevice) { if (device !in devices) devices.add(device) }
    @Synchronized fun remove(device: ClingDevice) { devices.remove(device) }
    @Synchronized fun destroy() = devices.clear()

    companion object {
        private val instance = ClingDeviceList()
        @JvmStatic fun getInstance() = instance
    }
}

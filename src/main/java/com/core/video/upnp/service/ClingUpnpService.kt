package com.core.video.upnp.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import dlna.Lan

/** The UPnP control point, bound while casting is possible: it browses the LAN for renderers. */
class ClingUpnpService : Service() {
    val registry: Lan get() = Lan

    inner class LocalBinder : Binder() {
        val service: ClingUpnpService get() = this@ClingUpnpService
    }

    private val binder = LocalBinder()

    override fun onBind(intent: Intent): IBinder = binder

    /** M-SEARCH for MediaRenderer devices; answers reach the registry's listeners. */
    fun search() = registry.search()
}

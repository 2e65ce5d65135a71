package com.core.video.upnp.entity

/** A device found on the LAN, wrapping what the UPnP layer knows of it. */
interface IDevice<T> {
    val device: T
}

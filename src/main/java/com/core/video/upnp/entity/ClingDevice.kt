package com.core.video.upnp.entity

import dlna.Renderer

/** A DLNA renderer found on the LAN; equal when it wraps the same renderer. */
data class ClingDevice(override val device: Renderer) : IDevice<Renderer>

package com.core.video.upnp.entity

import dlna.PositionInfo

/** The answer of a renderer action: the value on success, the error text on failure. */
interface IResponse<T> {
    val response: T
}

class ClingResponse<T>(override val response: T) : IResponse<T>

class ClingPositionResponse(override val response: PositionInfo) : IResponse<PositionInfo>

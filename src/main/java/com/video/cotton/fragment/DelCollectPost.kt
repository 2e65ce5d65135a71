/*
 * Fills a body request with the uuid from the details fragment and the detail's id as vod_id.
 */
package com.video.cotton.fragment

import com.video.cotton.bean.Detail
import com.drake.net.request.BodyRequest

class DelCollectPost(private val fragment: DetailsFragment, private val detail: Detail) :
    (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("uuid", fragment.uuid)
        request.param("vod_id", detail.id.toString())
    }

}

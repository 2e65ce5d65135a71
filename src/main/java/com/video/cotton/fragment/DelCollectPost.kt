package com.video.cotton.fragment

import com.video.cotton.bean.Detail
import f2.b

class DelCollectPost(private val fragment: DetailsFragment, private val detail: Detail) :
    (b) -> Unit {
    override fun invoke(request: b) {
        request.p("uuid", fragment.uuid)
        // uuid is always sent; vod_id is left out when detail.id is null.
        detail.id?.let { request.h.add("vod_id", it.toString()) }
    }

}

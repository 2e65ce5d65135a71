package com.video.cotton.fragment

import netrequest.RequestBuilder

/**
 * Adds the content as the gbook_content request parameter.
 */
internal class PostContentCallback(private val content: String) : (RequestBuilder) -> Unit {
    override fun invoke(it: RequestBuilder) {
        it.addParam("gbook_content", content)
    }

}

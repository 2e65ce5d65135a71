/*
 * Request step that adds the given text as the gbook_content parameter.
 */
package com.video.cotton.fragment

import com.drake.net.request.BodyRequest

internal class PostContentCallback(private val content: String) : (BodyRequest) -> Unit {
    override fun invoke(it: BodyRequest) {
        it.param("gbook_content", content)
    }

}

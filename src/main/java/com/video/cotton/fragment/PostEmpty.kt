/*
 * A shortcut for a coroutine POST whose reply is parsed as EmptyBean, passing url, tag and block
 * through.
 */
package com.video.cotton.fragment

import com.drake.net.Post
import com.video.cotton.bean.EmptyBean
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.postEmpty(url: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null) =
    Post<EmptyBean>(url, tag, block)

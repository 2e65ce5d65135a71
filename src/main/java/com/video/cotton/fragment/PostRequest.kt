package com.video.cotton.fragment

import com.drake.net.Post
import com.video.cotton.bean.EmptyBean
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope

// Posts to the url and converts the response to EmptyBean
fun CoroutineScope.postRequest(url: String, tag: Any?, block: (BodyRequest.() -> Unit)?) =
    Post<EmptyBean>(url, tag, block)

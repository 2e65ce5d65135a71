package com.video.cotton.fragment

import com.drake.net.Post
import com.video.cotton.bean.EmptyBean
import common.CoroutineScope
import netrequest.RequestBuilder

// Posts to the url and converts the response to EmptyBean
fun CoroutineScope.postRequest(url: String, tag: Any?, block: (RequestBuilder.() -> Unit)?) =
    Post<EmptyBean>(url, tag, block)

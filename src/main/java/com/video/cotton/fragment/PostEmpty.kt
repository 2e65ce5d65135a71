package com.video.cotton.fragment

import com.drake.net.Post
import com.video.cotton.bean.EmptyBean
import f2.b
import g9.x_2

/**
 * The reply is parsed as EmptyBean; tag and block pass straight to Post.
 */
fun x_2.postEmpty(url: String, tag: Any? = null, block: (b.() -> Unit)? = null) =
    Post<EmptyBean>(url, tag, block)

// Stand-in for Net (com.drake.net, not served by any registry): a hook that edits every request before it is sent.
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

fun interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}

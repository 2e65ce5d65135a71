// Stand-in for Net (com.drake.net, not served by any registry): coroutine HTTP requests over OkHttp.
// Get/Post start the request on IO and return a Deferred of the converter's result for the declared type.
package com.drake.net

import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlin.reflect.typeOf

inline fun <reified M> CoroutineScope.Get(path: String, tag: Any? = null, noinline block: (UrlRequest.() -> Unit)? = null): Deferred<M> =
    netAsync { Net.get(path, tag, block).await(typeOf<M>()) }

inline fun <reified M> CoroutineScope.Post(path: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null): Deferred<M> =
    netAsync { BodyRequest().apply { setPath(path); tag(tag); block?.invoke(this) }.await(typeOf<M>()) }

/** Child of this scope (cancelled with it) whose failure only surfaces through await(). */
@PublishedApi
internal fun <M> CoroutineScope.netAsync(block: suspend CoroutineScope.() -> M): Deferred<M> {
    val job = SupervisorJob(coroutineContext[Job])
    return async(Dispatchers.IO + job, block = block).also { job.complete() }
}

/** Requests run synchronously through execute<R>(). */
object Net {
    fun get(path: String, tag: Any? = null, block: (UrlRequest.() -> Unit)? = null) =
        UrlRequest().apply { setPath(path); tag(tag); block?.invoke(this) }
}

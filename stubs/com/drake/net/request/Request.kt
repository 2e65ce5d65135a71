// Stand-in for Net (com.drake.net, not served by any registry): request builders run through NetConfig.okHttpClient,
// with cache modes, downloads with progress, and failures mapped to Net exceptions.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.body.toNetResponseBody
import com.drake.net.cache.CacheMode
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NoCacheException
import com.drake.net.exception.URLParseException
import com.drake.net.interfaces.ProgressListener
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

enum class Method { GET, POST }

/** Carried as a request tag so NetConverter.DEFAULT knows where a File goes. */
class DownloadConfig(val dir: String?, val fileName: String?)

abstract class BaseRequest {
    open var method = Method.GET
    var httpUrl: HttpUrl.Builder = HttpUrl.Builder()
    var okHttpRequest: Request.Builder = Request.Builder()
    var converter: NetConverter = NetConfig.converter
    var okHttpClient: OkHttpClient = NetConfig.okHttpClient
    private var cacheMode: CacheMode? = null
    private var cacheKey: String? = null
    private var downloadDir: String? = null
    private var downloadFileName: String? = null
    private val downloadListeners = ConcurrentLinkedQueue<ProgressListener>()

    /** An absolute url, or a path resolved against NetConfig.host. */
    fun setPath(path: String?) {
        val p = path.orEmpty()
        val url = if (p.startsWith("http://", true) || p.startsWith("https://", true)) p
        else NetConfig.host.trimEnd('/') + "/" + p.trimStart('/')
        httpUrl = try { url.toHttpUrl().newBuilder() } catch (e: IllegalArgumentException) { throw URLParseException(url, e) }
    }

    fun tag(tag: Any?) { okHttpRequest.tag(tag) }
    fun addHeader(name: String, value: String) { okHttpRequest.addHeader(name, value) }
    fun setHeader(name: String, value: String) { okHttpRequest.header(name, value) }

    abstract fun param(name: String, value: String?)
    fun param(name: String, value: Number?) = param(name, value?.toString())
    fun param(name: String, value: Boolean?) = param(name, value?.toString())

    fun setCacheMode(mode: CacheMode) { cacheMode = mode }
    /** Defaults to method + url. */
    fun setCacheKey(key: String) { cacheKey = key }

    /** A directory, or the full path of the file when no file name is set and it is not an existing directory. */
    fun setDownloadDir(name: String?) { downloadDir = name }
    fun setDownloadDir(dir: File?) { downloadDir = dir?.absolutePath }
    fun setDownloadFileName(name: String?) { downloadFileName = name }
    fun addDownloadListener(listener: ProgressListener) { downloadListeners.add(listener) }

    protected open fun requestBody(): RequestBody? = null

    open fun buildRequest(): Request = apply { NetConfig.requestInterceptor?.interceptor(this) }.okHttpRequest.url(httpUrl.build()).method(method.name, requestBody())
        .tag(DownloadConfig::class.java, DownloadConfig(downloadDir, downloadFileName)).build()

    /** Runs the request on the calling thread. */
    inline fun <reified R> execute(): R = execute(typeOf<R>())

    @PublishedApi internal fun <R> execute(type: KType): R = perform(type) { it.execute() }

    @PublishedApi internal suspend fun <R> await(type: KType): R = perform(type) { call ->
        suspendCancellableCoroutine { cont ->
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) = cont.resume(response)
                override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)
            })
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    @Suppress("UNCHECKED_CAST")
    private inline fun <R> perform(type: KType, exec: (Call) -> Response): R {
        val request = buildRequest()
        val mode = cacheMode
        // Cached responses go to this stub's own files under cacheDir/net_cache, named by the md5
        // hex of the cache key, with no size limit, and readCache returns them as a bare 200 with
        // no headers or content type. Net instead keeps its cache in the OkHttp Cache set on the
        // client, which keeps the original response headers.
        val cacheFile = mode?.let { cacheFile(cacheKey ?: request.method + request.url) }
        val cached = if (mode == CacheMode.READ || mode == CacheMode.READ_THEN_REQUEST) readCache(request, cacheFile) else null
        if (cached == null && mode == CacheMode.READ) throw NoCacheException(request, "no cache for ${request.url}")
        val raw = cached ?: try {
            exec(okHttpClient.newCall(request)).let { if (cacheFile != null && it.isSuccessful) writeCache(it, cacheFile) else it }
        } catch (e: Throwable) {
            (if (mode == CacheMode.REQUEST_THEN_READ) readCache(request, cacheFile) else null) ?: throw failure(e, request)
        }
        val body = raw.body
        val response = if (downloadListeners.isEmpty() || body == null) raw
        else raw.newBuilder().body(body.toNetResponseBody(downloadListeners)).build()
        val result = try {
            converter.onConvert<R>(type.javaType, response)
        } catch (e: Throwable) {
            throw if (e is NetException || e is CancellationException) e else ConvertException(response, e.message, e)
        }
        if (result == null && !type.isMarkedNullable) throw ConvertException(response, "converter returned null for $type")
        return result as R
    }

    private fun failure(e: Throwable, request: Request): Throwable = when (e) {
        is NetException, is CancellationException -> e
        is SocketTimeoutException -> NetSocketTimeoutException(request, e.message, e)
        is ConnectException, is UnknownHostException, is NoRouteToHostException -> NetConnectException(request, e.message, e)
        is IOException -> HttpFailureException(request, e.message, e)
        else -> e
    }

    private fun cacheFile(key: String) = File(NetConfig.app.cacheDir, "net_cache/" + key.encodeUtf8().md5().hex())

    private fun readCache(request: Request, file: File?): Response? = file?.takeIf { it.isFile }?.let {
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(it.readBytes().toResponseBody()).build()
    }

    private fun writeCache(response: Response, file: File): Response {
        val body = response.body ?: return response
        val bytes = body.bytes()
        runCatching { file.parentFile?.mkdirs(); file.writeBytes(bytes) }
        return response.newBuilder().body(bytes.toResponseBody(body.contentType())).build()
    }
}

/** GET: param() adds query parameters. */
open class UrlRequest : BaseRequest() {
    override fun param(name: String, value: String?) { value?.let { httpUrl.addQueryParameter(name, it) } }
}

/** POST: a form body from param(), or the json() body. */
open class BodyRequest : BaseRequest() {
    override var method = Method.POST
    var body: RequestBody? = null
    var formBody = FormBody.Builder()

    override fun param(name: String, value: String?) = param(name, value, false)
    fun param(name: String, value: String?, encoded: Boolean) {
        value ?: return
        if (encoded) formBody.addEncoded(name, value) else formBody.add(name, value)
    }

    fun json(body: String?) { this.body = body.orEmpty().toRequestBody("application/json; charset=utf-8".toMediaType()) }
    fun json(body: JSONObject?) = json(body?.toString())

    override fun requestBody(): RequestBody = body ?: formBody.build()
}

// Stand-in for Net (com.drake.net, not served by any registry): the exceptions requests fail with.
package com.drake.net.exception

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Defines request failures as IOException subclasses, split by whether a response arrived; unlike
 * Net, whose NetException adds the request URL to getLocalizedMessage, this one keeps
 * IOException's plain message.
 */
open class NetException(open val request: Request, message: String? = null, cause: Throwable? = null) : IOException(message, cause)

/** Request failed before any response (I/O error). */
class HttpFailureException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class NetConnectException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class NetSocketTimeoutException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class NoCacheException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)

/** A response arrived but can't be used. */
open class HttpResponseException(open val response: Response, message: String? = null, cause: Throwable? = null) :
    NetException(response.request, message, cause)
class ResponseException(response: Response, message: String? = null, cause: Throwable? = null, val tag: Any? = null) :
    HttpResponseException(response, message, cause)
class RequestParamsException(response: Response, message: String? = null, cause: Throwable? = null) : HttpResponseException(response, message, cause)
class ServerResponseException(response: Response, message: String? = null, cause: Throwable? = null) : HttpResponseException(response, message, cause)
class ConvertException(response: Response, message: String? = null, cause: Throwable? = null) : HttpResponseException(response, message, cause)
class DownloadFileException(response: Response, message: String? = null, cause: Throwable? = null) : HttpResponseException(response, message, cause)

class URLParseException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

// Stand-in for Net (com.drake.net, not served by any registry): Net's helper in OkHttp's package that reads
// what a Request.Builder holds so far.
package okhttp3

object OkHttpUtils {
    /** The headers set on [builder] so far. */
    fun headers(builder: Request.Builder): Headers =
        (Request.Builder::class.java.getDeclaredField("headers").apply { isAccessible = true }.get(builder) as Headers.Builder).build()
}

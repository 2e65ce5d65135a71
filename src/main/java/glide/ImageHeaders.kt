package glide

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

/** Headers (Referer, User-Agent ...) that comic sources want on their image requests. */
object ImageHeaders {
    @JvmField val headers = LinkedHashMap<String, String>()

    /** [url] as a Glide model carrying the current headers. */
    @JvmStatic
    fun url(url: String): Any {
        if (!url.startsWith("http") || headers.isEmpty()) return url
        val builder = LazyHeaders.Builder()
        headers.forEach { (k, v) -> builder.addHeader(k, v) }
        return GlideUrl(url, builder.build())
    }
}

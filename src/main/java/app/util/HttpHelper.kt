package app.util

import org.jsoup.Connection
import org.jsoup.Jsoup
import java.net.URI
import java.net.URLEncoder

/** Page fetching for the rule engines: jsoup connections and URL helpers. */
object HttpHelper {
    const val USER_AGENT = "Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120 Mobile Safari/537.36"

    /** A GET/POST-ready connection that follows redirects; [charset] encodes form data. */
    @JvmStatic
    fun connect(url: String, charset: String?): Connection = Jsoup.connect(url)
        .userAgent(USER_AGENT)
        .timeout(15000)
        .ignoreContentType(true)
        .ignoreHttpErrors(false)
        .followRedirects(true)
        .apply { if (!charset.isNullOrEmpty()) postDataCharset(charset) }

    @JvmStatic
    fun encode(key: String, charset: String?): String =
        URLEncoder.encode(key, if (charset.isNullOrEmpty()) "UTF-8" else charset)

    /** [url] made absolute against [prefix] (a site root); absolute urls are kept. */
    @JvmStatic
    fun completeUrl(url: String, prefix: String?): String = when {
        url.isEmpty() || url.startsWith("http") -> url
        url.startsWith("//") -> "http:$url"
        prefix.isNullOrEmpty() -> url
        else -> prefix.trimEnd('/') + "/" + url.trimStart('/')
    }

    /** The authority (host and port) of [url]: the key book sources are stored under. */
    @JvmStatic
    fun getHost(url: String?): String = runCatching { URI(url ?: "").rawAuthority }.getOrNull() ?: ""

    @JvmStatic
    fun cleanText(text: String, regex: Regex): String = text.replace(regex, "").trim()
}

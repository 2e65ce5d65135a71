/*
 * Decides how a sniffed media URL gets played and hands the chosen URL to the caller. Remote M3U8
 * playlists are parsed on an IO thread, and if they have segments they are routed through the
 * shared LocalProxyServer instance. Other M3U8 URLs get its local proxy URL, and everything else
 * is returned unchanged. proxy keeps its coroutine scope in a field so that release can cancel it,
 * then clear the listener and reset the server. Any failure inside the scope falls back to the
 * original URL.
 */
package com.core.video.cache

import com.core.video.bean.SniffBean
import com.core.video.cache.hls.M3U8Utils
import com.drake.logcat.LogCat
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.withIO
import java.util.Locale

object LocalProxyManager {

    // 转发工具类

    /** Segments of the playlist being proxied (0: none, the original URL plays). */
    var segmentCount: Int = 0;
    var sniffKeywords = arrayOf("m3u8", "livetv", "mp4")
    // 转发服务
    var proxyServer: LocalProxyServer? = null

    var scope: AndroidScope? = null;

    /**
     * Keywords are tried in sniffKeywords order and the first hit wins. Because the whole
     * lowercased string is searched, "a.mp4?x=m3u8" matches "m3u8" first and is marked M3U8. With
     * no hit, url and isM3u8 are left unset.
     */
    fun String.parseSniffBean(): SniffBean {
        val bean = SniffBean()
        val toLowerUrl = lowercase(Locale.ROOT)
        val params = toLowerUrl.split("?")
        val domain = params[0]
        for (keyword in sniffKeywords) {
            if (domain.endsWith(keyword) || toLowerUrl.contains(keyword)) {
                bean.url = this
                bean.isM3u8 = keyword == "m3u8" || keyword == "livetv"
                break
            }
        }
        return bean
    }


    fun proxy(
        sniffBean: SniffBean,
        port: Int,
        onUrlReady: (String) -> Unit,
        progressCallback: (List<Int?>) -> Unit
    ) {
        // 创建协程作用域
        scope = com.drake.net.utils.scope {
            // Reset so a count from an earlier call is not left over.
            segmentCount = 0
            val url = sniffBean.url

            // The check is only a plain "http" prefix, so https URLs take this branch too.
            if (url.startsWith("http") && sniffBean.isM3u8) {
                // Remote M3U8
                proxyServer = LocalProxyServer.instance
                val isHxM3u8 = sniffBean.url.contains("hxm3u8")
                val matroskaBean = withIO {
                    M3U8Utils.parseNetworkM3u8Info(sniffBean, 0, sniffBean.header)
                }
                segmentCount = matroskaBean.segmentCount.toInt()
                LogCat.e(segmentCount.toString())
                // No segments means no local proxy, so the original URL is played.
                val matroskaBeanUrl = if (segmentCount != 0 && proxyServer != null) {
                    proxyServer!!.getProxyUrl(matroskaBean, port)
                } else {
                    sniffBean.url
                }
                onUrlReady(matroskaBeanUrl);
                // The listener is set only after onUrlReady, so progress is forwarded from then
                // on. It is skipped when proxyServer is null.
                proxyServer?.progressListener = object : LocalProxyServer.ProgressListener {
                    override fun onProgress(list: List<Int>) {
                        progressCallback(list);
                    }
                }

            } else if (sniffBean.isM3u8) {
                proxyServer = LocalProxyServer.instance
                val localUrl = proxyServer!!.getLocalProxyUrl(sniffBean.url)
                onUrlReady(localUrl);
            } else {
                onUrlReady(url);
            }

        }
        // 出错时回退到原始地址
        scope?.catch {
            onUrlReady(sniffBean.url);
        }
    }

    fun release() {
        LogCat.e("关闭代理")
        try {
            // Cancelling first stops any running proxy call before its listener and server are
            // cleared.
            scope?.cancel()
            scope = null

            // 清理 ProxyServer 的监听器
            proxyServer?.progressListener = null

            proxyServer?.reset()
            proxyServer = null
        } catch (e: Exception) {
            LogCat.e("Error during proxy release: ${e.message}")
        }
    }


}

package com.video.cotton.cast

import com.core.video.bean.SniffBean
import com.core.video.cache.LocalProxyManager
import com.core.video.cache.hls.M3U8Utils
import com.video.cotton.AppTest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The HLS proxy (LocalProxyManager/LocalProxyServer) against the replacement server's streams. */
class HlsProxyTest : AppTest() {
    @After
    fun release() = LocalProxyManager.release()

    private fun media(id: String) = "${server.base}/media/$id/0/index.m3u8"

    /** Proxies [url] as the player does and returns the URL the player is handed. */
    private fun proxy(url: String): String {
        var ready: String? = null
        LocalProxyManager.proxy(SniffBean(isM3u8 = true, url = url), 0, { ready = it }, {})
        runner.run(20) { ready != null }
        return ready!!
    }

    private fun read(url: String) = URL(url).openStream().use { it.readBytes() }
    private fun root(local: String) = local.substring(0, local.indexOf('/', "http://".length))
    /**
     * Segment lines of the local playlist end in .nb.
     */
    private fun segments(local: String) = String(read(local)).lines().filter { it.endsWith(".nb") }

    @Test
    fun segmentsArePrefetchedToDiskThenServedWithoutTheSource() {
        val plain = read("${server.base}/media/1001/0/0.ts")
        val local = proxy(media("1001"))
        assertTrue(local, local.startsWith("http://127.0.0.1:"))
        val segments = segments(local)
        assertEquals(3, segments.size)
        assertArrayEquals(plain, read(root(local) + segments[0]))
        // The prefetched segments are stored in a folder named by hashing the source URL with -0
        // appended.
        val dir = File(M3U8Utils.cacheRoot, M3U8Utils.hashName("${media("1001")}-0"))
        runner.run(10) { (0..2).all { File(dir, "video_$it.nb").length() == plain.size.toLong() } }
        // With the source server stopped, every segment must still come back, now from disk.
        server.stop()
        for (s in segments) assertArrayEquals(plain, read(root(local) + s))
    }

    @Test
    fun anAes128StreamWithoutIvDeciphersThroughTheProxy() {
        val plain = read("${server.base}/media/1001/0/0.ts")
        val local = proxy(media("1002"))
        val text = String(read(local))
        val keyPath = Regex("URI=\"([^\"]+)\"").find(text.lines().first { it.startsWith("#EXT-X-KEY") })!!.groupValues[1]
        assertTrue(keyPath, keyPath.startsWith("/") && keyPath.endsWith(".key"))
        val key = read(root(local) + keyPath)
        assertArrayEquals(read("${server.base}/media/1002/key"), key)
        // No IV attribute: a player takes the segment's sequence number, so the local playlist keeps the source's.
        val seq = Regex("#EXT-X-MEDIA-SEQUENCE:(\\d+)").find(text)!!.groupValues[1].toLong()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            .apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteBuffer.allocate(16).putLong(8, seq).array())) }
        assertArrayEquals(plain, cipher.doFinal(read(root(local) + segments(local)[0])))
    }

    @Test
    fun aBusyMasterPlaylistIsRetriedThenAVariantPlays() {
        // Passes only if the proxy gets past the master playlist to a variant, whose local
        // playlist lists three segments.
        val local = proxy(media("2002"))
        assertTrue(local, local.startsWith("http://127.0.0.1:"))
        assertEquals(3, segments(local).size)
    }

    @Test
    fun deadSourceFallsBackToOriginalUrl() {
        // The same path on port 1, where nothing listens.
        val dead = media("1001").replace(":${server.port}", ":1")
        assertEquals(dead, proxy(dead))
        val missing = "${server.base}/media/none/index.m3u8"
        // A missing path on a live server must also fall back to the URL as given.
        assertEquals(missing, proxy(missing))
    }
}

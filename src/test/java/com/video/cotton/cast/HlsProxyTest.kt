package com.video.cotton.cast

import com.core.video.bean.SniffBean
import com.core.video.cache.LocalProxyManager
import com.sun.net.httpserver.HttpServer
import com.video.cotton.AppTest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.InetSocketAddress
import java.net.URL
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The HLS proxy (LocalProxyManager/LocalProxyServer) against a small stream served on loopback. */
class HlsProxyTest : AppTest() {
    private lateinit var site: HttpServer
    private val hits = ConcurrentHashMap<String, AtomicInteger>()
    private val key = ByteArray(16) { it.toByte() }
    private val files = mutableMapOf<String, ByteArray>()

    @Before
    fun startSite() {
        files["/v/index.m3u8"] = playlist("", 6)
        files["/k/index.m3u8"] = playlist("#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n")
        files["/k/key.bin"] = key
        files["/m/master.m3u8"] = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\na.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2\nb.m3u8\n".toByteArray()
        files["/m/a.m3u8"] = playlist("")
        for (d in listOf("v", "k", "m")) for (i in 0..5) files["/$d/s$i.ts"] = "segment-$d-$i".toByteArray()
        for (i in 0..2) files["/k/s$i.ts"] = aes(Cipher.ENCRYPT_MODE, i.toLong(), "segment-k-$i".toByteArray())
        site = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        site.createContext("/") { ex ->
            val path = ex.requestURI.path
            hits.getOrPut(path) { AtomicInteger() }.incrementAndGet()
            val body = files[path]
            if (path == "/m/master.m3u8" && hits[path]!!.get() <= 2) {
                ex.sendResponseHeaders(503, -1); ex.close(); return@createContext
            }
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
        site.start()
    }

    @After
    fun stopSite() {
        LocalProxyManager.release()
        site.stop(0)
    }

    private fun playlist(keyLine: String, n: Int = 3) = ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n" +
        keyLine + (0 until n).joinToString("") { "#EXTINF:4.0,\ns$it.ts\n" } + "#EXT-X-ENDLIST\n").toByteArray()

    /** AES-128 with no IV attribute: the IV is the segment's media sequence number, 16 bytes big-endian. */
    private fun aes(mode: Int, seq: Long, data: ByteArray) = Cipher.getInstance("AES/CBC/PKCS5Padding")
        .apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(ByteBuffer.allocate(16).putLong(8, seq).array())) }.doFinal(data)

    private fun site(path: String) = "http://127.0.0.1:${site.address.port}$path"

    /** Proxies [url] as the player does and returns the URL the player is handed. */
    private fun proxy(url: String): String {
        var ready: String? = null
        LocalProxyManager.proxy(SniffBean(isM3u8 = true, url = url), 0, { ready = it }, {})
        runner.run(20) { ready != null }
        return ready!!
    }

    private fun read(url: String) = URL(url).openStream().use { it.readBytes() }

    @Test
    fun segmentIsFetchedOnceThenServedFromDisk() {
        val local = proxy(site("/v/index.m3u8"))
        assertTrue(local, local.startsWith("http://127.0.0.1:"))
        val lines = String(read(local)).lines()
        val first = lines.first { it.endsWith(".nb") }
        val base = local.substring(0, local.indexOf('/', "http://".length))
        assertArrayEquals(files["/v/s0.ts"], read(base + first))
        assertArrayEquals(files["/v/s0.ts"], read(base + first))
        assertEquals(1, hits["/v/s0.ts"]!!.get())
        // The following segments are prefetched to disk, each once.
        runner.run(10) { (0..5).all { hits["/v/s$it.ts"] != null } }
        assertEquals(listOf(1, 1, 1, 1, 1, 1), (0..5).map { hits["/v/s$it.ts"]?.get() ?: 0 })
    }

    @Test
    fun keyOfEncryptedPlaylistIsServedLocally() {
        val local = proxy(site("/k/index.m3u8"))
        val text = String(read(local))
        val keyLine = text.lines().first { it.startsWith("#EXT-X-KEY") }
        val keyPath = Regex("URI=\"([^\"]+)\"").find(keyLine)!!.groupValues[1]
        assertTrue(keyLine, keyPath.startsWith("/") && keyPath.endsWith(".key"))
        val base = local.substring(0, local.indexOf('/', "http://".length))
        assertArrayEquals(key, read(base + keyPath))
        assertEquals(1, hits["/k/key.bin"]!!.get())
        // The local playlist keeps the source's sequence, so the first segment deciphers as a player does it.
        val seq = Regex("#EXT-X-MEDIA-SEQUENCE:(\\d+)").find(text)!!.groupValues[1].toLong()
        assertEquals("segment-k-0", String(aes(Cipher.DECRYPT_MODE, seq, read(base + text.lines().first { it.endsWith(".nb") }))))
    }

    @Test
    fun masterPlaylistRetries503ThenPlaysFirstVariant() {
        val local = proxy(site("/m/master.m3u8"))
        assertTrue(local, local.startsWith("http://127.0.0.1:"))
        assertEquals(3, String(read(local)).lines().count { it.endsWith(".nb") })
        assertEquals(3, hits["/m/master.m3u8"]!!.get())
        assertEquals(null, hits["/m/b.m3u8"])
    }

    @Test
    fun deadSourceFallsBackToOriginalUrl() {
        val dead = site("/none/index.m3u8").replace(":${site.address.port}", ":1")
        assertEquals(dead, proxy(dead))
        val missing = site("/none/index.m3u8")
        assertEquals(missing, proxy(missing))
    }
}

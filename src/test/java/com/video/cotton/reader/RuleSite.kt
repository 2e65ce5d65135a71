package com.video.cotton.reader

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/** The small site the bundled novel, comic and game rules scrape (they name 127.0.0.1:18765). */
class RuleSite {
    val hits = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 18765), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.path
            synchronized(hits) { hits += ex.requestURI.toString() }
            val body = if (path.startsWith("/img/")) png() else page(path, ex.requestURI.query.orEmpty())?.toByteArray()
            ex.responseHeaders.add("Content-Type", if (path.startsWith("/img/")) "image/png" else "text/html; charset=utf-8")
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
        start()
    }

    fun stop() = server.stop(0)

    private fun html(body: String) = "<html><body>$body</body></html>"

    private fun page(path: String, query: String): String? = when (path) {
        "/book/search" -> html(if ("山海" in java.net.URLDecoder.decode(query, "UTF-8")) "<ul id='results'><li><a href='/book/1'>山海记</a></li></ul>" else "<ul id='results'></ul>")
        "/book/1" -> html("<h1 id='name'>山海记</h1><span id='author'>李白</span><img id='cover' src='/img/c.png'/>" +
            "<div id='intro'>一部书</div><ul id='chapters'><li><a href='/book/1/1'>第一章 出山</a></li><li><a href='/book/1/2'>第二章 入海</a></li></ul>")
        "/book/1/1" -> html("<div id='content'>山中第一章正文。</div>")
        "/book/1/2" -> html("<div id='content'>海上第二章正文。</div>")
        "/book2/search" -> html("<ul id='results'><li><a href='/book2/1'>山海记</a></li></ul>")
        "/book2/1" -> html("<h1 id='name'>山海记</h1><span id='author'>李白</span><div id='intro'>另一书源</div>" +
            "<ul id='chapters'><li><a href='/book2/1/1'>第一章 出山</a></li><li><a href='/book2/1/2'>第二章 入海</a></li></ul>")
        "/book2/1/1" -> html("<div id='content'>二源第一章正文。</div>")
        "/comic/search" -> html("<ul id='results'><li><a href='/comic/1' title='龙珠'>龙珠</a><img src='/img/c.png'/><span class='author'>鸟山</span></li></ul>")
        "/comic/1" -> html("<div id='intro'>漫画简介</div><ul id='chapters'><li><a href='/comic/1/1'>第1话</a></li><li><a href='/comic/1/2'>第2话</a></li></ul>")
        "/comic/1/1", "/comic/1/2" -> html("<div id=\"pics\"><img src=\"/img/p1.png\"/><img src=\"/img/p2.png\"/></div>")
        "/game/list", "/game/search" -> games(1)
        "/game/list2" -> games(2)
        "/game/1", "/game/2", "/game/3", "/game/4" -> html("<h1>游戏${path.last()}</h1>")
        else -> null
    }

    private fun games(page: Int) = html("<ul id='tags'><li><a href='/game/list'>全部</a></li><li><a href='/game/list'>益智</a></li></ul><ul id='games'>" +
        (1..2).joinToString("") { val n = (page - 1) * 2 + it; "<li><a href='/game/$n'>游戏$n</a><img src='/img/g$n.png'/><p>好玩$n</p></li>" } +
        "</ul>" + (if (page == 1) "<a id='next' href='/game/list2'>下一页</a>" else ""))

    /** A 4x4 red PNG written by hand (no Android encoder needed). */
    private fun png(): ByteArray {
        fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
            val b = java.nio.ByteBuffer.allocate(4).putInt(data.size).array(); out.write(b)
            val td = type.toByteArray() + data; out.write(td)
            out.write(java.nio.ByteBuffer.allocate(4).putInt(CRC32().apply { update(td) }.value.toInt()).array())
        }
        val raw = ByteArrayOutputStream().apply { repeat(4) { write(0); repeat(4) { write(byteArrayOf(-1, 0, 0)) } } }.toByteArray()
        val z = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(raw) } }.toByteArray()
        return ByteArrayOutputStream().apply {
            write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            chunk(this, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(4).putInt(4).put(8).put(2).put(0).put(0).put(0).array())
            chunk(this, "IDAT", z)
            chunk(this, "IEND", ByteArray(0))
        }.toByteArray()
    }
}

// Stand-in for the book, comic and game sites the bundled rules (src/main/assets) scrape, outside
// servers not to be had: a small HTTP server on 127.0.0.1:18765 serving the books, comics and games
// of data.json beside it, in the HTML shape the rules read. Searches match the query against titles.
package rulesite

import apiserver.png
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class RuleSite private constructor(private val http: HttpServer) {
    private val base = "http://127.0.0.1:${http.address.port}"
    private val data = JsonParser.parseString(File("stubs/rulesite/data.json").readText()).asJsonObject

    fun stop() = http.stop(0)

    private fun JsonObject.s(k: String) = get(k).asString
    private fun JsonObject.list(k: String) = getAsJsonArray(k)?.map { it.asJsonObject }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val q = ex.requestURI.rawQuery.orEmpty().split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
        val img = path.startsWith("/img/")
        // Every /img/ path, whatever it names, gets a picture built from the hash of the path
        // rather than a stored file, so unlike a real site no image request here ends in 404.
        val body = if (img) png(path.hashCode(), 9, 16) /* portrait: covers, comic pages, games */ else page(path.split("/").drop(1), q)?.let { "<html><body>$it</body></html>".toByteArray() }
        ex.responseHeaders.add("Content-Type", if (img) "image/png" else "text/html; charset=utf-8")
        ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        body?.let { ex.responseBody.write(it) }
        ex.close()
    }

    /** /{book,book2,comic}/search?q=, /<root>/<n> (a work), /<root>/<n>/<m> (a chapter); /game/... */
    private fun page(p: List<String>, q: Map<String, String>): String? {
        if (p[0] == "game") return games(p.getOrNull(1), q)
        val works = data.list(p[0]) ?: return null
        if (p.getOrNull(1) == "search") return "<ul id='results'>" + works.withIndex().filter { q["q"].orEmpty() in it.value.s("name") }.joinToString("") { (i, w) ->
            "<li><a href='/${p[0]}/${i + 1}' title='${w.s("name")}'>${w.s("name")}</a><img src='/img/${p[0]}${i + 1}.png'/><span class='author'>${w.s("author")}</span></li>"
        } + "</ul>"
        val w = works.getOrNull((p.getOrNull(1)?.toIntOrNull() ?: 0) - 1) ?: return null
        val chapters = w.list("chapters")!!
        if (p.size == 2) return "<h1 id='name'>${w.s("name")}</h1><span id='author'>${w.s("author")}</span><img id='cover' src='/img/${p[0]}${p[1]}.png'/>" +
            "<div id='intro'>${w.s("intro")}</div><ul id='chapters'>" + chapters.withIndex().joinToString("") { (i, c) -> "<li><a href='/${p[0]}/${p[1]}/${i + 1}'>${c.s("title")}</a></li>" } + "</ul>"
        val c = chapters.getOrNull((p[2].toIntOrNull() ?: 0) - 1) ?: return null
        return if (c.has("text")) "<div id='content'>${c.s("text")}</div>"
        else "<div id=\"pics\">" + (1..c.get("pages").asInt).joinToString("") { "<img src=\"/img/${p.joinToString("-")}-$it.png\"/>" } + "</div>"
    }

    /** /game/list?tag=&page= and /game/search?q= (two games a page, with the tag list), /game/<n> (a game). */
    private fun games(what: String?, q: Map<String, String>): String? {
        val g = data.getAsJsonObject("games")
        val all = g.list("list")!!.withIndex()
        what?.toIntOrNull()?.let { n -> return all.elementAtOrNull(n - 1)?.value?.let { "<h1>${it.s("name")}</h1><p>${it.s("intro")}</p>" } }
        if (what != "list" && what != "search") return null
        val (word, tag, page) = Triple(q["q"].orEmpty(), q["tag"].orEmpty(), q["page"]?.toInt() ?: 1)
        val found = all.filter { word in it.value.s("name") && tag in it.value.s("tag") }
        return "<ul id='tags'>" + g.getAsJsonArray("tags").joinToString("") { "<li><a href='/game/list?tag=${it.asString}'>${it.asString}</a></li>" } + "</ul><ul id='games'>" +
            found.drop((page - 1) * 2).take(2).joinToString("") { (i, x) ->
                "<li><a href='/game/${i + 1}'>${x.s("name")}</a><img src='$base/img/game${i + 1}.png'/><p>${x.s("intro")}</p></li>"
            } + "</ul>" + (if (found.size > page * 2) "<a id='next' href='/game/$what?q=$word&tag=$tag&page=${page + 1}'>下一页</a>" else "")
    }

    companion object {
        /** Starts the site on 127.0.0.1:18765, the address the bundled rules name. */
        fun start(): RuleSite {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 18765), 0)
            return RuleSite(http).also { http.createContext("/") { ex -> it.handle(ex) }; http.start() }
        }
    }
}

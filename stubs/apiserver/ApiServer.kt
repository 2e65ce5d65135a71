// Stand-in for the app's own API server (not to be had): a small HTTP server on 127.0.0.1 that
// serves the endpoints the app calls from data.json, in the app's {code, msg, data} envelope with
// `data` enciphered, and keeps users, play logs, favourites, comments, danmaku, feedback and
// invites in memory.
package apiserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/** The server's own copy of the app's cipher: AES/ECB/PKCS5, key = MD5 of the key text, Base64. */
internal object ServerCipher {
    private fun aes(mode: Int, key: String) = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
        init(mode, SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.toByteArray()), "AES"))
    }
    fun encrypt(text: String, key: String): String =
        Base64.getEncoder().encodeToString(aes(javax.crypto.Cipher.ENCRYPT_MODE, key).doFinal(text.toByteArray()))
    fun decrypt(data: String, key: String): String =
        String(aes(javax.crypto.Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(data)))
}

private val gson = Gson()
private fun obj(vararg p: Pair<String, Any?>) = JsonObject().apply { p.forEach { (k, v) -> add(k, gson.toJsonTree(v)) } }
private fun arr(items: Iterable<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }
private fun JsonObject.s(k: String): String =
    get(k)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
private fun JsonObject.num(k: String) = s(k).toDoubleOrNull() ?: 0.0
private fun JsonObject.list(k: String): List<JsonObject> = get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
private fun JsonObject.strs(k: String): List<String> = get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
private fun <T> List<T>.page(page: Int, size: Int) = drop((page - 1).coerceAtLeast(0) * size).take(size)
private fun String.all() = isEmpty() || this == "all"
private fun stamp() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

/** A picture in one colour of its own (from [seed]), landscape unless told otherwise; the rule site draws with it too. */
internal fun png(seed: Int, width: Int = 16, height: Int = 9): ByteArray {
    val img = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until width) for (y in 0 until height) img.setRGB(x, y, seed and 0x7F7F7F or 0x404040)
    return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
}

private class Fail(msg: String, val status: Int = 200) : Exception(msg)
private class Out(val status: Int, val type: String, val bytes: ByteArray)
private class User(val id: Int, val account: String, val password: String)

/** One request: lower-cased path, query and form/JSON body parameters (first value wins), headers. */
private class Req(ex: HttpExchange) {
    val path: String = ex.requestURI.rawPath.lowercase()
    val headers = ex.requestHeaders
    val body = ex.requestBody.readBytes().toString(Charsets.UTF_8).trim()
    val json: JsonObject? = if (body.startsWith("{")) JsonParser.parseString(body).asJsonObject else null
    val params = HashMap<String, String>()
    init {
        form(ex.requestURI.rawQuery ?: "")
        if (json == null) form(body) else json.entrySet().forEach { (k, v) -> if (v.isJsonPrimitive) params.putIfAbsent(k, v.asString) }
    }
    private fun form(text: String) = text.split("&").filter { it.isNotEmpty() }.forEach {
        val i = it.indexOf('=')
        val dec = { s: String -> URLDecoder.decode(s, "UTF-8") }
        params.putIfAbsent(dec(if (i < 0) it else it.substring(0, i)), if (i < 0) "" else dec(it.substring(i + 1)))
    }
    operator fun get(k: String) = params[k] ?: ""
    fun int(k: String, d: Int) = params[k]?.toIntOrNull() ?: d
    /** Items of a JSON `{list:[...]}` body, else the body or the parameters as one item. */
    fun items(): List<JsonObject> = json?.list("list")?.takeIf { it.isNotEmpty() }
        ?: listOf(json ?: JsonObject().apply { params.forEach { (k, v) -> addProperty(k, v) } })
}

class ApiServer private constructor(private val http: HttpServer, private val pool: ExecutorService, dataText: String) {
    val port: Int = http.address.port
    val base = "http://127.0.0.1:$port"
    private val data = JsonParser.parseString(dataText.replace("{base}", base)).asJsonObject
    private val config = data.getAsJsonObject("config")
    private val key = config.getAsJsonObject("distributor").s("data")
    private val videos = data.list("videos").associateBy { it.s("id") }
    private val plain = videos.values.filter { it.s("live").isEmpty() }

    private val users = ArrayList<User>()
    private val tokens = HashMap<String, User>()
    private val playLogs = HashMap<String, LinkedHashMap<String, JsonObject>>()
    private val collects = HashMap<String, LinkedHashMap<String, JsonObject>>()
    private val comments = ArrayList<JsonObject>()
    private val danmaku = HashMap<String, MutableList<JsonObject>>()
    private val feedback = ArrayList<JsonObject>()
    private val codes = HashMap<String, String>()
    private val parents = HashMap<String, String>()
    private val shares = HashMap<String, Int>()
    private val playlistHits = HashMap<String, Int>()

    init {
        data.list("comments").forEach { addComment(it.s("vod_id"), it.s("user_name"), it.s("content")) }
        data.getAsJsonObject("danmaku")?.entrySet()?.forEach { (id, l) -> l.asJsonArray.forEach { addDanmu(id, it.asJsonObject) } }
        http.createContext("/") { ex -> handle(ex) }
        http.executor = pool
    }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        val out = try {
            val r = Req(ex)
            synchronized(this) { route(r) }
        } catch (e: Fail) {
            json(obj("code" to if (e.status == 401) 401 else 0, "msg" to e.message), e.status)
        } catch (e: Exception) {
            json(obj("code" to 0, "msg" to e.toString()), 500)
        }
        ex.responseHeaders.set("Content-Type", out.type)
        ex.sendResponseHeaders(out.status, if (out.bytes.isEmpty()) -1 else out.bytes.size.toLong())
        if (out.bytes.isNotEmpty()) ex.responseBody.use { it.write(out.bytes) }
        ex.close()
    }

    private fun json(x: JsonElement, status: Int = 200) = Out(status, "application/json; charset=utf-8", x.toString().toByteArray())
    /** Success envelope with `data` enciphered under [k] (the config key unless told otherwise). */
    private fun ok(x: JsonElement, k: String = key) = json(obj("code" to 1, "msg" to "ok", "data" to ServerCipher.encrypt(x.toString(), k)))
    /** Success without data: the app parses such a body as EmptyBean and shows `msg`. */
    private fun done(msg: String) = json(obj("code" to 1, "msg" to msg, "data" to ""))

    private fun route(r: Req): Out = when (r.path) {
        "/yangcong.json" -> ok(obj("domain_up_ver" to config.s("domain_up_ver").toInt(), "api" to listOf(base), "dmk" to listOf(base)), "")
        "/api/common/config" -> ok(config, "")
        "/api/common/shareconfig" -> owner(r).let { who ->
            val s = data.getAsJsonObject("share")
            ok(obj("compulsory_share_switch" to s.s("compulsory_share_switch").toInt(), "compulsory_share_count" to s.s("compulsory_share_count").toInt(),
                "parent_invite_code" to (parents[who] ?: ""), "user_invite_code" to codeOf(who), "user_share_count" to (shares[who] ?: 0)))
        }
        "/api/common/version" -> ok(data.get("version"))
        "/api/common/article" -> json(obj("code" to 1, "msg" to "ok", "data" to ServerCipher.encrypt(data.s("article"), key)))
        "/api/common/feedback" -> {
            val text = r["gbook_content"].ifBlank { throw Fail("请输入反馈内容") }
            feedback.add(obj("owner" to owner(r), "content" to text, "create_time" to stamp()))
            done("提交成功，感谢反馈")
        }
        "/api/common/feedbacklist" -> owner(r).let { who -> ok(arr(feedback.filter { it.s("owner") == who })) }
        "/api/user/register" -> {
            val account = r["account"].ifBlank { throw Fail("请输入账号") }
            val password = r["password"].ifBlank { throw Fail("请输入密码") }
            if (users.any { it.account == account }) throw Fail("账号已存在")
            val invite = r["invitecode"].ifEmpty { r["invite_code"] }
            if (invite.isNotEmpty() && invite !in codes.values) throw Fail("邀请码不存在")
            val user = User(users.size + 1, account, password).also { users.add(it) }
            if (invite.isNotEmpty()) bind("u${user.id}", invite)
            ok(obj("userinfo" to info(user)))
        }
        "/api/user/login" -> {
            val user = users.find { it.account == r["account"] && it.password == r["password"] } ?: throw Fail("账号或密码错误")
            ok(obj("userinfo" to info(user)))
        }
        "/api/user/info" -> (user(r) ?: throw Fail("请先登录", 401)).let { u -> ok(obj("userinfo" to info(u, r.headers.getFirst("token")))) }
        "/api/user/bindinvite" -> {
            bind(owner(r), r["invitecode"].ifBlank { throw Fail("请输入邀请码") })
            done("绑定成功")
        }
        "/api/userlog/getplaylog" -> ok(arr(playLogs[owner(r)].orEmpty().values.sortedByDescending { it.s("create_time").toLongOrNull() ?: 0 }))
        "/api/userlog/getcollect" -> ok(arr(collects[owner(r)].orEmpty().values.sortedByDescending { it.s("create_time").toLongOrNull() ?: 0 }))
        "/api/userlog/addplaylog" -> {
            val logs = playLogs.getOrPut(owner(r)) { LinkedHashMap() }
            r.items().forEach { i ->
                val v = videos[vodId(i)]
                logs[vodId(i)] = obj("create_time" to i.s("create_time").ifEmpty { "${System.currentTimeMillis()}" },
                    "play_ratio" to i.s("play_ratio"), "play_time" to i.s("play_time"), "plot_index" to i.s("plot_index"),
                    "plot_name" to i.s("plot_name"), "vod_id" to vodId(i), "vod_name" to i.s("vod_name").ifEmpty { v?.s("title") ?: "" },
                    "vod_pic" to i.s("vod_pic").ifEmpty { v?.let { pic(it) } ?: "" })
            }
            done("同步成功")
        }
        "/api/userlog/addcollect" -> {
            val list = collects.getOrPut(owner(r)) { LinkedHashMap() }
            r.items().forEach { i ->
                val v = videos[vodId(i)]
                list[vodId(i)] = obj("create_time" to i.s("create_time").ifEmpty { "${System.currentTimeMillis()}" },
                    "vod_blurb" to i.s("vod_blurb").ifEmpty { v?.s("blurb") ?: "" }, "vod_id" to vodId(i),
                    "vod_name" to i.s("vod_name").ifEmpty { v?.s("title") ?: "" }, "vod_pic" to i.s("vod_pic").ifEmpty { v?.let { pic(it) } ?: "" })
            }
            done("收藏成功")
        }
        "/api/userlog/delplaylog" -> delete(playLogs, r, "删除成功")
        "/api/userlog/delcollect" -> delete(collects, r, "取消收藏成功")
        "/api/index/index" -> if (r["type"].isEmpty()) ok(home()) else {
            val list = if (r["type"] == "tuijian") plain else plain.filter { it.s("tag") == r["type"] }
            ok(arr(list.page(r.int("page", 2) - 1, 6).map { obj("id" to it.s("id"), "pic" to pic(it), "title" to it.s("title")) }))
        }
        "/api/index/detail" -> {
            val v = videos[r["id"]] ?: throw Fail("视频不存在")
            val guess = plain.filter { it !== v && it.s("type") == v.s("type") }.take(6)
            ok(obj("detail" to detail(v), "guess" to arr(guess.map { obj("id" to it.s("id"), "pic" to pic(it), "title" to it.s("title")) }),
                "barrage" to arr(danmaku["${v.s("id")}-0"].orEmpty().takeLast(10).map { obj("text" to it.s("text")) })))
        }
        "/api/film/library" -> {
            val list = plain.filter {
                (r["type"].all() || it.s("type") == r["type"]) && (r["ext_type"].all() || it.s("ext") == r["ext_type"]) &&
                    (r["area"].all() || r["area"] in it.strs("area")) && (r["year"].all() || it.s("year") == r["year"])
            }.sortedByDescending { it.num(if (r["by"].all()) "year" else r["by"]) }
            ok(obj("Classify" to data.get("classify"),
                "Library" to arr(list.page(r.int("page", 1), 18).map { obj("id" to it.s("id"), "pic" to pic(it), "title" to it.s("title"), "type" to 0) })))
        }
        "/api/ranking/classify" -> ok(obj("result" to data.get("ranks")))
        "/api/ranking/index" -> {
            val list = plain.filter { r["type"].all() || it.s("type") == r["type"] }.sortedByDescending { it.num("hits") }
            ok(obj("result" to arr(list.page(r.int("page", 1), 10).map {
                obj("id" to it.s("id"), "pic" to pic(it), "title" to it.s("title"), "year" to it.s("year"), "remarks" to it.s("remarks"),
                    "area" to it.strs("area"), "actors" to it.strs("actors"))
            })))
        }
        "/api/topic/index" -> ok(obj("topics" to arr(data.list("topics").page(r.int("page", 1), r.int("size", 5)).map {
            obj("topic_id" to it.s("topic_id"), "topic_name" to it.s("topic_name"), "topic_blurb" to it.s("topic_blurb"),
                "topic_pic" to "$base/img/t${it.s("topic_id")}.png", "topic_pic_slide" to "$base/img/t${it.s("topic_id")}.png",
                "topic_sub" to it.s("topic_sub"), "count" to it.strs("ids").size)
        })))
        "/api/topic/details" -> {
            val topic = data.list("topics").find { it.s("topic_id") == r["id"] } ?: throw Fail("专题不存在")
            ok(obj("topic_details" to arr(topic.strs("ids").mapNotNull { videos[it] }.page(r.int("page", 1), r.int("size", 9)).map {
                obj("type_id" to it.s("type").toInt(), "vod_id" to it.s("id").toInt(), "vod_name" to it.s("title"), "vod_pic" to pic(it),
                    "vod_pic_slide" to pic(it), "vod_remarks" to it.s("remarks"), "vod_score" to it.s("score"), "type" to 0)
            })))
        }
        "/api/search/searchtitle" -> ok(arr(plain.filter { match(it, r["keyword"]) }.take(10).map { obj("vod_name" to it.s("title")) }))
        "/api/search/searchvideo" -> ok(arr(plain.filter { match(it, r["keyword"]) }.page(r.int("page", 1), r.int("pagesize", 10)).map {
            obj("id" to it.s("id"), "title" to it.s("title"), "pic" to pic(it), "blurb" to it.s("blurb"), "score" to it.s("score"),
                "year" to it.s("year"), "type_name" to it.s("type_name"), "area" to it.strs("area"), "lang" to it.strs("lang"))
        }))
        "/api/comment/list" -> ok(arr(comments.filter { it.s("vod_id") == r["id"] }.reversed().page(r.int("page", 1), 20)
            .map { c -> obj("id" to c.s("id").toInt(), "avatar" to c.s("avatar"), "content" to c.s("content"), "createtime" to c.s("createtime"), "user_name" to c.s("user_name")) }))
        "/api/comment/publish" -> {
            addComment(r["vod_id"].ifBlank { throw Fail("缺少视频") }, user(r)?.account ?: "游客", r["content"].ifBlank { throw Fail("请输入评论内容") })
            done("评论成功")
        }
        "/api/literature/novel" -> ok(data.get("novel"))
        "/api/literature/cartoon" -> ok(data.get("cartoon"))
        "/api/live/list" -> {
            val v = videos.values.find { it.s("live") == r["type"] } ?: throw Fail("没有该分类")
            ok(arr(episodes(v).mapIndexed { i, name ->
                obj("cat_name" to v.s("title"), "cat_type" to r["type"], "tv_logo" to pic(v), "tvname" to name, "url" to media(v.s("id"), i))
            }))
        }
        "/api/m3u8api/play.m3u8" -> {
            val auth = runCatching { JsonParser.parseString(ServerCipher.decrypt(r["data"], key)).asJsonObject }.getOrNull() ?: throw Fail("forbidden", 403)
            playlist(auth.s("st"))
        }
        "/api/parse/json", "/api/parse/wj" -> {
            val m = Regex("/vod/(\\d+)/(\\d+)").find(r["url"])
            val v = m?.let { videos[it.groupValues[1]] }
            if (v == null || m.groupValues[2].toInt() >= episodes(v).size) json(obj("code" to 0, "msg" to "解析失败")) else {
                val res = obj("code" to 200, "url" to media(v.s("id"), m.groupValues[2].toInt()), "type" to "m3u8")
                json(if (r.path.endsWith("wj")) obj("code" to 200, "data" to ServerCipher.encrypt(res.toString(), key)) else res)
            }
        }
        "/dmku/index.php" -> when (r["ac"]) {
            "get" -> danmaku[r["id"]].orEmpty().let { l -> json(obj("code" to 200, "message" to "ok", "data" to obj("danmus" to arr(l), "danum_count" to l.size))) }
            "add" -> {
                val d = r.json ?: throw Fail("无弹幕")
                addDanmu(d.s("player").ifEmpty { throw Fail("缺少视频") }, d.apply { add("videotime", get("time")) })
                json(obj("code" to 200, "message" to "发送成功"))
            }
            else -> throw Fail("未知操作", 404)
        }
        "/download/app.apk" -> Out(200, "application/vnd.android.package-archive", ByteArray(1024))
        else -> when {
            r.path.startsWith("/media/") -> playlistOrSegment(r.path)
            r.path.startsWith("/img/") -> Out(200, "image/png", png(r.path.hashCode()))
            else -> throw Fail("not found", 404)
        }
    }

    // --- state helpers ---
    private fun user(r: Req): User? = tokens[r.headers.getFirst("token") ?: r["token"]]
    /** Whose data a request touches: the logged-in user, else the device uuid. */
    private fun owner(r: Req) = user(r)?.let { "u${it.id}" } ?: r.headers.getFirst("uuid")?.takeIf { it.isNotEmpty() } ?: r["uuid"].ifEmpty { "guest" }
    private fun info(u: User, token: String? = null): JsonObject {
        val t = token ?: UUID.randomUUID().toString().replace("-", "").also { tokens[it] = u }
        return obj("avatar" to "$base/img/u${u.id}.png", "token" to t, "user_id" to u.id, "user_name" to u.account,
            "user_nick_name" to u.account, "user_phone" to "", "user_points" to (shares["u${u.id}"] ?: 0))
    }
    private fun codeOf(who: String) = codes.getOrPut(who) { "LC${1000 + codes.size}" }
    private fun bind(who: String, code: String) {
        val host = codes.entries.find { it.value.equals(code, true) }?.key ?: throw Fail("邀请码不存在")
        if (host == who) throw Fail("不能绑定自己的邀请码")
        if (parents.containsKey(who)) throw Fail("已经绑定过邀请码")
        parents[who] = codes.getValue(host)
        shares[host] = (shares[host] ?: 0) + 1
    }
    private fun vodId(i: JsonObject) = i.s("vod_id").ifEmpty { throw Fail("缺少vod_id") }
    private fun delete(store: HashMap<String, LinkedHashMap<String, JsonObject>>, r: Req, msg: String): Out {
        val ids = r["vod_id"].split(",").filter { it.isNotEmpty() } + r.json?.list("list").orEmpty().map { it.s("vod_id") }
        store[owner(r)]?.keys?.removeAll(ids.toSet())
        return done(msg)
    }
    private fun addComment(vodId: String, name: String, content: String) = comments.add(obj("id" to comments.size + 1, "vod_id" to vodId,
        "avatar" to "$base/img/c${comments.size + 1}.png", "content" to content, "createtime" to stamp(), "user_name" to name))
    private fun addDanmu(id: String, d: JsonObject) = danmaku.getOrPut(id) { ArrayList() }.add(obj("color" to d.s("color").ifEmpty { "#FFFFFF" },
        "size" to d.s("size").ifEmpty { "25" }, "text" to d.s("text"), "type" to d.s("type").ifEmpty { "0" },
        "videotime" to d.num("videotime"), "time" to System.currentTimeMillis() / 1000))

    // --- data views ---
    private fun pic(v: JsonObject) = v.s("pic").ifEmpty { "$base/img/v${v.s("id")}.png" }
    private fun media(id: String, ep: Int) = "$base/media/$id/$ep/index.m3u8"
    private fun match(v: JsonObject, kw: String) = kw.isNotBlank() && (v.s("title").contains(kw, true) || v.strs("actors").any { it.contains(kw, true) })
    private fun episodes(v: JsonObject): List<String> = v.get("episodes").let { e ->
        when {
            e == null -> listOf("正片")
            e.isJsonArray -> e.asJsonArray.map { it.asString }
            e.asInt == 1 -> listOf("正片")
            else -> (1..e.asInt).map { "第${it}集" }
        }
    }
    private fun home() = arr(data.list("home").map { h ->
        obj("type" to h.s("type"), "name" to h.s("name"), "is_show" to h.s("is_show").ifEmpty { "1" }.toInt(),
            "banners" to arr(h.strs("banners").mapNotNull { videos[it] }.mapIndexed { i, v ->
                obj("banner_type" to 1, "banner_url" to "", "id" to v.s("id").toInt(), "photoType" to "video", "picUrl" to pic(v), "sort" to i, "title" to v.s("title"), "type" to 1)
            }),
            "list" to arr(h.list("list").map { l ->
                obj("cat_name" to l.s("cat_name"), "layout" to l.s("layout").ifEmpty { "2" }.toInt(),
                    "vidoes" to arr(l.strs("ids").mapNotNull { videos[it] }.map { obj("id" to it.s("id").toInt(), "pic" to pic(it), "title" to it.s("title")) }))
            }))
    })
    /** Detail with its sources: live → one direct "livetv" line; else a direct line, a parsed line and an m3u8api line. */
    private fun detail(v: JsonObject): JsonObject {
        val id = v.s("id")
        val eps = episodes(v)
        // Lines whose files the server no longer has: their playlists answer 404.
        val gone = v.strs("gone_lines")
        fun line(key: String, name: String, parse: Boolean, url: (Int) -> String, api: Boolean = false) = obj("key" to key, "name" to name,
            "sort" to "1", "referer" to base, "player_kernel" to "exo", "parseList" to if (parse) config.get("parsing") else JsonArray(),
            "datas" to arr(eps.mapIndexed { i, n ->
                obj("play_url" to if (key in gone) "$base/media/$id/gone.m3u8" else url(i), "text" to n, "m3u8api" to if (api) "$base/api/m3u8api/play.m3u8?data=" else null,
                    "timestamp" to if (api) System.currentTimeMillis() / 1000 else 0)
            }))
        val players = if (v.s("live").isNotEmpty()) listOf(line("livetv", "直播", false, { media(id, it) }))
        else listOf(line("local", "线路一", false, { media(id, it) }), line("jx", "线路二", true, { "$base/vod/$id/$it" }),
            line("m3u8", "线路三", false, { media(id, it) }, api = true))
        return obj("id" to id.toInt(), "title" to v.s("title"), "pic" to pic(v), "score" to v.s("score"), "year" to v.s("year"),
            "blurb" to v.s("blurb"), "type_name" to v.s("type_name"), "area" to v.strs("area"), "actors" to v.strs("actors"),
            "director" to v.strs("director"), "type_id_1" to v.s("type_id_1").ifEmpty { v.s("type") }.toInt(),
            "advert_switch" to v.s("advert_switch").ifEmpty { "off" }, "players" to arr(players))
    }

    // --- media ---
    private fun playlistOrSegment(path: String): Out {
        val seg = Regex("/media/(\\d+)/(\\d+)/(\\d+)\\.ts").matchEntire(path)
        val key = Regex("/media/(\\d+)/key").matchEntire(path)?.let { videos[it.groupValues[1]]?.s("key")?.ifEmpty { null } }
        val v = seg?.let { videos[it.groupValues[1]] }
        return when {
            key != null -> Out(200, "application/octet-stream", hex(key))
            v == null -> playlist(path)
            v.s("key").isEmpty() -> Out(200, "video/mp2t", ts)
            // AES-128 with no IV attribute: the IV is the segment's media sequence number, big-endian.
            else -> Out(200, "video/mp2t", javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                init(javax.crypto.Cipher.ENCRYPT_MODE, SecretKeySpec(hex(v.s("key")), "AES"),
                    javax.crypto.spec.IvParameterSpec(java.nio.ByteBuffer.allocate(16).putLong(8, seg.groupValues[3].toLong()).array()))
            }.doFinal(ts))
        }
    }
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    /**
     * An HLS playlist of three 2-second segments for /media/<id>/<episode>/index.m3u8. A video's
     * "busy" N answers its first N playlist requests with 503, "master" makes index.m3u8 a master
     * playlist of two variants, "key" enciphers the segments (AES-128, key at /media/<id>/key).
     */
    private fun playlist(url: String): Out {
        val m = Regex("/media/(\\d+)/(\\d+)/(index|media)\\.m3u8").find(url) ?: throw Fail("not found", 404)
        val (id, ep, name) = m.destructured
        val v = videos[id]?.takeIf { ep.toInt() < episodes(it).size } ?: throw Fail("not found", 404)
        playlistHits[id] = (playlistHits[id] ?: 0) + 1
        if (playlistHits[id]!! <= v.num("busy")) throw Fail("busy", 503)
        if (name == "index" && v.has("master")) return Out(200, "application/vnd.apple.mpegurl",
            "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nmedia.m3u8?hd\n#EXT-X-STREAM-INF:BANDWIDTH=400000\nmedia.m3u8\n".toByteArray())
        val text = buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n")
            if (v.s("key").isNotEmpty()) append("#EXT-X-KEY:METHOD=AES-128,URI=\"$base/media/$id/key\"\n")
            repeat(3) { append("#EXTINF:2.0,\n$base/media/${v.s("id")}/$ep/$it.ts\n") }
            append("#EXT-X-ENDLIST\n")
        }
        return Out(200, "application/vnd.apple.mpegurl", text.toByteArray())
    }
    /** A tiny MPEG-TS segment: null packets only. */
    private val ts = ByteArray(188 * 8) { when (it % 188) { 0 -> 0x47; 1 -> 0x1F; 3 -> 0x10; else -> -1 }.toByte() }

    companion object {
        /** Starts the server on 127.0.0.1:[port] (0 = any free port); [port] of the result is the bound one. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, dataText: String = loadData()): ApiServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val pool = Executors.newCachedThreadPool { Thread(it, "apiserver").apply { isDaemon = true } }
            return ApiServer(http, pool, dataText).also { http.start() }
        }

        /** data.json: system property `apiserver.data`, else the class-path resource, else stubs/apiserver/data.json. */
        @JvmStatic
        fun loadData(): String = System.getProperty("apiserver.data")?.let { File(it).readText() }
            ?: ApiServer::class.java.getResourceAsStream("/apiserver/data.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: File("stubs/apiserver/data.json").readText()

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8090)
            println("API server on ${server.base}")
        }
    }
}

/*
 * Fetches an HLS playlist, parses it into an M3U8Playlist and writes a local copy whose entries
 * point into a per-playlist cache folder. parseNetworkM3u8Info downloads the text and follows a
 * variant link when the playlist lists streams. It also saves key and init-segment files into the
 * folder from createCacheDir and builds one M3U8Segment per media entry. writePlaylist runs on
 * that result: it rewrites each URI to a local path and records in the shared m3u8Beans map which
 * remote URL, signed or not, and file name each path stands for. getBean reads those records back
 * by local path.
 */
package com.core.video.cache.hls

import android.text.TextUtils
import app.util.Cipher
import com.core.video.bean.M3U8Bean
import com.core.video.bean.SniffBean
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.util.LinkedHashMap
import java.security.MessageDigest
import java.util.regex.Pattern
import com.drake.logcat.LogCat
import com.drake.net.Net
import com.video.cotton.App
import m3u8.M3U8Constants
import m3u8.M3U8Playlist
import m3u8.M3U8Segment
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

object M3U8Utils {
    /**
     * Shared registry for every playlist written, keyed by a local absolute file path; putBean
     * fills it and getBean reads it, and insertion order is kept. Writing the same path again
     * replaces its entry.
     */
    @JvmField
    val m3u8Beans = LinkedHashMap<String, M3U8Bean>()

    /** Root of the HLS cache: one folder per playlist below it. */
    @JvmStatic
    val cacheRoot: String get() = File(App.getContext().cacheDir, "m3u8").absolutePath

    /** MD5 hex of [s]: the folder name of a cached playlist and the "us" part of a signed URL. */
    @JvmStatic
    fun hashName(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Returns the cache folder for s and creates it on first use; the same string always yields
     * the same folder, so the parser's downloads and the writer's lookups meet in one place.
     */
    @JvmStatic
    fun createCacheDir(s: String): String {
        val file = File(cacheRoot + "/" + hashName(s))
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }



    /**
     * Writes a finished playlist to localPath with a fixed header, one block per segment and a
     * closing ENDLIST, so the result is always treated as a complete, non-live list. Each media
     * entry becomes the absolute path of its file beside localPath, and each is registered through
     * putBean. Returns false on any IOException, true otherwise.
     */
    fun writePlaylist(localPath: String, m3u8: M3U8Playlist): Boolean {
        val localFile = File(localPath)
        // Any existing file is removed first, and the writer opens with append set to false, so
        // nothing from an earlier copy survives.
        if (localFile.exists()) {
            localFile.delete()
        }

        try {
            BufferedWriter(FileWriter(localFile, false)).use { fileWriter ->
            fileWriter.write("#EXTM3U" + "\n")
            fileWriter.write("#EXT-X-VERSION:" + m3u8.version + "\n")
            fileWriter.write("#EXT-X-MEDIA-SEQUENCE:" + m3u8.sequence + "\n")
            fileWriter.write("#EXT-X-TARGETDURATION:" + m3u8.targetDuration + "\n")
            for (m3u8Ts in m3u8.segments) {
                if (m3u8Ts.hasInitSegment) {
                    // The init segment is the file the parser saved in the playlist's cache folder;
                    // it is registered under its own name, apart from the media segment after it.
                    val initSegmentFile = File(createCacheDir(m3u8.url), m3u8Ts.initSegmentName)
                    val absolutePath = initSegmentFile.absolutePath
                    // The init segment is registered with its own name rather than the default
                    // video name, under the same index as the media segment that follows.
                    putBean(m3u8, m3u8Ts.initSegmentUri, absolutePath, m3u8Ts.index, m3u8Ts.initSegmentName)
                    val mapLine = StringBuilder()
                    mapLine.append("#EXT-X-MAP:")
                    if (m3u8Ts.segmentByteRange != null) {
                        mapLine.append("URI=\"").append(absolutePath).append("\"")
                        mapLine.append(",")
                        mapLine.append("BYTERANGE=\"").append(m3u8Ts.segmentByteRange).append("\"")
                    } else {
                        mapLine.append("URI=\"").append(absolutePath).append("\"")
                    }
                    mapLine.append("\n")
                    fileWriter.write(mapLine.toString())
                }
                if (m3u8Ts.hasKey && m3u8Ts.method != null) {
                    val keySb = StringBuilder()
                    keySb.append("METHOD=").append(m3u8Ts.method)
                    if (m3u8Ts.keyUri != null) {
                        // The key file, named by the hash of its URI, is where the parser saved it,
                        // in the playlist's cache folder; without it the remote key URI stays.
                        val keyFile = File(createCacheDir(m3u8.url), hashName(m3u8Ts.keyUri.toString()) + ".key")
                        if (keyFile.exists()) {
                            keySb.append(",").append("URI=\"").append(keyFile.absolutePath).append("\"")
                        } else {
                            keySb.append(",").append("URI=\"").append(m3u8Ts.keyUri).append("\"")
                        }
                    }
                    // The IV is written back unquoted, exactly as it was captured from the source
                    // KEY tag.
                    if (m3u8Ts.keyIv != null) {
                        keySb.append(",IV=").append(m3u8Ts.keyIv)
                    }
                    fileWriter.write("#EXT-X-KEY:$keySb\n")
                }
                if (m3u8Ts.hasDiscontinuity) {
                    fileWriter.write("#EXT-X-DISCONTINUITY" + "\n")
                }
                fileWriter.write("#EXTINF:" + m3u8Ts.duration + ",\n")
                // Segment files sit in the same folder as the playlist file, named by tsName, so
                // the playlist and its media stay together.
                val localFileName = File(localFile.parent, m3u8Ts.tsName).absolutePath
                val absoluteUrl = m3u8Ts.url
                val index=m3u8Ts.index
                putBean(m3u8, absoluteUrl, localFileName, index)
                fileWriter.write(localFileName)
                fileWriter.newLine()
            }
            fileWriter.write("#EXT-X-ENDLIST")
            fileWriter.flush()
            fileWriter.close()
            }
        } catch (e: IOException) {
            return false
        }
        return true
    }

    fun getBaseUrl(url: String?): String {
        var baseUrl: String = ""

        if (TextUtils.isEmpty(url)) {
            return baseUrl
        }

        try {
            baseUrl = url.toString()
            val urlObj = URL(baseUrl)
            val host = urlObj.host ?: return baseUrl
            val index = baseUrl.indexOf(host)
            if (index != -1) {
                val port = urlObj.port
                baseUrl = baseUrl.substring(0, index + host.length)
                baseUrl += if (port != -1) {
                    ":$port/"
                } else {
                    "/"
                }
            }
        } catch (e: Exception) {
        }
        return baseUrl
    }

    /**
     * Resolves a playlist entry against the playlist's own URL. It returns an empty string when
     * either input is missing.
     */
    fun resolveUrl(baseUrl: String?, url: String?): String {
        if (TextUtils.isEmpty(baseUrl) || url == null) {
            return ""
        }

        if (baseUrl!!.startsWith("file://") || baseUrl.startsWith("/")) {
            return baseUrl
        }

        val basePath = if (TextUtils.isEmpty(baseUrl)) {
            ""
        } else {
            val lastIndex = baseUrl.lastIndexOf("/")
            if (lastIndex != -1) baseUrl.substring(0, lastIndex + 1) else baseUrl
        }

        var baseHost = getBaseUrl(baseUrl)
        return if (url.startsWith("//")) {
            (if (TextUtils.isEmpty(baseUrl)) {
                ""
            } else {
                val colonIndex = baseUrl.indexOf("://")
                if (colonIndex != -1) baseUrl.substring(0, colonIndex) else ""
            }) + ":" + url
        } else if (url.startsWith("/")) {
            var finalUrl: String = ""
            val basePathPart = getUrlPath(baseUrl)
            finalUrl = if (TextUtils.isEmpty(basePathPart) || TextUtils.isEmpty(url)) {
                finalUrl
            } else if (TextUtils.equals(basePathPart, url)) {
                basePathPart
            } else {
                var commonLength = 0
                val baseChars = basePathPart.toCharArray()
                val urlChars = url.toCharArray()
                while (commonLength < baseChars.size && commonLength < urlChars.size && baseChars[commonLength] == urlChars[commonLength]) {
                    commonLength++
                }
                basePathPart.substring(0, commonLength)
            }
            if (baseHost.endsWith("/")) {
                baseHost = baseHost.substring(0, baseHost.length - 1)
            }
            val fullPath = "$baseHost$finalUrl"
            fullPath + url.substring(finalUrl.length)
        } else if (url.startsWith("http")) {
            url
        } else {
            "$basePath$url"
        }
    }

    fun getUrlPath(url: String?): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        var path:String = url.toString()
        var baseUrl = getBaseUrl(url)
        if (!TextUtils.isEmpty(baseUrl)) {
            path = path.substring(baseUrl!!.length - 1)
        }
        return path
    }

    fun signUrl(url: String, sign: Boolean, startTime: Long): String {
        var newUrl: String=url
        if (sign) {
            // Rebuilds the query as t=<hex time>&exper=0&us=<value from the playlist name>&sign=
            val playlistName = newUrl.substringAfterLast("/", "")
            val playlistFile2 = playlistName.substringBefore("?", playlistName)
            val path = getUrlPath(newUrl)
            val realUrl = path.substring(0, path.lastIndexOf("/") + 1)
            val t = java.lang.Long.toHexString(startTime)
            val us = hashName(playlistFile2)
            val url2=newUrl.substringBefore("?",newUrl)
            newUrl = "$url2?t=" + t + "&exper=0&us=" + us + "&sign="
        }
        return newUrl
    }

    /**
     * Records that localFileName stands for absoluteUrl, signed with the playlist's own uycut flag
     * and expireTime, so each lookup carries the same sign parameters as the playlist request.
     * Media segments default to the name video_<index>.nb, and the local path is returned for
     * chaining.
     */
    fun putBean(m3u8: M3U8Playlist, absoluteUrl: String, localFileName: String, index: Int, tsName: String = "video_$index.nb"): String {
        m3u8Beans.put(localFileName, M3U8Bean(signUrl(absoluteUrl, m3u8.uycut, m3u8.expireTime), tsName, index))
        return localFileName
    }


    /**
     * index counts retries. Call it with 0 for a first attempt; headers go both into the request
     * and into the playlist so later fetches can reuse them.
     */
    fun parseNetworkM3u8Info(
        sniffBean: SniffBean,
        index: Int,
        headers: Map<String, String>
    ): M3U8Playlist {
        val url = signUrl(sniffBean.url, sniffBean.uycut, sniffBean.expire_time)
        val m3u8 = M3U8Playlist(url, sniffBean.uycut, sniffBean.expire_time)
        val bodyString = Net.get(url) {
            for ((key, value) in headers) {
                m3u8.headers.put(key, value)
                addHeader(key, value)
            }
        }.execute<Response>()

        // A 503 answer is retried while index is below 4, so a call starting at 0 makes at most
        // five requests before the last answer is parsed as it is.
        if (bodyString.code == 503 && index < 4) {
            bodyString.close()
            return parseNetworkM3u8Info(sniffBean, index + 1, headers)
        }
        // A response with no body gives back the playlist as created, with no segments added.
        val body = bodyString.body ?: return m3u8
        var content = String(body.bytes(), Charsets.UTF_8)
        if (!content.contains("#EXTM3U")) {
            // 内容不含#EXTM3U时先转换
            content = Cipher.decrypt(content, "")
        }

        // Tag lines only set these pending values; a later URI line turns them into a segment, so
        // each tag applies to the entry that follows it.
        var targetDuration = 0
        var version = 0
        var mediaSequence = 0
        var hasStreamInf = false
        var hasDiscontinuity = false
        var tsIndex = 0
        var extInfDuration = 0.0f
        var method: String? = null
        var keyFormat: String?

        var mapUri = ""
        var mapByterange: String? = null
        var hasMAP = false
        var hasKEY = false
        var iv: String? = null
        var key = ""

        // The decoded text is wrapped as a body again only to read it line by line.
        val reader = BufferedReader(InputStreamReader(content.toResponseBody().byteStream()))
        reader.use { r ->
            for (line in r.lineSequence()) {
                if (line.isEmpty()) {
                    continue
                }
                if (line.startsWith("#EXT")) {
                    if (line.startsWith("#EXTINF")) {
                        findSingleGroup(line, M3U8Constants.REGEX_MEDIA_DURATION)?.let { extInfDuration = it.toFloat() }
                    } else if (line.startsWith("#EXT-X-TARGETDURATION")) {
                        findSingleGroup(line, M3U8Constants.REGEX_TARGET_DURATION)?.let { targetDuration = it.toInt() }
                    } else if (line.startsWith("#EXT-X-VERSION")) {
                        findSingleGroup(line, M3U8Constants.REGEX_VERSION)?.let { version = it.toInt() }
                    } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE")) {
                        findSingleGroup(line, M3U8Constants.REGEX_MEDIA_SEQUENCE)?.let { mediaSequence = it.toInt() }
                    } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                        hasStreamInf = true
                    } else if (line.startsWith("#EXT-X-DISCONTINUITY")) {
                        hasDiscontinuity = true
                    } else if (line.startsWith("#EXT-X-ENDLIST")) {
                        continue
                    } else if (line.startsWith("#EXT-X-KEY")) {
                        method = findGroup(line, M3U8Constants.REGEX_METHOD)
                        keyFormat = findGroup(line, M3U8Constants.REGEX_KEYFORMAT)
                        if ("NONE" != method) {
                            iv = findGroup(line, M3U8Constants.REGEX_IV)
                            if (("identity" == keyFormat) || keyFormat == null) {
                                if ("AES-128" == method) {
                                    val uri = findSingleGroup(line, M3U8Constants.REGEX_URI)
                                    if (uri != null) {
                                        key = resolveUrl(url, uri)
                                    }
                                }
                            }
                        }
                        hasKEY = true
                    } else if (line.startsWith("#EXT-X-MAP")) {
                        val mapLineUri = findSingleGroup(line, M3U8Constants.REGEX_URI)
                        if (!TextUtils.isEmpty(mapLineUri)) {
                            mapUri = resolveUrl(url, mapLineUri)
                            mapByterange = findGroup(line, M3U8Constants.REGEX_ATTR_BYTERANGE)
                            hasMAP = true
                        }
                    }
                } else {
                    // After a STREAM-INF tag the next URI names a variant playlist. The caller's
                    // sniffBean gets that resolved URL, and the parse restarts on it with the same
                    // retry count, so only the first listed variant is ever used.
                    if (hasStreamInf) {
                        return parseNetworkM3u8Info(sniffBean.apply {
                            this.url = resolveUrl(url, line)
                        }, index, headers)
                    } else if (Math.abs(extInfDuration) <= 0.001f) {
                        continue
                    }
                    val segment = M3U8Segment()
                    val tsUrl = resolveUrl(url, line)
                    //ts地址
                    segment.url = tsUrl
                    // 当前segment对应的url
                    segment.segmentUrl = tsUrl
                    //ts时长
                    segment.duration = extInfDuration
                    //当前ts序号
                    segment.index = tsIndex
                    //当前ts前是否有不连续标记
                    segment.hasDiscontinuity = hasDiscontinuity

                    // For METHOD=NONE, or for keys in another format or method, key stays empty,
                    // so no file is fetched. Otherwise the key is downloaded synchronously for
                    // each encrypted segment, into the folder that writePlaylist later checks.
                    if (hasKEY) {//当前ts是否加密
                        segment.hasKey=true
                        segment.method=method
                        segment.keyUri=key
                        segment.keyIv=iv

                        //下载key (METHOD=NONE has none)
                        if (key.isNotEmpty()) Net.get(key) {
                            setDownloadDir(createCacheDir(url))
                            setDownloadFileName(hashName(key) + ".key")
                        }.execute<File>()

                    }
                    // The init segment is downloaded before the segment is stored, under the name
                    // writePlaylist expects in the same folder.
                    if (hasMAP) {
                        segment.hasInitSegment = true
                        segment.initSegmentUri = mapUri
                        segment.segmentByteRange = mapByterange

                        //下载段
                        val tsResponse = Net.get(mapUri) {
                            setDownloadDir(createCacheDir(url))
                            setDownloadFileName(segment.initSegmentName)
                        }.execute<File>()
                    }
                    m3u8.segments.add(segment)
                    // tsIndex counts only stored segments, so indexes run 0, 1, 2 without gaps.
                    tsIndex++
                    hasStreamInf = false
                    // All pending tag state is cleared here, so a KEY, MAP or DISCONTINUITY tag
                    // affects only the segment directly after it.
                    hasDiscontinuity = false
                    extInfDuration = 0.0f
                    hasMAP = false
                    mapUri = ""
                    mapByterange = null
                    hasKEY = false
                    iv = null
                    method = null
                    key = ""
                }
            }
            // The header values are copied once the whole text has been read, so the last
            // occurrence of each tag wins.
            m3u8.targetDuration = targetDuration
            m3u8.version = version
            m3u8.sequence = mediaSequence
        }
        try {
            reader.close()
        } catch (e: IOException) {
            LogCat.e(e)
        }
        return m3u8
    }

    /**
     * Returns capture group 1 of the first match, or null when nothing matches.
     */
    fun findGroup(input: String, pattern: Pattern): String? {
        val matcher = pattern.matcher(input)
        return if (matcher.find()) {
            matcher.group(1)
        } else {
            null
        }
    }

    /**
     * Like findGroup, but it also returns null unless the pattern has exactly one capturing group.
     */
    fun findSingleGroup(input: String, pattern: Pattern): String? {
        val matcher = pattern.matcher(input)
        return if (matcher.find() && matcher.groupCount() == 1) {
            matcher.group(1)
        } else {
            null
        }
    }

    /**
     * Never returns null: a path not registered through putBean gets a default M3U8Bean.
     */
    @JvmStatic
    fun getBean(path: String) = M3U8Utils.m3u8Beans[path] ?: M3U8Bean()

}

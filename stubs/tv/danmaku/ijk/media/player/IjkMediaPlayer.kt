// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java, Android native only, not served here): a
// player without decoders. prepareAsync reads the source (file, content or http with the given headers
// and user_agent option); an HLS playlist gives the duration (sum of #EXTINF, 0 for live) and, from a
// master playlist, the video size. The clock then runs with start/pause/seek/speed and completes at the
// end. Events come on the main thread. Nothing is decoded or drawn, so it reports no tracks.
package tv.danmaku.ijk.media.player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Surface
import android.view.SurfaceHolder
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import kotlin.concurrent.thread

class IjkMediaPlayer : IMediaPlayer {
    private val main = Handler(Looper.getMainLooper())
    private val options = HashMap<String, String>()
    private var context: Context? = null
    private var source: Uri? = null
    private var headers: Map<String, String> = emptyMap()
    private var generation = 0
    private var prepared = false
    private var startWhenPrepared = false
    private var looping = false
    private var speed = 1f
    private var basePosition = 0L
    private var startedAt = 0L

    private var onPrepared: IMediaPlayer.OnPreparedListener? = null
    private var onCompletion: IMediaPlayer.OnCompletionListener? = null
    private var onBuffering: IMediaPlayer.OnBufferingUpdateListener? = null
    private var onError: IMediaPlayer.OnErrorListener? = null
    /**
     * Kept but never called, so no MEDIA_INFO_VIDEO_RENDERING_START ever arrives, which ijkplayer
     * sends when the first frame is drawn.
     */
    private var onInfo: IMediaPlayer.OnInfoListener? = null
    private var onSize: IMediaPlayer.OnVideoSizeChangedListener? = null

    override var videoWidth = 0
        private set
    override var videoHeight = 0
        private set
    var duration = 0L
        private set
    var isPlaying = false
        private set
    val currentPosition: Long
        get() = if (!isPlaying) basePosition else (basePosition + ((SystemClock.elapsedRealtime() - startedAt) * speed).toLong())
            .let { if (duration > 0) it.coerceAtMost(duration) else it }
    /** Bytes per second being downloaded: none, as no media data is fetched. */
    val tcpSpeed: Long get() = 0L
    val trackInfo: Array<ITrackInfo>? get() = if (prepared) emptyArray() else null

    private val completion = Runnable {
        if (looping) { basePosition = 0; startedAt = SystemClock.elapsedRealtime(); scheduleEnd() }
        else { basePosition = duration; isPlaying = false; onCompletion?.onCompletion(this) }
    }

    /**
     * The category is ignored, unlike ijkplayer, which hands each option to its own category: a
     * name set in two categories keeps the last value, and only user_agent is ever read (in open).
     */
    fun setOption(category: Int, name: String, value: String) { options[name] = value }

    fun setDataSource(context: Context, uri: Uri, headers: Map<String, String>?) {
        this.context = context
        source = uri
        this.headers = headers.orEmpty()
    }

    fun prepareAsync() {
        val uri = source ?: throw IllegalStateException("prepareAsync called without a data source")
        val gen = generation
        thread(isDaemon = true, name = "ijk-prepare") {
            val probe = runCatching { probe(uri, 0) }
            main.post {
                if (gen != generation) return@post
                probe.onSuccess { (ms, w, h) ->
                    duration = ms
                    prepared = true
                    onPrepared?.onPrepared(this)
                    if (w > 0 && h > 0) {
                        videoWidth = w; videoHeight = h
                        // The sample aspect ratio is always given as 1:1 here, not read from the
                        // stream as ijkplayer does.
                        onSize?.onVideoSizeChanged(this, w, h, 1, 1)
                    }
                    // Buffering is reported complete in one step right after preparing, since no
                    // media data is fetched.
                    onBuffering?.onBufferingUpdate(this, 100)
                    if (startWhenPrepared) start()
                }.onFailure {
                    if (onError?.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO) != true)
                        onCompletion?.onCompletion(this)
                }
            }
        }
    }

    fun start() {
        if (!prepared) { startWhenPrepared = true; return }
        if (isPlaying) return
        if (duration > 0 && basePosition >= duration) basePosition = 0
        startedAt = SystemClock.elapsedRealtime()
        isPlaying = true
        scheduleEnd()
    }

    fun pause() {
        startWhenPrepared = false
        if (!isPlaying) return
        basePosition = currentPosition
        isPlaying = false
        main.removeCallbacks(completion)
    }

    fun seekTo(msec: Int) {
        basePosition = msec.toLong().coerceAtLeast(0).let { if (duration > 0) it.coerceAtMost(duration) else it }
        startedAt = SystemClock.elapsedRealtime()
        if (isPlaying) scheduleEnd()
    }

    fun setSpeed(speed: Float) {
        basePosition = currentPosition
        startedAt = SystemClock.elapsedRealtime()
        this.speed = speed
        if (isPlaying) scheduleEnd()
    }

    /**
     * defaultSpeed is ignored: the last speed set is returned, 1 until setSpeed is called.
     */
    fun getSpeed(defaultSpeed: Float): Float = speed

    fun setLooping(looping: Boolean) { this.looping = looping }

    /** No audio is produced, so there is nothing to set the volume of. */
    fun setVolume(left: Float, right: Float) {}

    /** Nothing is decoded, so nothing is drawn on the surface. */
    fun setSurface(surface: Surface?) {}

    /**
     * Like setSurface, the holder is dropped, whereas ijkplayer draws its video into it.
     */
    fun setDisplay(holder: SurfaceHolder?) {}

    fun reset() {
        generation++
        main.removeCallbacks(completion)
        source = null
        prepared = false
        startWhenPrepared = false
        isPlaying = false
        basePosition = 0
        duration = 0
        videoWidth = 0
        videoHeight = 0
    }

    fun release() {
        reset()
        onPrepared = null; onCompletion = null; onBuffering = null; onError = null; onInfo = null; onSize = null
    }

    fun setOnPreparedListener(l: IMediaPlayer.OnPreparedListener?) { onPrepared = l }
    fun setOnCompletionListener(l: IMediaPlayer.OnCompletionListener?) { onCompletion = l }
    fun setOnBufferingUpdateListener(l: IMediaPlayer.OnBufferingUpdateListener?) { onBuffering = l }
    fun setOnErrorListener(l: IMediaPlayer.OnErrorListener?) { onError = l }
    fun setOnInfoListener(l: IMediaPlayer.OnInfoListener?) { onInfo = l }
    fun setOnVideoSizeChangedListener(l: IMediaPlayer.OnVideoSizeChangedListener?) { onSize = l }
    /** There is no native layer, so it is never invoked. */
    fun setOnNativeInvokeListener(l: OnNativeInvokeListener?) {}

    private fun scheduleEnd() {
        main.removeCallbacks(completion)
        if (duration > 0) main.postDelayed(completion, ((duration - currentPosition) / speed).toLong().coerceAtLeast(0))
    }

    private fun open(uri: Uri): InputStream = when (uri.scheme?.lowercase()) {
        "http", "https" -> (URL(uri.toString()).openConnection() as HttpURLConnection).run {
            connectTimeout = 15_000
            readTimeout = 15_000
            headers.forEach(::setRequestProperty)
            options["user_agent"]?.let { setRequestProperty("User-Agent", it) }
            if (responseCode >= 400) error("HTTP $responseCode for $uri")
            inputStream
        }
        "content", "android.resource" -> requireNotNull(context?.contentResolver?.openInputStream(uri)) { "cannot open $uri" }
        else -> File(uri.path ?: uri.toString()).inputStream()
    }

    /** (duration ms, width, height) of the source; (0, 0, 0) when it is not an HLS playlist. */
    private fun probe(uri: Uri, depth: Int): Triple<Long, Int, Int> {
        val lines = open(uri).bufferedReader().use { r ->
            if (r.readLine()?.trim() != "#EXTM3U") return Triple(0L, 0, 0)
            r.readLines().map(String::trim)
        }
        val variant = lines.indexOfFirst { it.startsWith("#EXT-X-STREAM-INF") }
        if (variant >= 0 && depth < 3) {
            val size = Regex("RESOLUTION=(\\d+)x(\\d+)").find(lines[variant])?.groupValues
            val next = lines.drop(variant + 1).first { it.isNotEmpty() && !it.startsWith("#") }
            val ms = probe(Uri.parse(URI(uri.toString()).resolve(next).toString()), depth + 1).first
            return Triple(ms, size?.get(1)?.toInt() ?: 0, size?.get(2)?.toInt() ?: 0)
        }
        if (lines.none { it.startsWith("#EXT-X-ENDLIST") }) return Triple(0L, 0, 0)
        val seconds = lines.filter { it.startsWith("#EXTINF:") }.sumOf { it.substring(8).substringBefore(',').toDouble() }
        return Triple((seconds * 1000).toLong(), 0, 0)
    }

    fun interface OnNativeInvokeListener {
        fun onNativeInvoke(what: Int, args: Bundle): Boolean
    }

    companion object {
        const val OPT_CATEGORY_FORMAT = 1
        const val IJK_LOG_INFO = 4
        const val IJK_LOG_SILENT = 8

        /** There is no native library whose log level could be set. */
        @JvmStatic
        fun native_setLogLevel(level: Int) {}
    }
}

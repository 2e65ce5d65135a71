// Stand-in for a DLNA MediaRenderer on the LAN (a smart TV, which these machines lack), as a UPnP
// control point sees it: found by search (SSDP M-SEARCH / NOTIFY), described by its device
// description, and answering the AVTransport and RenderingControl actions (SetAVTransportURI, Play,
// Pause, Stop, Seek, SetMute, GetPositionInfo) with LastChange transport-state events.
package dlna

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

class DeviceDetails(val friendlyName: String)

enum class TransportState { NO_MEDIA_PRESENT, STOPPED, PLAYING, PAUSED_PLAYBACK, TRANSITIONING }

/** A failed action (the SOAP fault of a real renderer). */
class ActionException(message: String) : Exception(message)

/** The GetPositionInfo answer: times as "H:MM:SS". */
class PositionInfo(val trackDuration: String, val relTime: String) {
    val trackDurationSeconds: Long get() = seconds(trackDuration)
    val trackElapsedSeconds: Long get() = seconds(relTime)

    companion object {
        fun seconds(time: String): Long =
            time.split(":").fold(0L) { acc, s -> acc * 60 + (s.substringBefore('.').toLongOrNull() ?: 0) }
        fun time(sec: Long) = "%d:%02d:%02d".format(sec / 3600, sec / 60 % 60, sec % 60)
    }
}

class Renderer(val details: DeviceDetails) {
    private val listeners = CopyOnWriteArrayList<(TransportState) -> Unit>()
    private var uri: String? = null
    private var durationSec = 0L
    private var positionMs = 0L
    private var playingSince = 0L
    var mute = false; private set
    var state = TransportState.NO_MEDIA_PRESENT; private set

    /** GENA subscription to the AVTransport LastChange event; the initial event carries the current state. */
    fun subscribe(listener: (TransportState) -> Unit) { listeners += listener; listener(state) }
    fun unsubscribe(listener: (TransportState) -> Unit) { listeners -= listener }

    @Synchronized fun setAVTransportURI(uri: String, title: String) {
        enter(TransportState.TRANSITIONING)
        // The TV loads the media itself: it must be reachable from the LAN.
        val body = try {
            (URL(uri).openConnection() as HttpURLConnection).run {
                connectTimeout = 5000; readTimeout = 10000
                if (responseCode !in 200..299) throw ActionException("HTTP $responseCode for $title")
                if (uri.substringBefore('?').endsWith(".m3u8")) inputStream.bufferedReader().readText() else "".also { disconnect() }
            }
        } catch (e: ActionException) { enter(TransportState.STOPPED); throw e
        } catch (e: Exception) { enter(TransportState.STOPPED); throw ActionException("cannot load $uri: $e") }
        this.uri = uri
        durationSec = Regex("#EXTINF:([0-9.]+)").findAll(body).sumOf { it.groupValues[1].toDouble() }.toLong()
        positionMs = 0
        enter(TransportState.STOPPED)
    }

    @Synchronized fun play() {
        uri ?: throw ActionException("no media")
        if (state != TransportState.PLAYING) { playingSince = System.currentTimeMillis(); enter(TransportState.PLAYING) }
    }

    @Synchronized fun pause() {
        if (state != TransportState.PLAYING) throw ActionException("not playing")
        enter(TransportState.PAUSED_PLAYBACK)
    }

    @Synchronized fun stop() { if (uri != null) enter(TransportState.STOPPED); positionMs = 0 }

    /** Seek with unit REL_TIME, target "H:MM:SS". */
    @Synchronized fun seek(target: String) {
        uri ?: throw ActionException("no media")
        positionMs = PositionInfo.seconds(target) * 1000
        playingSince = System.currentTimeMillis()
    }

    @Synchronized fun setMute(mute: Boolean) { this.mute = mute }

    @Synchronized fun getPositionInfo(): PositionInfo {
        val sec = currentMs() / 1000
        if (durationSec > 0 && sec >= durationSec && state == TransportState.PLAYING) { enter(TransportState.STOPPED); positionMs = 0 }
        return PositionInfo(PositionInfo.time(durationSec), PositionInfo.time(if (durationSec > 0) sec.coerceAtMost(durationSec) else sec))
    }

    private fun currentMs() =
        if (state == TransportState.PLAYING) positionMs + System.currentTimeMillis() - playingSince else positionMs

    private fun enter(s: TransportState) {
        if (state == TransportState.PLAYING && s != TransportState.PLAYING) positionMs = currentMs()
        state = s
        listeners.forEach { it(s) }
    }
}

/** The LAN as seen by a control point: renderers answer a search and announce alive / byebye. */
object Lan {
    interface Listener { fun deviceAdded(device: Renderer); fun deviceRemoved(device: Renderer) }

    private val listeners = CopyOnWriteArrayList<Listener>()
    val renderers = CopyOnWriteArrayList(listOf(Renderer(DeviceDetails("客厅的电视"))))

    fun addListener(l: Listener) { listeners += l }
    fun removeListener(l: Listener) { listeners -= l }

    /** M-SEARCH for MediaRenderer devices: each renderer present answers, after a network delay. */
    fun search() { Thread { Thread.sleep(200); renderers.forEach { r -> listeners.forEach { it.deviceAdded(r) } } }.start() }

    fun announce(r: Renderer) { if (renderers.addIfAbsent(r)) listeners.forEach { it.deviceAdded(r) } }
    fun byebye(r: Renderer) { if (renderers.remove(r)) listeners.forEach { it.deviceRemoved(r) } }
}

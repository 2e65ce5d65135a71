package com.core.video.upnp.control

import android.os.Handler
import android.os.Looper
import com.core.video.upnp.control.callback.ControlCallback
import com.core.video.upnp.control.callback.ControlReceiveCallback
import com.core.video.upnp.entity.ClingPositionResponse
import com.core.video.upnp.entity.ClingResponse
import com.core.video.upnp.service.manager.ClingManager
import dlna.PositionInfo
import dlna.Renderer
import java.util.concurrent.Executors

/**
 * Sends AVTransport / RenderingControl actions to the selected renderer, one at a time off the
 * main thread, and answers on the main thread. currentState: 1 playing, 2 paused, 3 stopped,
 * 4 transitioning, 5 failed.
 */
class ClingPlayControl {
    var currentState = 3
        private set

    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    fun setCurrentState(state: Int) { currentState = state }

    private fun action(callback: ControlCallback<Any>, block: (Renderer) -> Unit) = executor.execute {
        val result = runCatching { block(ClingManager.getInstance().selectedDevice?.device ?: error("no device selected")) }
        main.post {
            result.fold({ callback.success(ClingResponse(Unit)) }, { callback.fail(ClingResponse(it.message ?: it.toString())) })
        }
    }

    /** Loads [url] on the renderer and starts it. */
    fun playNew(url: String, title: String, callback: ControlCallback<Any>) = action(callback) { it.setAVTransportURI(url, title); it.play() }
    fun play(callback: ControlCallback<Any>) = action(callback) { it.play() }
    fun pause(callback: ControlCallback<Any>) = action(callback) { it.pause() }
    fun stop(callback: ControlCallback<Any>) = action(callback) { it.stop() }
    /** [position] in milliseconds. */
    fun seek(position: Int, callback: ControlCallback<Any>) = action(callback) { it.seek(PositionInfo.time(position / 1000L)) }
    fun setMute(mute: Boolean, callback: ControlCallback<Any>) = action(callback) { it.setMute(mute) }

    fun getPositionInfo(callback: ControlReceiveCallback) = executor.execute {
        val result = runCatching { (ClingManager.getInstance().selectedDevice?.device ?: error("no device selected")).getPositionInfo() }
        main.post {
            result.fold({ callback.receive(ClingPositionResponse(it)); callback.success(ClingPositionResponse(it)) },
                { callback.fail(ClingResponse(it.message ?: it.toString())) })
        }
    }
}

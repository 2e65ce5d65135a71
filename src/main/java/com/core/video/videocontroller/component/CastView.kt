/*
 * Shows and drives a panel for casting the current video to a network media device, with controls
 * to stop, play or pause, seek, switch device, play the next item and change source. Both full
 * constructors inflate the layout, start hidden, wire the controls and register a cast listener
 * with the cast service once it is bound. Commands go out through ServiceHolder.binder, and device
 * state comes back through that listener, which updates the status text, the play flag and the
 * shared time bean. The popup's device choice hands mUrl and mTitle to the service, so both must
 * be set before a device is picked. Next and change-source clicks are passed on to the
 * PlayerEventListener list.
 */
package com.core.video.videocontroller.component

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import com.core.video.R
import com.core.video.bean.TimePosBean
import com.core.video.databinding.LayoutCastViewBinding
import com.core.video.upnp.entity.ClingDevice
import com.core.video.upnp.service.HttpServerService
import com.core.video.upnp.service.manager.ClingManager
import com.core.video.videoplayer.player.BaseVideoView
import com.core.video.weight.CastPopup
import com.core.video.videocontroller.ControlComponent
import com.core.video.videocontroller.ControlWrapper
import com.drake.brv.listener.throttleClick
import com.drake.tooltip.toast
import com.lxj.xpopup.core.PopupInfo
import holder.ServiceHolder
import ui.click.PlayerEventListener
import java.lang.ref.WeakReference

class CastView : FrameLayout, ControlComponent {
    private val activity: AppCompatActivity by lazy {
        context.findActivity() as AppCompatActivity
    }
    lateinit var binding: LayoutCastViewBinding
    /**
     * Held weakly so the view does not keep its context alive. Once reset clears it, initCastPopup
     * and showPopup both do nothing.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * The one instance bound to the layout. Later updates copy values into it rather than
     * replacing it.
     */
    private val timePosBean: TimePosBean by lazy { TimePosBean() }
    private val vodControlListeners = ArrayList<PlayerEventListener>()
    var controlWrapper: ControlWrapper? = null
    private var castPopup: CastPopup? = null
    var mTitle = ""
    var mUrl = ""
    /**
     * Mirrors the device's reported state, not the last click. Only setCastState and the close and
     * reset paths change it.
     */
    var play = false
    /** The listener handed to the cast service, which holds it only weakly. */
    private var castListener: HttpServerService.CastListener? = null

    /**
     * Delegates to the two-argument constructor. The three-argument constructor repeats the same
     * setup body, so any change must be made in both.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutCastViewBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
        contextRef = WeakReference(context)
        binding.timePosBean = timePosBean
        // Labels the panel with an already connected device, if there is one. Otherwise the
        // layout's default text stays.
        val device = HttpServerService.device
        if (device != null) {
            binding.deviceName.text = device.device.details.friendlyName
        }
        initCastPopup()
        // With no device, closing only shows a toast. Otherwise it clears the labels and flags,
        // hides the panel, stops the remote cast and then resumes local playback through
        // controlWrapper.
        binding.castClose.throttleClick {
            if (HttpServerService.device == null) {
                toast("请先连接设备")
            } else {
                binding.deviceName.text = context.getString(R.string.wait_root)
                binding.statusText.text = context.getString(R.string.wait_dlan)
                mTitle = ""
                play = false
                BaseVideoView.isCasting = false
                this@CastView.visibility = GONE
                ServiceHolder.binder?.castStop()
                controlWrapper?.start()
            }
        }
        binding.castPlay.throttleClick {
            if (HttpServerService.device == null) {
                toast("请先连接设备")
            } else {
                // The command is chosen from play, which setCastState keeps in step with the
                // device. The button's selected state is likewise left for that callback to
                // update.
                if (play) {
                    ServiceHolder.binder?.castPause()
                } else {
                    ServiceHolder.binder?.castPlay()
                }
            }
        }
        binding.castChangeRoot.throttleClick {
            showPopup()
        }
        binding.castFullNext.throttleClick {
            for (vodControlListener in vodControlListeners) {
                vodControlListener.completeListener()
            }
        }
        binding.castChangeSource.throttleClick {
            for (vodControlListener in vodControlListeners) {
                vodControlListener.touchSourceListener()
            }
        }
        binding.castSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // The seek is sent only when the drag ends, not on every progress change. Progress is
            // in seconds and is converted to milliseconds, so progress 90 sends 90000.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    val seekTime = it.progress * 1000 //毫秒
                    ServiceHolder.binder?.castSeek(seekTime)
                }
            }
        })
        // Binds the cast service on first use; the listener is registered once it is connected.
        ServiceHolder.withBinder(context) { it.setCastListener(object : HttpServerService.CastListener {
            // Each of the four listed states sets play and the button's selected flag, and only
            // 161 sets play to true. Any other value shows the searching text and leaves play and
            // the button unchanged.
            override fun setCastState(state: Int) {
                binding.statusText.setText(
                    when (state) {
                        161 -> {
                            play = true
                            binding.castPlay.isSelected = play
                            "正在投放"
                        }

                        162 -> {
                            play = false
                            binding.castPlay.isSelected = play
                            "暂停投放"
                        }

                        163 -> {
                            play = false
                            binding.castPlay.isSelected = play
                            "停止投放"
                        }

                        165 -> {
                            play = false
                            binding.castPlay.isSelected = play
                            "投放失败"
                        }

                        else -> {
                            "搜索中..."
                        }
                    }
                )
            }

            override fun setDeviceList(devices: List<ClingDevice>) {
                castPopup?.setDeviceList(devices)
            }

            // Copies each field into the bound instance, so the layout keeps referring to the same
            // object.
            override fun setTimePosBean(bean: TimePosBean) {
                timePosBean.curTime = bean.curTime
                timePosBean.timePos = bean.timePos
                timePosBean.duration = bean.duration
            }
        }.also { l -> castListener = l }) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LayoutCastViewBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
        contextRef = WeakReference(context)
        binding.timePosBean = timePosBean
        val device = HttpServerService.device
        if (device != null) {
            binding.deviceName.text = device.device.details.friendlyName
        }
        initCastPopup()
        // Same close behaviour as in the two-argument constructor.
        binding.castClose.throttleClick {
            if (HttpServerService.device == null) {
                toast("请先连接设备")
            } else {
                binding.deviceName.text = context.getString(R.string.wait_root)
                binding.statusText.text = context.getString(R.string.wait_dlan)
                mTitle = ""
                play = false
                BaseVideoView.isCasting = false
                this@CastView.visibility = GONE
                ServiceHolder.binder?.castStop()
                controlWrapper?.start()
            }
        }
        binding.castPlay.throttleClick {
            if (HttpServerService.device == null) {
                toast("请先连接设备")
            } else {
                if (play) {
                    ServiceHolder.binder?.castPause()
                } else {
                    ServiceHolder.binder?.castPlay()
                }
            }
        }
        binding.castChangeRoot.throttleClick {
            showPopup()
        }
        binding.castFullNext.throttleClick {
            for (vodControlListener in vodControlListeners) {
                vodControlListener.completeListener()
            }
        }
        binding.castChangeSource.throttleClick {
            for (vodControlListener in vodControlListeners) {
                vodControlListener.touchSourceListener()
            }
        }
        binding.castSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    val seekTime = it.progress * 1000 //毫秒
                    ServiceHolder.binder?.castSeek(seekTime)
                }
            }
        })
        // Binds the cast service on first use; the listener is registered once it is connected.
        ServiceHolder.withBinder(context) { it.setCastListener(object : HttpServerService.CastListener {
            override fun setCastState(state: Int) {
                binding.statusText.setText(
                    when (state) {
                        161 -> {
                            play = true
                            binding.castPlay.isSelected = play
                            "正在投放"
                        }

                        162 -> {
                            play = false
                            binding.castPlay.isSelected = play
                            "暂停投放"
                        }

                        163 -> {
                            play = false
                            binding.castPlay.isSelected = play
                            "停止投放"
                        }

                        165 -> {
                            play = false
                            binding.castPlay.isSelected = play
                            "投放失败"
                        }

                        else -> {
                            "搜索中..."
                        }
                    }
                )
            }

            override fun setDeviceList(devices: List<ClingDevice>) {
                castPopup?.setDeviceList(devices)
            }

            override fun setTimePosBean(bean: TimePosBean) {
                timePosBean.curTime = bean.curTime
                timePosBean.timePos = bean.timePos
                timePosBean.duration = bean.duration
            }
        }.also { l -> castListener = l }) }
    }

    /**
     * Builds the popup at most once, and only while the weakly held context is still alive.
     */
    fun initCastPopup() {
        contextRef?.get()?.let {
            if (castPopup == null) {
                castPopup = CastPopup(it) { clingDevice ->
                    binding.deviceName.text = clingDevice.device.details.friendlyName
                    // Selects the device in ClingManager only when it differs from the one the
                    // service already holds. The service is given the device again either way.
                    if (HttpServerService.device != clingDevice) {
                        ClingManager.getInstance().selectedDevice = clingDevice
                    }
                    ServiceHolder.binder?.setCastDevice(
                        mUrl,
                        mTitle,
                        clingDevice
                    )
                    // After a device is chosen, the player pauses and shows this cast panel.
                    controlWrapper?.let { wrapper -> wrapper.player.startCasting() }
                }
            }
        }
    }

    /**
     * Detaches the wrapper, listeners, popup and context, zeroes the time bean and stops any
     * remote cast. Click handlers and the cast listener stay attached, but with contextRef null
     * the popup can no longer be rebuilt or shown.
     */
    fun reset() {
        controlWrapper = null
        vodControlListeners.clear()
        castPopup = null
        contextRef?.clear()
        contextRef = null
        timePosBean.curTime = 0
        timePosBean.timePos = "0:00:00/0:00:00"
        timePosBean.duration = 0
        mTitle = ""
        play = false
        BaseVideoView.isCasting = false
        ServiceHolder.binder?.castStop()
        binding.castSeekBar.setOnSeekBarChangeListener(null)
    }

    fun showPopup() {
        // Does nothing once the context has been released or the host activity is finishing. A
        // fresh PopupInfo is set on each show.
        contextRef?.get()?.let { ctx ->
            ctx.findActivity()?.let { hostActivity ->
                if (!hostActivity.isFinishing) {
                    val config = PopupInfo()
                    // castPopup is created in the constructor whenever contextRef holds a live
                    // context, and contextRef is non-null here.
                    val popup = castPopup!!
                    popup.popupInfo = config
                    popup.show()
                }
            }
        }
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    fun onPlayerSizeChanged(playerState: Int, orientation: Int) {
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun onPlayStateChanged(playState: Int) {
        // show the cast panel over the player
        if (playState == 9) {
            visibility = VISIBLE
            bringToFront()
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}

    /**
     * Appends without checking for duplicates. A listener added twice is called twice, and
     * listeners run in the order they were added.
     */
    fun setVodControlListener(vodControlListener: PlayerEventListener) {
        vodControlListeners.add(vodControlListener)
    }

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity is found. Returns null
     * when the chain ends without one.
     */
    private fun Context.findActivity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.findActivity()
}

/*
 * Shows one video full screen with a player controller whose title bar and playback bar are
 * trimmed for this screen, then plays the URL passed in the intent. The controller is built and
 * attached to the player before full screen starts. Playback begins in a lifecycle-bound coroutine
 * that parses the URL and, for m3u8 streams, plays it through a shared local proxy server. The
 * lifecycle callbacks and the back-press callback pause, resume, release and finish the player,
 * and the proxy is reset when the activity is destroyed.
 */
package com.video.cotton.ui

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.core.engine.base.EngineActivity
import com.core.video.cache.LocalProxyManager
import com.core.video.cache.LocalProxyServer
import com.core.video.videocontroller.StandardVideoController
import com.core.video.videocontroller.component.CompleteView
import com.core.video.videocontroller.component.ErrorView
import com.core.video.videocontroller.component.GestureView
import com.core.video.videocontroller.component.TitleView
import com.core.video.videocontroller.component.VodControlView
import com.core.video.exo.ExoVideoView
import com.drake.brv.listener.throttleClick
import com.drake.net.utils.scopeLife
import com.drake.serialize.intent.bundle
import com.video.cotton.databinding.ActivityFullBinding
import com.wandou.plan.xczj.R

class FullScreenActivity : EngineActivity<ActivityFullBinding>(R.layout.activity_full) {

    /**
     * Created lazily on first use in initView; the back-press callback also reads its lock state.
     */
    private val mController: StandardVideoController by lazy { StandardVideoController(this) }

    // Intent extras, looked up by property name
    private val title: String by bundle("")
    private val seriesName: String by bundle("")
    private val playerUrl: String by bundle("")
    private val playerKernel: String by bundle("exo")
    private val isShort: Boolean by bundle(false)

    /**
     * Set from the shared LocalProxyServer instance in initView and reset in onDestroy; null
     * before initView.
     */
    private var proxyServer: LocalProxyServer? = null

    /**
     * Enabled from creation; while the controller is locked, back presses are consumed and do
     * nothing.
     */
    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!mController.isLocked) {
                binding.fullView.release()
                finish()
            }
        }
    }

    override fun initView() {
        proxyServer = LocalProxyServer.instance

        mController.addControlComponent(CompleteView(this))
        mController.addControlComponent(ErrorView(this))

        val titleView = TitleView(this)
        // This back icon finishes straight away, without the lock check that onBackPress applies.
        titleView.findViewById<ImageView>(R.id.back)?.throttleClick {
            finish()
        }
        // Safe calls mean that a missing view id is skipped instead of throwing.
        titleView.findViewById<ImageView>(R.id.small_tp)?.visibility = View.GONE
        // Both parts are joined with "-", so with empty extras the title reads "-".
        titleView.setTitle(title + "-" + seriesName)
        mController.addControlComponent(titleView)

        val vodControlView = VodControlView(this)
        vodControlView.findViewById<AppCompatImageView>(R.id.fullscreen)?.visibility = View.GONE
        // Resource id 0 clears the image, hiding the next-episode icon while keeping its view.
        vodControlView.findViewById<AppCompatImageView>(R.id.iv_full_next)?.setImageResource(0)
        vodControlView.findViewById<AppCompatTextView>(R.id.select_works)?.text = ""
        vodControlView.findViewById<LinearLayout>(R.id.full_dm)?.visibility = View.GONE
        mController.addControlComponent(vodControlView)
        mController.addControlComponent(GestureView(this))

        binding.fullView.setVideoController(mController)

        // Short videos keep their current orientation, and all others are forced to landscape
        // before full screen starts.
        if (!isShort) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }

        binding.fullView.startFullScreen()

        // Parsing and playback run in a coroutine tied to this activity's lifecycle, so playback
        // starts after initView returns.
        scopeLife {
            val sniffBean = with(LocalProxyManager) { playerUrl.parseSniffBean() }
            if (!sniffBean.isM3u8) {
                ExoVideoView.playUrl(binding.fullView, sniffBean.url)
            } else {
                // m3u8 streams are played through the local proxy
                val mediaUrl = proxyServer?.getLocalProxyUrl(sniffBean.url)
                mediaUrl?.let {
                    ExoVideoView.playUrl(binding.fullView, it)
                }
            }
        }

        // Registered with the activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(appCompatActivity, onBackPress)
    }

    /**
     * The proxy is reset first, then the player leaves full screen and is released, and only then
     * does super run.
     */
    override fun onDestroy() {
        proxyServer?.reset()
        binding.fullView.stopFullScreen()
        binding.fullView.release()
        super.onDestroy()
    }

    override fun onPause() {
        binding.fullView.pause()
        super.onPause()
    }

    override fun onResume() {
        binding.fullView.resume()
        super.onResume()
    }

}

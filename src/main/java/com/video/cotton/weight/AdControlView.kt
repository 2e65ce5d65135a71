/*
 * Shows a native ad as an overlay among the video player's control components. Every constructor
 * inflates the layout, hides the overlay, wires the close button to hide it and looks up an
 * AppCompatActivity from the context. loadFeed makes the overlay visible and, when that activity
 * exists, loads an ad into adContainer through an AdManager built on a soft reference to it.
 * Play-state changes hide the overlay, and player-state changes reload it while it is showing in
 * fullscreen. The loader is destroyed when the ad callback runs or the view leaves the window.
 */
package com.video.cotton.weight

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.video.cotton.databinding.LayoutAdControlViewBinding
import com.video.cotton.model.Api
import ads.AdManager
import com.core.video.videocontroller.ControlComponent
import com.core.video.videocontroller.ControlWrapper
import com.core.video.videoplayer.player.BaseVideoView
import com.drake.brv.listener.throttleClick
import java.lang.ref.SoftReference

class AdControlView : FrameLayout, ControlComponent {

    private var adLoader: AdManager? = null
    private var controlWrapper: ControlWrapper? = null
    private lateinit var binding: LayoutAdControlViewBinding
    private var isAdShowing = false

    constructor(context: Context) : super(context) {
        binding = LayoutAdControlViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        hideAd()
        binding.ivClose.throttleClick {
            hideAd()
        }
        // Property initializers such as activity = null run before this body, so the value set
        // here is the one that stays; it is null when no AppCompatActivity is found.
        activity = BaseVideoView.scanForActivity(getContext()) as? AppCompatActivity
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutAdControlViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        hideAd()
        binding.ivClose.throttleClick {
            hideAd()
        }
        activity = BaseVideoView.scanForActivity(getContext()) as? AppCompatActivity
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = LayoutAdControlViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        hideAd()
        binding.ivClose.throttleClick {
            hideAd()
        }
        activity = BaseVideoView.scanForActivity(getContext()) as? AppCompatActivity
    }

    /**
     * Clearing isAdShowing also stops onPlayerStateChanged from reloading the ad.
     */
    private fun hideAd() {
        visibility = View.GONE
        binding.ivClose.visibility = View.GONE
        isAdShowing = false
    }

    private var activity: AppCompatActivity? = null
    private var activityRef: SoftReference<Activity>? = null
    /**
     * Without an activity, this only makes the overlay visible and loads nothing.
     */
    fun loadFeed() {
        visibility = View.VISIBLE
        val container: FrameLayout = binding.adContainer
        activity?.let { act ->
            visibility = View.VISIBLE
            isAdShowing = true
            // The soft reference is taken once and kept; later loaders reuse it.
            if (activityRef == null)
                activityRef = SoftReference(act)

            if (adLoader == null) {
                activityRef?.let {
                    adLoader = AdManager(it)
                }
            }
            // When loadNativeAd calls back, the close button appears and the loader is dropped, so
            // the next loadFeed builds a fresh AdManager.
            adLoader?.loadNativeAd(Api.native, container) {
                binding.ivClose.visibility = View.VISIBLE
                adLoader?.destroy()
                adLoader = null
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching from the window destroys and drops any pending loader.
        adLoader?.destroy()
        adLoader = null
    }

    override fun getView(): View = this

    override fun onPlayStateChanged(playState: Int) {
        // Every play state except 4 hides the overlay; state 4 leaves it as it is.
        if (playState != 4) {
            hideAd()
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        controlWrapper?.let {
            // A reload needs four things: a wrapper from attach, an activity, fullscreen mode and
            // an ad already showing. hideAd then loadFeed clears isAdShowing and sets it again.
            if (activity != null && it.isFullScreen && isAdShowing) {
                hideAd()
                loadFeed()
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun onLockStateChanged(isLocked: Boolean) {}
}

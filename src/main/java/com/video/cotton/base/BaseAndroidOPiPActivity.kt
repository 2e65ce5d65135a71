/*
 * Base player activity that lets a video shrink into a picture-in-picture window and be driven
 * from that window's buttons. A subclass calls initVideoView first, which stores the player, its
 * controller and the screen width used for the 16:9 size. Entering PiP strips the controller and
 * registers a receiver for media_control broadcasts. addPipAction installs a button whose
 * PendingIntent sends that broadcast with a control_type. Leaving PiP unregisters the receiver and
 * restores size and controller, and the lifecycle callbacks resume, pause and finally release the
 * player.
 */
package com.video.cotton.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.core.engine.base.EngineActivity
import com.core.video.videocontroller.StandardVideoController
import com.core.video.videoplayer.player.BaseVideoView
import com.drake.tooltip.toast
import java.lang.ref.SoftReference
import com.gyf.immersionbar.ImmersionBar
import com.wandou.plan.xczj.R

/**
 * des  画中画基类
 */
abstract class BaseAndroidOPiPActivity<VD : ViewDataBinding> :
    EngineActivity<VD>(R.layout.activity_play) {

    /**
     * Null until initVideoView runs. Every use is null-safe, so earlier PiP or lifecycle calls
     * leave the player alone.
     */
    var videoView: BaseVideoView<*>? = null
    /**
     * Zero until initVideoView runs, so leaving PiP before that would size the player 0 by 1.
     */
    var videoWidth = 0
    var videoController: StandardVideoController? = null

    /**
     * Non-null only while in PiP. It is cleared after each unregister so it is never unregistered
     * twice.
     */
    private var pipReceiver: BroadcastReceiver? = null

    /** Held softly for the ad manager of the screen. */
    var activityRefSoft: SoftReference<Activity>? = null

    /** Joins the player and its controller; the width is the screen's, for the 16:9 layout after PiP. */
    fun initVideoView(videoView: BaseVideoView<*>, controller: StandardVideoController) {
        this.videoView = videoView
        videoController = controller
        videoWidth = resources.displayMetrics.widthPixels
        // For a 1080-pixel width, 1080 * 9 / 16 truncates to 607, and adding 1 gives 608.
        videoView.layoutParams = FrameLayout.LayoutParams(videoWidth, videoWidth * 9 / 16 + 1)
        videoView.setVideoController(controller)
    }



    /**
     * 进入画中画模式
     */
    fun enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val rational = Rational(16, 9)
                val params = PictureInPictureParams.Builder()
                    .setAspectRatio(rational)
                enterPictureInPictureMode(params.build())
            }
        } else {
            toast("暂只支持安卓8.0及以上版本的手机")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor("#000000").init()
    }


    override fun onDestroy() {
        // Covers the screen being destroyed while still in PiP, with the receiver still
        // registered.
        pipReceiver?.let { unregisterReceiver(it) }
        pipReceiver = null
        super.onDestroy()
        videoView?.clearOnStateChangeListeners()
        videoView?.release()
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration,
    ) {
        // Below Android 8.0 the callback returns without touching the player.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        } else {
            return
        }
        if (isInPictureInPictureMode) {
            // The controller is detached while in the small window, and the same stored instance
            // is reattached on exit.
            videoView?.setVideoController(null)
            // -2 is WRAP_CONTENT, so the player takes its content's size inside the PiP window.
            videoView?.layoutParams = FrameLayout.LayoutParams(-2, -2)
            pipReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null) {
                        return
                    }
                    if (intent.action != "media_control") {
                        return
                    }
                    val controlType = intent.getIntExtra(
                        "control_type", 0
                    )
                    // control_type 1 starts, 2 pauses and 3 replays. A missing extra reads as 0
                    // and is ignored.
                    when (controlType) {
                        1 -> videoView?.start()

                        2 -> videoView?.pause()

                        3 -> {
                            videoView?.replay(true)

                        }

                        else -> {}
                    }

                }
            }
            // API 33 and later require an export flag. Not exported limits the receiver to
            // broadcasts sent by this app, which includes its own PendingIntents.
            if (Build.VERSION.SDK_INT >= 33) registerReceiver(pipReceiver, IntentFilter("media_control"), RECEIVER_NOT_EXPORTED)
            else registerReceiver(pipReceiver, IntentFilter("media_control"))
        } else {
            pipReceiver?.let { unregisterReceiver(it) }
            pipReceiver = null
            videoView?.layoutParams = FrameLayout.LayoutParams(
                videoWidth,
                videoWidth * 9 / 16 + 1,
            )
            videoView?.setVideoController(videoController)
            videoView?.requestLayout()
        }
    }

    companion object{
        /**
         * Replaces the PiP window's actions with a single button, since each call builds a fresh
         * list and drops earlier buttons. Give each control type its own requestCode:
         * PendingIntents whose intents differ only in extras count as the same, so they would
         * share one control_type.
         */
        fun addPipAction(
            activity: BaseAndroidOPiPActivity<*>,
            id: Int,
            title: String,
            controlType: Int,
            requestCode: Int,
        ) {
            val actions: ArrayList<RemoteAction> = ArrayList()
            actions.add(
                RemoteAction(
                    Icon.createWithResource(activity, id),
                    title,
                    title,
                    PendingIntent.getBroadcast(
                        activity,
                        requestCode,
                        Intent("media_control").putExtra(
                            "control_type", controlType
                        ),
                        PendingIntent.FLAG_IMMUTABLE,
                    ),
                ),
            )
            val builder = PictureInPictureParams.Builder()
            builder.setActions(actions)
            activity.setPictureInPictureParams(builder.build())
        }
    }

    /**
     * PiP keeps the activity started, so playback carries on in the window. onStop comes when the
     * window closes or the screen goes away, and it pauses the player.
     */
    override fun onStart() {
        super.onStart()
        videoView?.resume()
    }

    override fun onStop() {
        super.onStop()
        videoView?.pause()
    }
}

package com.core.video.help

import com.drake.serialize.serialize.serial
import com.video.cotton.App
import com.video.cotton.model.Api
import java.util.Date

/** The player's settings, kept across runs, plus the ad gates the player screens ask. */
object PlayerInitializer {
    /** Engine logging (ijk native log level). */
    var logEnabled = false

    object Play {
        /** The link drawn as a QR code on screenshots. */
        var url: String by serial("", "play_url")
        var videoId = ""
        var speed: Float by serial(1f, "play_speed")
        var isLocked = false
        /** 后台播放 */
        var playEnabled: Boolean by serial(false, "play_background")
        /** 单集循环 */
        var playItem: Boolean by serial(false, "play_item_loop")
        /** 循环播放 */
        var loop: Boolean by serial(false, "play_loop")
        /** 自动下一集 */
        var autoNext: Boolean by serial(true, "play_auto_next")
        var skipIntroOutro: Boolean by serial(false, "play_skip")
        /** Skip points in ms: the intro length and the outro length. */
        var skipStart: Int by serial(0, "play_skip_start")
        var skipEnd: Int by serial(0, "play_skip_end")
        /** Index into the screen scale types (BaseVideoView.SCREEN_SCALE_*). */
        var playerScreen: Int by serial(0, "play_screen")
        var screenIndex: Int
            get() = playerScreen
            set(value) { playerScreen = value }
        var downloadThreadCount: Int by serial(3, "download_threads")
        var downloadPath: String by serial(
            App.getContext().getExternalFilesDir("Download")?.absolutePath ?: App.getContext().filesDir.absolutePath,
            "download_path",
        )

        fun isSkipEnabled() = skipIntroOutro
        fun getSkipTime(): Long = if (skipIntroOutro) skipStart.toLong() else 0L
    }

    object Danmu {
        var color: String by serial("#FFFFFF", "dm_color")
        /** 1 scrolling, 5 top, 4 bottom. */
        var type: String by serial("1", "dm_type")
        var size: Int by serial(25, "dm_size")
        var showMobile: Boolean by serial(true, "dm_show_scroll")
        var showTop: Boolean by serial(true, "dm_show_top")
        var showBottom: Boolean by serial(true, "dm_show_bottom")
        /** 0 no limit, -1 automatic, otherwise the most on screen at once. */
        var maxCount: Int by serial(0, "dm_max")
        /** Percent of the player's height danmaku may use. */
        var viewScale: Int by serial(100, "dm_area")
        /** Percent of the normal text size. */
        var textSize: Int by serial(100, "dm_text_size")
        /** Percent of the normal scroll speed. */
        var speed: Int by serial(100, "dm_speed")
        /** Percent opacity. */
        var opacity: Int by serial(100, "dm_opacity")
        /** Extra line gap, in tenths of the text height. */
        var lineSpacing: Int by serial(3, "dm_line_spacing")

        fun setLimit(limit: Int) { maxCount = limit }

        fun reset() {
            maxCount = 0; viewScale = 100; textSize = 100; speed = 100; opacity = 100; lineSpacing = 3
            showMobile = true; showTop = true; showBottom = true
        }
    }

    object Ad {
        /** Shows an interstitial when ads are on (answers through the ad SDK's no-fill path). */
        fun showInterstitial() {
            val activity = App.activities.lastOrNull() ?: return
            ads.AdManager(java.lang.ref.SoftReference(activity)).showInterstitial(Api.interstitial)
        }

        /** Privileged features are open when ads are off or an ad-free day was earned today. */
        fun checkPlaying(): Boolean = !com.easyads.EasyAd.adSwitch || !Api.isNotSameDay(Date(Api.mgTime))
    }
}

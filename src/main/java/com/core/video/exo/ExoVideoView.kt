/*
 * Video view on BaseVideoView whose three constructors pass their arguments straight to the base
 * class. The static playUrl sets an ExoPlayerFactory on the given view, then the URL, then calls
 * start.
 */
package com.core.video.exo

import android.content.Context
import android.util.AttributeSet
import com.core.video.videoplayer.player.AbstractPlayer
import com.core.video.videoplayer.player.BaseVideoView
import com.core.video.ali.IjkPlayerFactory

/**
 * Video view that plays through the exo player factory.
 */
class ExoVideoView : BaseVideoView<AbstractPlayer> {

    companion object {
        /**
         * JvmStatic lets Java call playUrl directly on the class instead of through Companion.
         */
        @JvmStatic
        fun playUrl(dp: ExoVideoView, url: String) {
            dp.setPlayerFactory(if ("exo" == "exo") {
                ExoPlayerFactory()
            } else {
                IjkPlayerFactory()
            })
            dp.setUrl(url)
            dp.start()
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}

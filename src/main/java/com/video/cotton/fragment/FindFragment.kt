/*
 * Builds the find page. It sets up the immersive title bar, hosts a TopicFragment in the
 * container, and gives three cards a throttled click that opens PlayActivity as a live stream.
 * Before each click starts the activity, it pauses and releases the shared PlayerManager and
 * clears BaseVideoView's casting flag.
 */
package com.video.cotton.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.drake.brv.listener.throttleClick
import com.core.engine.base.EngineLazyFragment
import com.core.video.videoplayer.player.BaseVideoView
import com.video.cotton.databinding.FragmentFindBinding
import com.video.cotton.ui.PlayActivity
import com.wandou.plan.xczj.R
import player.PlayerManager

class FindFragment :
    EngineLazyFragment<FragmentFindBinding>(R.layout.fragment_find) {
    /**
     * binding.run exposes the view-binding fields, such as rankBar and cardCctv, directly.
     */
    override fun initView() = binding.run {
        initImmersionBarWithTitle(rankBar)
        // The topic list fills the rest of the find page.
        childFragmentManager.beginTransaction().replace(R.id.fr_container, TopicFragment()).commit()
        // throttleClick drops repeated taps that come in quick succession, so a double tap does
        // not start the activity twice.
        cardCctv.throttleClick {
            // These are the extras put on the PlayActivity intent: a video id string and isLive
            // set to true.
            val params = arrayOf<Pair<String, Any?>>(
                "videoId" to "70211",
                "isLive" to true
            )
            val manager = PlayerManager.getInstance()
            manager.pause()
            manager.release()
            BaseVideoView.isCasting = false
            // Use the fragment's context, not the clicked view's
            val ctx = this@FindFragment.context
            // When the fragment is detached its context is null, and a bare Intent with no target
            // class is started instead.
            val intent = if (ctx != null) {
                Intent(ctx, PlayActivity::class.java).apply {
                    if (params.isNotEmpty()) putExtras(bundleOf(*params))
                }
            } else Intent()
            this@FindFragment.startActivity(intent)
        }
        // Same flow as the first card, but with video id 70212.
        cardSatellite.throttleClick {
            val params = arrayOf<Pair<String, Any?>>(
                "videoId" to "70212",
                "isLive" to true
            )
            val manager = PlayerManager.getInstance()
            manager.pause()
            manager.release()
            BaseVideoView.isCasting = false
            val ctx = this@FindFragment.context
            val intent = if (ctx != null) {
                Intent(ctx, PlayActivity::class.java).apply {
                    if (params.isNotEmpty()) putExtras(bundleOf(*params))
                }
            } else Intent()
            this@FindFragment.startActivity(intent)
        }
        // Same flow again, for video id 70213.
        cardYoung.throttleClick {
            val params = arrayOf<Pair<String, Any?>>(
                "videoId" to "70213",
                "isLive" to true
            )
            val manager = PlayerManager.getInstance()
            manager.pause()
            manager.release()
            BaseVideoView.isCasting = false
            val ctx = this@FindFragment.context
            val intent = if (ctx != null) {
                Intent(ctx, PlayActivity::class.java).apply {
                    if (params.isNotEmpty()) putExtras(bundleOf(*params))
                }
            } else Intent()
            this@FindFragment.startActivity(intent)
        }
    }


}

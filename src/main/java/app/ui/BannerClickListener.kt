/*
 * Handles banner taps. A banner whose photoType is "webpage" opens banner_url through an
 * ACTION_VIEW intent. Any other banner releases the shared player, clears the casting flag and
 * opens PlayActivity with the banner id.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.core.video.videoplayer.player.BaseVideoView
import com.video.cotton.bean.Banner
import com.video.cotton.fragment.HomeChildFragment
import com.video.cotton.ui.PlayActivity
import com.youth.banner.listener.OnBannerListener
import player.PlayerManager

class BannerClickListener(val fragment: HomeChildFragment) : OnBannerListener<Any> {

    override fun OnBannerClick(data: Any?, position: Int) {
        // Throws ClassCastException when data is null or is not a Banner.
        val banner = data as Banner
        if (banner.photoType == "webpage") {
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(banner.banner_url)
                )
            )
        } else {
            // The id is converted to a string and passed under the "videoId" key.
            val pairs = arrayOf<Pair<String, Any?>>("videoId" to banner.id.toString())
            // These two steps run before the context check, so they happen even when PlayActivity
            // is not started.
            PlayerManager.getInstance().release()
            BaseVideoView.isCasting = false
            val context = fragment.context
            // With no context, nothing is started.
            val intent = if (context != null) {
                Intent(context, PlayActivity::class.java).apply {
                    if (pairs.isNotEmpty()) {
                        putExtras(bundleOf(*pairs))
                    }
                }
            } else {
                return
            }
            fragment.startActivity(intent)
        }
    }
}

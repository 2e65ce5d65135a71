// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java, Android native only, not served here): a decoded stream's description.
package tv.danmaku.ijk.media.player.misc

interface ITrackInfo {
    val trackType: Int

    companion object {
        const val MEDIA_TRACK_TYPE_VIDEO = 1
    }
}

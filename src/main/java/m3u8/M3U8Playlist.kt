package m3u8

/**
 * A parsed media playlist. [url] is the (signed) address it was fetched from and the base of its
 * relative URIs; [uycut] and [expireTime] say whether and how each segment URL is signed.
 */
class M3U8Playlist(val url: String, val uycut: Boolean = false, val expireTime: Long = 0) {
    val headers = LinkedHashMap<String, String>()
    val segments = ArrayList<M3U8Segment>()
    var version = 0
    var sequence = 0
    var targetDuration = 0
    val segmentCount: Long get() = segments.size.toLong()
}

/** One media segment, with the key and init map that apply to it. Saved locally as [tsName]. */
class M3U8Segment {
    var url = ""
    var segmentUrl = ""
    var duration = 0f
    var index = 0
    var hasDiscontinuity = false
    var hasKey = false
    var method: String? = null
    var keyUri: String? = null
    var keyIv: String? = null
    var hasInitSegment = false
    var initSegmentUri = ""
    var segmentByteRange: String? = null
    val initSegmentName get() = "init_$index.nb"
    val tsName get() = "video_$index.nb"
}

/*
 * Regex patterns for reading media playlist lines, each with one capture group for the value.
 */
package m3u8

import java.util.regex.Pattern

/** Playlist tag and attribute patterns, one capture group each. */
object M3U8Constants {
    /**
     * Accepts decimals and a minus sign; for example, "#EXTINF:9.97," captures "9.97".
     */
    @JvmField val REGEX_MEDIA_DURATION: Pattern = Pattern.compile("#EXTINF:\\s*(-?[0-9.]+)")
    @JvmField val REGEX_TARGET_DURATION: Pattern = Pattern.compile("#EXT-X-TARGETDURATION:\\s*(\\d+)")
    @JvmField val REGEX_VERSION: Pattern = Pattern.compile("#EXT-X-VERSION:\\s*(\\d+)")
    @JvmField val REGEX_MEDIA_SEQUENCE: Pattern = Pattern.compile("#EXT-X-MEDIA-SEQUENCE:\\s*(\\d+)")
    @JvmField val REGEX_METHOD: Pattern = Pattern.compile("METHOD=([^,\\s]+)")
    @JvmField val REGEX_KEYFORMAT: Pattern = Pattern.compile("KEYFORMAT=\"([^\"]*)\"")
    @JvmField val REGEX_IV: Pattern = Pattern.compile("IV=(0[xX][0-9a-fA-F]+)")
    /**
     * The lookbehind skips a URI that follows a capital letter or a hyphen, so "X-URI=" does not
     * match while ",URI=" does.
     */
    @JvmField val REGEX_URI: Pattern = Pattern.compile("(?<![A-Z-])URI=\"([^\"]+)\"")
    @JvmField val REGEX_ATTR_BYTERANGE: Pattern = Pattern.compile("BYTERANGE=\"?(\\d+(?:@\\d+)?)")
}

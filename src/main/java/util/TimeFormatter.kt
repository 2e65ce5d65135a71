package util

/** Play positions as clock text. */
object TimeFormatter {
    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    fun formatTime(ms: Long): String {
        val s = ms / 1000
        return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s % 3600 / 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
    }
}

package ui.click

/** What the player's controls ask of the screen that hosts them. All optional. */
interface PlayerEventListener {
    /** Picture-in-picture button. */
    fun pipPrissed() {}
    /** Entered full screen. */
    fun fullListener() {}
    fun lockedListener(isLocked: Boolean) {}
    /** Source button: choose another source. */
    fun touchSourceListener() {}
    /** "Remove ads" button. */
    fun adsListener() {}
    /** Play ended (or next episode asked): go on to the next one. */
    fun completeListener() {}
    /** Retry on the error layer. */
    fun errorReplayListener() {}
    /** Every second while playing, in ms. */
    fun playTimeListener(allTime: Int, time: Int) {}
    /** Cast button. */
    fun cgListener() {}
    /** Settings were reset. */
    fun resetListener() {}
    /** Send-danmaku button. */
    fun dmCgListener() {}
    /** Episode list button (选集). */
    fun selectWorksListener() {}
}

/*
 * MediaSource callback that, whenever the source reports a change, ignores the new timeline and
 * calls k(22) on field h of the owner's e, which must be an l_2.
 */
package app.playback.listeners;

import source.MediaSource;

public final class PlaybackStateCallback implements MediaSource.Callback {
    public final com.google.android.exoplayer2.s_2 owner;

    public PlaybackStateCallback(com.google.android.exoplayer2.s_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onSourceChanged(com.google.android.exoplayer2.c0_2 timeline) {
        com.google.android.exoplayer2.s_2 owner = this.owner;
        ((com.google.android.exoplayer2.l_2) owner.e).h.k(22);
    }
}

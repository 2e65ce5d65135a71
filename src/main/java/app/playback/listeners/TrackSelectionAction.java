/*
 * ListenerSet event that gives each player listener's i1 the playWhenReady flag of the stored
 * PlaybackInfo, read at dispatch time, together with the stored int.
 */
package app.playback.listeners;

import util.ListenerSet;

public final class TrackSelectionAction implements ListenerSet.Event {
    public final PlaybackInfo info;
    public final int value;

    public TrackSelectionAction(PlaybackInfo info, int value) {
        this.info = info;
        this.value = value;
    }

    @Override
    public final void invoke(Object listener) {
        PlaybackInfo playbackInfo = this.info;
        int value = this.value;
        ((com.google.android.exoplayer2.v_2.b) listener).i1(playbackInfo.playWhenReady, value);
    }
}

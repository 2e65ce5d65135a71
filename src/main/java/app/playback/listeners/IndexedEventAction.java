/*
 * ListenerSet event that pairs a target with an int index. For kind 0 the target is a PlaybackInfo
 * and each player listener gets Y(index). Otherwise the target is an AnalyticsListener.EventTime,
 * which is passed with the index to onValueChanged.
 */
package app.playback.listeners;

import analytics.AnalyticsListener;

import util.ListenerSet;

public final class IndexedEventAction implements ListenerSet.Event {
    /**
     * 0 selects the player-listener branch, and any other value selects the analytics branch.
     */
    public final int kind;
    public final Object target;
    public final int index;

    public IndexedEventAction(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.kind;
        if (kind == 0) {
            PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
            int index = this.index;
            com.google.android.exoplayer2.v_2.b playerListener = (com.google.android.exoplayer2.v_2.b) listener;
            com.google.android.exoplayer2.c0_2 timeline = playbackInfo.timeline;
            playerListener.Y(index);
        } else {
            AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
            int index = this.index;
            ((AnalyticsListener) listener).onValueChanged(eventTime, index);
        }
    }
}

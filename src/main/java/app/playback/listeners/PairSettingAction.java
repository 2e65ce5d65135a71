/*
 * ListenerSet event that hands the two stored ints, in constructor order, to each player
 * listener's p0 method.
 */
package app.playback.listeners;

import util.ListenerSet;

public final class PairSettingAction implements ListenerSet.Event {
    public final int first;
    public final int second;

    public PairSettingAction(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        int first = this.first;
        int second = this.second;
        ((com.google.android.exoplayer2.v_2.b) listener).p0(first, second);
    }
}

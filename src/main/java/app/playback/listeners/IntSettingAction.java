/*
 * ListenerSet event that passes one stored int to each player listener's X0 method.
 */
package app.playback.listeners;

import util.ListenerSet;

public final class IntSettingAction implements ListenerSet.Event {
    public final int value;

    public IntSettingAction(int value) {
        this.value = value;
    }

    @Override
    public final void invoke(Object listener) {
        int value = this.value;
        ((com.google.android.exoplayer2.v_2.b) listener).X0(value);
    }
}

/*
 * ListenerSet event that passes one stored float, unchanged, to the K0 method of each player
 * listener it is dispatched to.
 */
package app.playback.listeners;

import util.ListenerSet;

public final class VolumeSettingAction implements ListenerSet.Event {
    public final float volume;

    public VolumeSettingAction(float volume) {
        this.volume = volume;
    }

    @Override
    public final void invoke(Object listener) {
        float volume = this.volume;
        ((com.google.android.exoplayer2.v_2.b) listener).K0(volume);
    }
}

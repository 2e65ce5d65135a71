/*
 * Implements two callback interfaces with one class whose type selector and stored target decide
 * the action. invoke forwards either a playback state or event info to the listener passed in, and
 * onAddExtra hands the extra to a static helper. The target's runtime type must match the
 * selector.
 */
package app.playback.listeners;

import analytics.EventListener;

import com.sigmob.sdk.base.common.ac_2;

import util.ListenerDispatcher;

public final class DispatchConsumer implements ListenerDispatcher.Event, ac_2.a_2 {
    public final int type;
    public final Object target;

    public DispatchConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void invoke(Object obj) {
        // Type 0 sends the stored info's playbackState; every other type treats target as event
        // info.
        switch (this.type) {
            case 0:
                PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
                ((com.google.android.exoplayer2.v_2.b) obj).L(playbackInfo.playbackState);
                return;
            default:
                EventListener.EventInfo eventInfo = (EventListener.EventInfo) this.target;
                ((EventListener) obj).notifyEventInfo(eventInfo);
                return;
        }
    }

    @Override // com.sigmob.sdk.base.common.ac_2.a_2
    public final void onAddExtra(Object obj) {
        // Type 2 passes the target on as a callback; any other type casts it to a String.
        switch (this.type) {
            case 2:
                ac_2.c((ac_2.a_2) this.target, obj);
                return;
            default:
                com.sigmob.sdk.base.common.v_2.p((String) this.target, obj);
                return;
        }
    }
}

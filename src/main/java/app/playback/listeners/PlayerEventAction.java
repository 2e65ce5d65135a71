/*
 * Callback whose target and kind decide the call. As an iteration-finished event, it calls a0() on
 * a player listener and ignores the flag set. As a plain event, it reads a PlaybackInfo target and
 * calls b0() and then F0 with its loading flag. As an extra handler, it casts the target according
 * to kind and sends the extra to one of three static helpers.
 */
package app.playback.listeners;

import com.sigmob.sdk.base.common.MiMarketManager;
import com.sigmob.sdk.base.common.ac_2;

import java.util.HashMap;
import java.util.List;

import util.FlagSet;
import util.ListenerSet;

public final class PlayerEventAction implements ListenerSet.IterationFinishedEvent, ListenerSet.Event, ac_2.a_2 {
    public final int kind;
    public final Object target;

    @Override
    public final void invoke(Object listener, FlagSet flags) {
        com.google.android.exoplayer2.j_2 owner = (com.google.android.exoplayer2.j_2) this.target;
        com.google.android.exoplayer2.v_2.b playerListener = (com.google.android.exoplayer2.v_2.b) listener;
        com.google.android.exoplayer2.v_2 facade = owner.f;
        playerListener.a0();
    }

    @Override
    public final void invoke(Object listener) {
        PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
        com.google.android.exoplayer2.v_2.b playerListener = (com.google.android.exoplayer2.v_2.b) listener;
        boolean isLoading = playbackInfo.isLoading;
        playerListener.b0();
        playerListener.F0(playbackInfo.isLoading);
    }

    public PlayerEventAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAddExtra(Object extra) {
        int kind = this.kind;
        // Kind 2 expects a String target, kind 3 a HashMap, and every other kind a List; a
        // mismatch throws ClassCastException.
        if (kind == 2) {
            MiMarketManager.DirectMailStatusReceiver.e((String) this.target, extra);
        } else if (kind == 3) {
            com.sigmob.sdk.nativead.f_2.b((HashMap) this.target, extra);
        } else {
            com.sigmob.sdk.newInterstitial.a_2.c((List) this.target, extra);
        }
    }
}

/*
 * Defers reporting a load error: when run, the pair's first element is unpacked as an Integer and
 * its second as a period id, and both go with the stored exception to M on the h field of the
 * callback's outer instance.
 */
package app.playback.listeners;

import android.util.Pair;

import media.Source;

public final class LoadErrorRunnable implements Runnable {
    public final com.google.android.exoplayer2.s_2.a_2 callback;
    public final Pair pair;
    public final Exception error;

    public LoadErrorRunnable(com.google.android.exoplayer2.s_2.a_2 callback, Pair pair, Exception error) {
        this.callback = callback;
        this.pair = pair;
        this.error = error;
    }

    @Override
    public final void run() {
        com.google.android.exoplayer2.s_2.a_2 callback = this.callback;
        Pair pair = this.pair;
        // A pair holding other types throws ClassCastException here.
        callback.this$0.h.M((Integer) pair.first, (Source.PeriodId) pair.second, this.error);
    }
}

/*
 * Captures an index and a flag and passes both to W on each listener it is invoked with; a
 * listener of another type throws ClassCastException.
 */
package app.playback.listeners;

import util.ListenerDispatcher;

public final class IndexFlagConsumer implements ListenerDispatcher.Event {
    public final int index;
    public final boolean flag;

    public IndexFlagConsumer(int index, boolean flag) {
        this.index = index; this.flag = flag;
    }

    @Override
    public final void invoke(Object listener) {
        int index = this.index;
        boolean flag = this.flag;
        ((com.google.android.exoplayer2.v_2.b) listener).W(index, flag);
    }
}

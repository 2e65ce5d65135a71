/*
 * Runnable that, when run, calls onMediaEvent on the forwarder's SourceEventListener with the
 * Integer and period id unpacked from the pair and the captured MediaLoadData.
 */
package app.playback.listeners;

import android.util.Pair;

import source.MediaLoadData;
import source.MediaSource;

public final class MediaEventTask implements Runnable {
    public final com.google.android.exoplayer2.s_2.a_2 forwarder;
    public final Pair pair;
    public final MediaLoadData mediaLoadData;

    public MediaEventTask(com.google.android.exoplayer2.s_2.a_2 forwarder, Pair pair, MediaLoadData mediaLoadData) {
        this.forwarder = forwarder;
        this.pair = pair;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        com.google.android.exoplayer2.s_2.a_2 forwarder = this.forwarder;
        Pair pair = this.pair;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        // A null pair or a null first element throws NullPointerException when the task runs.
        forwarder.this$0.h.onMediaEvent(((Integer) pair.first).intValue(), (MediaSource.PeriodId) pair.second, mediaLoadData);
    }
}

/*
 * Runnable that, when run, reports a canceled load to the SourceEventListener held by the
 * forwarder's enclosing instance, passing the captured load info and media data.
 */
package app.playback.listeners;

import android.util.Pair;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaSource;

public final class LoadCanceledTask implements Runnable {
    public final com.google.android.exoplayer2.s_2.a_2 forwarder;
    public final Pair pair;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadCanceledTask(com.google.android.exoplayer2.s_2.a_2 forwarder, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.forwarder = forwarder;
        this.pair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        com.google.android.exoplayer2.s_2.a_2 forwarder = this.forwarder;
        Pair pair = this.pair;
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        // pair.first must be a non-null Integer because it is unboxed here, and pair.second must
        // be a MediaSource.PeriodId; a null second element is passed on unchanged.
        forwarder.this$0.h.onLoadCanceled(((Integer) pair.first).intValue(), (MediaSource.PeriodId) pair.second, loadEventInfo, mediaLoadData);
    }
}

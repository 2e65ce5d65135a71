/*
 * Runnable that, when run, reports a completed load to the SourceEventListener stored in field h
 * of the forwarder's enclosing instance, with the captured load info and media data.
 */
package app.playback.listeners;

import android.util.Pair;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaSource;

public final class LoadCompletedTask implements Runnable {
    public final com.google.android.exoplayer2.s_2.a_2 forwarder;
    public final Pair pair;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadCompletedTask(com.google.android.exoplayer2.s_2.a_2 forwarder, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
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
        // The pair supplies the int index and the period id. Unboxing a null first element throws
        // NullPointerException, and a second element that is not a PeriodId throws
        // ClassCastException.
        forwarder.this$0.h.onLoadCompleted(((Integer) pair.first).intValue(), (MediaSource.PeriodId) pair.second, loadEventInfo, mediaLoadData);
    }
}

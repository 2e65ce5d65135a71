/*
 * Runnable that, when run, forwards a load error with its IOException and boolean flag, plus the
 * captured load info and media data, to the SourceEventListener reached through the forwarder.
 */
package app.playback.listeners;

import android.util.Pair;

import java.io.IOException;

import source.LoadEventInfo;
import source.MediaLoadData;
import source.MediaSource;

public final class LoadErrorTask implements Runnable {
    public final com.google.android.exoplayer2.s_2.a_2 forwarder;
    public final Pair pair;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    /**
     * Passed through untouched as the last argument of onLoadError; this class never reads it
     * itself.
     */
    public final boolean flag;

    public LoadErrorTask(com.google.android.exoplayer2.s_2.a_2 forwarder, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean flag) {
        this.forwarder = forwarder;
        this.pair = pair;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.flag = flag;
    }

    @Override
    public final void run() {
        com.google.android.exoplayer2.s_2.a_2 forwarder = this.forwarder;
        Pair pair = this.pair;
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        IOException error = this.error;
        boolean flag = this.flag;
        // Arguments keep the constructor's order, with the pair split first into its Integer index
        // and its period id.
        forwarder.this$0.h.onLoadError(((Integer) pair.first).intValue(), (MediaSource.PeriodId) pair.second, loadEventInfo, mediaLoadData, error, flag);
    }
}

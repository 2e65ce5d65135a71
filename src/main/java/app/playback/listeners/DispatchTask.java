/*
 * Runnable that carries a target and two arguments and, when run, sends them to one of two
 * destinations chosen by kind. Kind 0 unpacks an Integer and period-id pair and hands a
 * MediaLoadData to the SourceEventListener reached through the forwarder's enclosing instance. Any
 * other kind passes all three values to WindSplashAD.i.
 */
package app.playback.listeners;

import android.util.Pair;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.WindAdError;

import java.util.Objects;

import source.MediaLoadData;
import source.MediaSource;
import source.SourceEventListener;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(): 0 for the media data event, any other value for the
     * WindSplashAD call.
     */
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            com.google.android.exoplayer2.s_2.a_2 forwarder = (com.google.android.exoplayer2.s_2.a_2) this.target;
            Pair pair = (Pair) this.firstArg;
            MediaLoadData mediaLoadData = (MediaLoadData) this.secondArg;
            SourceEventListener listener = forwarder.this$0.h;
            int intValue = ((Integer) pair.first).intValue();
            MediaSource.PeriodId periodId = (MediaSource.PeriodId) pair.second;
            // Throws NullPointerException before the listener is called if the pair carries no
            // period id.
            Objects.requireNonNull(periodId);
            listener.onMediaDataEvent(intValue, periodId, mediaLoadData);
        } else {
            WindSplashAD.i((WindSplashAD) this.target, (WindAdError) this.firstArg, (String) this.secondArg);
        }
    }

    public DispatchTask(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}

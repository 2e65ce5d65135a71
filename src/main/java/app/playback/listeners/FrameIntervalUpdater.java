/*
 * Callback whose meaning depends on which interface method is called and on kind. As a display
 * listener it derives vsync timing for a FrameTimingHelper target. As a CallWithHandle it runs
 * Query.a with the handle. As a ListenerSet event it dispatches by kind to player or analytics
 * listeners, and onAddExtra sends the extra to one of two static helpers. The target's type must
 * match the entry point used, or a ClassCastException follows.
 */
package app.playback.listeners;

import android.view.Display;

import analytics.AnalyticsListener;

import com.sigmob.sdk.base.common.ac_2;

import io.objectbox.internal.CallWithHandle;
import io.objectbox.query.Query;

import java.util.List;
import java.util.Objects;

import util.Diagnostics;
import util.ListenerSet;
import video.FrameTimingHelper;
import video.VideoSize;

public final class FrameIntervalUpdater implements ListenerSet.Event, FrameTimingHelper.DisplayHelper.Listener, ac_2.a_2, com.velrilio.sdk.utils.h_2.a_2, CallWithHandle {
    public final int kind;
    public final Object target;

    public FrameIntervalUpdater(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onDisplayChanged(Display display) {
        FrameTimingHelper helper = (FrameTimingHelper) this.target;
        Objects.requireNonNull(helper);
        if (display != null) {
            // Frame period in nanoseconds: at 60 Hz, 1e9 / 60 truncates to 16,666,666, and the
            // offset below is 16,666,666 * 80 / 100 = 13,333,332 after integer division.
            long refreshRate = (long) (1.0E9d / ((double) display.getRefreshRate()));
            helper.vsyncDurationNs = refreshRate;
            helper.vsyncOffsetNs = (refreshRate * 80) / 100;
            return;
        }
        Diagnostics.reportNoDisplay();
        // Without a display, both fields get Long.MIN_VALUE + 1 instead of a computed period.
        helper.vsyncDurationNs = -9223372036854775807L;
        helper.vsyncOffsetNs = -9223372036854775807L;
    }

    @Override
    public final Object call(long handle) {
        return Query.a((Query) this.target, handle);
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.kind;
        if (kind == 0) {
            PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
            ((com.google.android.exoplayer2.v_2.b) listener).t0(playbackInfo.playbackError);
        } else if (kind == 1) {
            VideoSize videoSize = (VideoSize) this.target;
            ((com.google.android.exoplayer2.v_2.b) listener).h(videoSize);
        } else {
            ((AnalyticsListener) listener).onNotified();
        }
    }

    @Override
    public final void onAddExtra(Object extra) {
        int kind = this.kind;
        if (kind == 4) {
            com.sigmob.sdk.videoAd.g_2.b((List) this.target, extra);
        } else {
            com.velrilio.sdk.a.m_2.o((com.velrilio.sdk.a.m_2) this.target, extra);
        }
    }
}

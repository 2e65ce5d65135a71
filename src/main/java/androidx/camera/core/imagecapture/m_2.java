/*
 * Runs one of seven deferred actions chosen by the kind, casting the stored target and argument to
 * the types that action needs. The largest case applies a queued playback update to the player. It
 * lowers the player's pending counter by the update's count and keeps the discontinuity and state
 * flags. Only when the counter reaches zero does it refresh the per-item timelines, settle the
 * position and pass the new playback info to N. The other cases hand an error, a state, a list or
 * a bitmap to a listener or a static helper.
 */
package androidx.camera.core.imagecapture;

import android.graphics.Bitmap;

import androidx.camera.core.ImageCapture;

import app.playback.listeners.ConcatenatedTimeline;
import app.playback.listeners.PlaybackInfo;

import com.google.android.exoplayer2.audio.b;
import com.google.android.exoplayer2.c0_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.l_2;
import com.sigmob.sdk.mraid2.c_2;

import java.util.Arrays;
import java.util.List;

import mediautil.Checks;
import mediautil.Platform;
import mediautil.StateObserver;

import video.VideoEventListener;

public final class m_2 implements Runnable {

    public final int a;
    public final Object b;
    public final Object c;

    public m_2(Object target, Object argument, int kind) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override public void run() {
        switch (a) {
            case 0:
                TakePictureRequest.b((TakePictureRequest) b, (ImageCapture.OutputFileResults) c);
                break;
            case 1:
                {
                    j_2 player = (j_2) b;
                    l_2.d update = (l_2.d) c;
                    // The counter drops by the number of operations this update covers; e.g. with
                    // 3 pending and an update covering 2, one is still pending and the publish
                    // below waits for a later update.
                    int pending = player.E -= update.c;
                    boolean discontinuity = update.d;
                    boolean positionChanged = true;
                    // F and H are only overwritten when the update carries them, so a value set by
                    // an earlier update in the same batch survives until the publish below.
                    if (discontinuity) {
                        player.F = update.e;
                        player.G = true;
                    }
                    if (update.f) {
                        player.H = update.g;
                    }
                    if (pending == 0) {
                        c0_2 timeline = update.b.timeline;
                        if (!player.Z.timeline.r() && timeline.r()) {
                            player.a0 = -1;
                            player.b0 = 0L;
                        }
                        if (!timeline.r()) {
                            // The new timeline must be a ConcatenatedTimeline whose parts match
                            // player.o one to one; checkState fails if the counts differ, and
                            // entry i then receives part i.
                            List list = Arrays.asList(((ConcatenatedTimeline) timeline).timelines);
                            Checks.checkState(list.size() == player.o.size());
                            for (int index = 0; index < list.size(); index++) {
                                ((j_2.d) player.o.get(index)).b = (c0_2) list.get(index);
                            }
                        }
                        // positionUs keeps this value whenever no new position is worked out
                        // below.
                        long positionUs = -9223372036854775807L;
                        if (player.G) {
                            // A discontinuity counts as a position change unless the update keeps
                            // the same period and its start equals the current position; e.g. same
                            // period with start 5000000 against a current 5000000 gives no change.
                            if (update.b.periodId.equals(player.Z.periodId) && update.b.startPositionUs == player.Z.positionUs) {
                                positionChanged = false;
                            }
                            if (positionChanged) {
                                if (!timeline.r() && !update.b.periodId.a()) {
                                    PlaybackInfo info = update.b;
                                    positionUs = player.D(timeline, info.periodId, info.startPositionUs);
                                } else {
                                    positionUs = update.b.startPositionUs;
                                }
                            }
                        } else {
                            positionUs = -9223372036854775807L;
                            positionChanged = false;
                        }
                        // G is cleared once it has been read, so a discontinuity affects only this
                        // publish; a later batch needs a new update to set it again.
                        player.G = false;
                        player.N(update.b, 1, player.H, false, positionChanged, player.F, positionUs, -1);
                    }
                    break;
                }
            case 2:
                {
                    b.a_2 dispatcher = (b.a_2) b;
                    Exception error = (Exception) c;
                    b listener = dispatcher.b;
                    int sdkInt = Platform.sdkInt;
                    listener.k(error);
                    break;
                }
            case 3:
                {
                    StateObserver observer = (StateObserver) b;
                    ((StateObserver.Listener) c).onStateChanged(observer.getState());
                    break;
                }
            case 4:
                {
                    VideoEventListener.EventDispatcher dispatcher = (VideoEventListener.EventDispatcher) b;
                    Exception error = (Exception) c;
                    VideoEventListener listener = dispatcher.listener;
                    int sdkInt = Platform.sdkInt;
                    listener.onError(error);
                    break;
                }
            case 5:
                c_2.b((c_2) b, (List) c);
                break;
            // Kind 6 and any value not listed above, including negatives, ends up here.
            default:
                com.sigmob.sdk.videoAd.m_2.Y((com.sigmob.sdk.videoAd.m_2) b, (Bitmap) c);
                break;
        }
    }
}

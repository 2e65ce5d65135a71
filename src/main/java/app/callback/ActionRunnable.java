/*
 * Carries one target, one argument and an integer kind so that a single Runnable class can hold
 * several unrelated deferred calls. run() switches on kind, casts both fields to the types that
 * case expects and forwards them. Kinds 0 to 2 hand the pair to static helpers on camera classes.
 * Any kind above 3 treats the pair as a progressive period and seek info, updates the period's
 * seek state and notifies its listener.
 */
package app.callback;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.intrinsics.NullChecks;

import com.drake.serialize.serialize.delegate.SerializeLiveDataDelegate;

import extractor.SeekInfo;

import java.util.concurrent.ExecutorService;

import source.ProgressivePeriod;
import source.ProgressiveSource;

public final class ActionRunnable implements Runnable {

    public final Object target;
    public final Object arg;
    /**
     * Selects the branch in run(); the types held in target and arg must match it, or the casts
     * there throw ClassCastException.
     */
    public final int kind;

    /**
     * The action parameter is stored as arg; nothing is checked here, so a kind that does not fit
     * the objects only fails when run() casts them.
     */
    public ActionRunnable(Object target, Object action, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = action;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                Camera2CameraControl.a((Camera2CameraControl)target,(CallbackToFutureAdapter.Completer)arg);
                return;
            case 1:
                SurfaceRequest.c((SurfaceRequest.TransformationInfoListener) target,(SurfaceRequest.TransformationInfo)arg);
                return;
            case 2:
                CameraRepository.b((CameraRepository)target,(CameraInternal) arg);
                return;
            case 3:
            {
                SerializeLiveDataDelegate delegate = (SerializeLiveDataDelegate) target;
                ExecutorService executor = SerializeLiveDataDelegate.a;
                NullChecks.checkParameterNotNull(delegate, "this$0");
                NullChecks.throwUninitialized("thisRef");
                throw null;
            }
            default:
            {
                ProgressivePeriod period = (ProgressivePeriod) this.target;
                SeekInfo seekInfo = (SeekInfo) this.arg;
                // The given seek info is kept only when the period has no stream headers;
                // otherwise an unseekable one built with the constant -9223372036854775807L is
                // stored instead.
                period.seekInfo = period.streamHeaders == null ? seekInfo : new SeekInfo.Unseekable(-9223372036854775807L);
                // The duration here, and the seekability passed on below, come from the given
                // seekInfo, not from the stored replacement.
                period.durationUs = seekInfo.getDurationUs();
                // Example: lengthKnown false and a duration equal to that constant give isLive
                // true and dataType 7; any other combination gives isLive false and dataType 1.
                period.isLive = !period.lengthKnown && seekInfo.getDurationUs() == -9223372036854775807L;
                period.dataType = period.isLive ? 7 : 1;
                ProgressivePeriod.Listener listener = period.listener;
                // The listener is cast to ProgressiveSource, so any other listener type throws
                // here.
                long durationUs = period.durationUs;
                ((ProgressiveSource) listener).onSourceInfoRefreshed(durationUs, seekInfo.isSeekable(), period.isLive);
                // Preparation is finished only after the listener has the refreshed info, and only
                // while prepared is still false.
                if (!period.prepared) {
                    period.tryFinishPrepare();
                }
                return;
            }

        }
    }
}

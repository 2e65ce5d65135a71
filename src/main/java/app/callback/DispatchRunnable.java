/*
 * Defers one of five calls as a Runnable. run() switches on kind and casts the stored target and
 * arg to the types of that case. Kinds 0 to 2 go to static helpers on camera and lifecycle
 * classes. Kind 3 unpacks a Pair for a media source call. Any other kind passes a native ad and an
 * error to a static helper.
 */
package app.callback;

import android.util.Pair;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.DispatchQueue;

import com.google.android.exoplayer2.s_2;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import source.MediaSourceInfo;

public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final Object arg;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Camera2CameraControl.b((Camera2CameraControl) target, (CallbackToFutureAdapter.Completer) arg);
                return;
            case 1:
                SurfaceRequest.d((SurfaceRequest.TransformationInfoListener) target, (SurfaceRequest.TransformationInfo) arg);
                return;
            case 2:
                DispatchQueue.a((DispatchQueue) target, (Runnable) arg);
                return;
            case 3:{
                s_2.a_2 forwarder = (s_2.a_2) target;
                // The Pair must hold an Integer in first and a period id in second, or the casts
                // fail. The call goes through the forwarder's outer instance.
                Pair pair = (Pair) arg;
                forwarder.this$0.h.T((Integer)pair.first, (MediaSourceInfo.PeriodId) pair.second);
                return;
            }
            default:
                WindNativeUnifiedAd.e((WindNativeUnifiedAd) target, (WindAdError) arg);
                return;
        }
    }

    /**
     * action becomes arg; kind is not checked against the object types until run() casts them.
     */
    public DispatchRunnable(Object target, Object action, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = action;
    }
}

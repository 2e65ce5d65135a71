/*
 * Adapts one captured target to three callback interfaces. As a future resolver and as a function
 * it forwards to static helpers on camera classes. As a listener-group event it passes a value
 * based on the target to each listener. Only invoke() reads kind; apply() and attachCompleter()
 * ignore it.
 */
package app.callback;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.playback.listeners.PlaybackState;

import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.v_2;

import events.ListenerGroup;

public final class CallbackAdapter implements CallbackToFutureAdapter.Resolver, Function, ListenerGroup.Event {

    public final Object target;
    public final int kind;

    public CallbackAdapter(Object target,int kind) {
        this.kind=kind;
        this.target = target;
    }

    /**
     * Ignores kind; target must be a CameraController and the input a ProcessCameraProvider.
     */
    @Override
    public final Object apply(Object obj) {
        return CameraController.b((CameraController) target, (ProcessCameraProvider) obj);
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 2 converts the PlaybackState through a static helper before delivery; any other
        // kind passes the target itself, which must then be of type i_2.
        switch (kind){
            case 2:
            {
                PlaybackState playbackInfo = (PlaybackState) this.target;

                ((v_2.b) obj).t1(j_2.z(playbackInfo));
                return;
            }

            default:
            {
                com.google.android.exoplayer2.i_2 i = (com.google.android.exoplayer2.i_2) this.target;
                ((v_2.b) obj).O(i);
                return;
            }
        }

    }

    /**
     * Also ignores kind; the target must be a Camera2CameraControl.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer obj) {
        return Camera2CameraControl.h((Camera2CameraControl) target, obj);
    }
}

/*
 * Another kind-switched Runnable over two stored objects. Kinds 0 and 1 pass them to static
 * helpers on camera control and picture request classes. Any other kind reads two fields from the
 * first object and calls a method on the second with them.
 */
package app.callback;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SwitchRunnable implements Runnable {

    public final Object first;
    public final Object second;
    /**
     * Picks the branch in run(); the objects in first and second must have the types that branch
     * casts to.
     */
    public final int kind;

    public SwitchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Camera2CameraControl.c((Camera2CameraControl) first, (CallbackToFutureAdapter.Completer) second);
                return;
            case 1:
                TakePictureRequest.c((TakePictureRequest) first, (ImageProxy) second);
                return;
            default: {
                // In this branch, first holds the fields that supply the arguments and second is
                // the receiver of the call.
                com.google.android.exoplayer2.drm.b.a_2 event = (com.google.android.exoplayer2.drm.b.a_2) first;
                ((com.google.android.exoplayer2.drm.b) second).E(event.a, event.b);
                return;
            }
        }
    }
}

/*
 * Wraps one target behind seven callback interfaces, and only attachCompleter reads kind: 0
 * selects camera control, any other value the camera repository. Each other method casts the
 * target to the one type its interface needs and forwards the argument. An instance therefore
 * works only through the interface that matches what target holds.
 */
package app.callback;

import android.graphics.Bitmap;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.CameraRepository;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.v_2;
import com.sigmob.sdk.base.common.ac_2;
import com.sigmob.sdk.splash.j_2;

import events.ListenerGroup;

import java.util.HashMap;

import media.FrameDecoder;

import text.CueBatch;

import widget.OptionSheet;

public final class TaggedListener implements CallbackToFutureAdapter.Resolver, ListenerGroup.Event, FrameDecoder.Callback, OptionSheet.Listener,
        com.sigmob.sdk.nativead.o_2.e_2, com.sigmob.sdk.base.views.gif.e_2.c_2, ac_2.a_2 {

    public final Object target;
    public final int kind;

    public TaggedListener(Object target,int kind) {
        this.kind=kind;
        this.target = target;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer obj) {
        // Kind 0 needs a Camera2CameraControl target and every other kind a CameraRepository; the
        // completer passes through unchanged.
        switch (kind){
            case 0:
                return Camera2CameraControl.f((Camera2CameraControl) target, obj);
            default:
                return CameraRepository.a((CameraRepository) target, obj);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Target must be a CueBatch, which each listener receives unchanged.
        CueBatch cues = (CueBatch) this.target;
        ((v_2.b) obj).c(cues);
    }

    @Override
    public final void onAddExtra(Object obj) {
        // Target must be a HashMap for this path.
        j_2.b((HashMap) target, obj);
    }

    @Override
    public final Bitmap onFrameAvailable(Bitmap obj) {
        // The helper's returned bitmap is handed back to the decoder as is.
        return com.sigmob.sdk.splash.e_2.e((com.sigmob.sdk.splash.e_2) target, obj);
    }

    @Override
    public final void onItemClick(int obj, String str) {
        // The item position and label pass through unchanged.
        com.sigmob.sdk.nativead.a_2.c((com.sigmob.sdk.nativead.a_2) target, obj, str);
    }
}

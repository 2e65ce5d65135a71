/*
 * Runs one of five deferred actions picked by the kind given at construction. It casts the stored
 * target and argument to the types that action needs and hands them to a static helper or a
 * listener, so each action can be posted as a plain Runnable.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.audio.b;
import com.sigmob.windad.Splash.WindSplashAD;

import io.objectbox.tree.Tree;

import mediautil.Platform;

public final class n_2 implements Runnable {

    public final int a;
    public final Object b;
    public final Object c;

    public n_2(Object target, Object argument, int kind) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override public void run() {
        switch (a) {
            case 0:
                TakePictureRequest.a((TakePictureRequest) b, (ImageCaptureException) c);
                break;
            case 1:
                LiveDataObservable.c((LiveDataObservable) b, (CallbackToFutureAdapter.Completer) c);
                break;
            case 2:
                {
                    b.a_2 dispatcher = (b.a_2) b;
                    Exception error = (Exception) c;
                    b listener = dispatcher.b;
                    int sdkInt = Platform.sdkInt;
                    // The error goes to the listener held in the dispatcher's field b, not to the
                    // dispatcher itself.
                    listener.u(error);
                    break;
                }
            case 3:
                WindSplashAD.j((WindSplashAD) b, (String) c);
                break;
            // Kind 4 and any value not listed above, including negatives, runs the tree helper
            // with the runnable argument.
            default:
                Tree.b((Tree) b, (Runnable) c);
                break;
        }
    }
}

/*
 * Runs one of eight deferred actions chosen by the kind given at construction, casting the stored
 * target to the matching type, so callers can post a single Runnable to a queue or handler instead
 * of writing a class per action. Most cases forward to a static helper or an instance method of
 * the target. One case rebuilds an input field's background once the field has a size.
 */
package androidx.camera.core.imagecapture;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.czhj.sdk.common.mta.PointEntitySuper;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.util.h_2;
import com.sigmob.sdk.mraid2.c_2;

import dispatch.DispatchRunnable;
import tasks.MainThread;
import tasks.PendingAction;
import theme.PopupTheme;
import ui.DeferredView;

import java.util.Set;

public final class k_2 implements Runnable {

    public final int a;
    public final Object b;

    public k_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override public void run() {
        switch (a) {
            case 0:
                ((TakePictureManager) b).issueNextRequest(); // 发布下一个请求
                break;
            case 1:
                ContentLoadingProgressBar.a((ContentLoadingProgressBar) b);
                break;
            case 2:
                PointEntitySuper.a((PointEntitySuper) b);
                break;
            case 3:
                {
                    DeferredView view = (DeferredView) b;
                    Set<Integer> ids = DeferredView.TRACKED_IDS;
                    view.refresh();
                    break;
                }
            case 4:
                {
                    PendingAction action = (PendingAction) b;
                    // Re-posts the pending action on the main thread, wrapped as dispatch kind 2,
                    // after a delay of 300 in the units that MainThread.postDelayed uses.
                    MainThread.postDelayed(new DispatchRunnable(action, 2), 300);
                    break;
                }
            case 5:
                {
                    InputConfirmPopupView popup = (InputConfirmPopupView) b;
                    int i = InputConfirmPopupView.I;
                    // A width of 0 means the field has not been measured yet, and drawables built
                    // from it would have no width, so the background is left as it is.
                    if (popup.E.getMeasuredWidth() > 0) {
                        // Both drawables are built at the field's current width: a fixed grey one
                        // for the normal state and one in the theme's primary color for focus.
                        BitmapDrawable normal = h_2.e(popup.getContext(), popup.E.getMeasuredWidth(),
                                Color.parseColor("#888888"));
                        BitmapDrawable focused = h_2.e(popup.getContext(), popup.E.getMeasuredWidth(), PopupTheme.primaryColor);
                        View view = popup.E;
                        StateListDrawable background = new StateListDrawable();
                        // Order matters here: a StateListDrawable uses the first state set that
                        // matches, and the empty set matches every state, so the focused entry has
                        // to be added first.
                        background.addState(new int[]{android.R.attr.state_focused}, focused);
                        background.addState(new int[0], normal);
                        view.setBackgroundDrawable(background);
                    }
                    break;
                }
            case 6:
                c_2.g((c_2) b);
                break;
            default:
                // Kind 7 and any value not listed above, including negatives, ends up here.
                com.sigmob.sdk.videoplayer.a_2.a_3.a((com.sigmob.sdk.videoplayer.a_2.a_3) b);
                break;
        }
    }
}

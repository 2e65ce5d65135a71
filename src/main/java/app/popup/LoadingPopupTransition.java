/*
 * Runnable for a LoadingPopupView. When the view's w flag is false, it starts a delayed transition
 * on q that combines MaterialFade and ChangeBounds and uses the popup's animation duration. It
 * then calls h_2.s on t, u and v with false, true and false.
 */
package app.popup;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.material.transition.MaterialFade;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.util.h_2;

public final class LoadingPopupTransition implements Runnable {
    public final LoadingPopupView popupView;

    public LoadingPopupTransition(LoadingPopupView loadingPopupView) {
        this.popupView = loadingPopupView;
    }

    @Override
    public final void run() {
        if (!this.popupView.w) {
            TransitionSet transitionSet =
                    new TransitionSet().setDuration(this.popupView.getAnimationDuration()).addTransition(new MaterialFade()).addTransition(new ChangeBounds());
            // This call must come before the h_2.s calls. TransitionManager records the scene
            // root's current state and animates changes made after it in the same frame.
            TransitionManager.beginDelayedTransition(this.popupView.q, transitionSet);
        }
        h_2.s(this.popupView.t, false);
        h_2.s(this.popupView.u, true);
        h_2.s(this.popupView.v, false);
    }
}

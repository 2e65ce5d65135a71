/*
 * Confirm callback for a popup that, when the user confirms, asks the about screen to clear its
 * cache using the binding captured with it.
 */
package com.video.cotton.ui;

import com.video.cotton.databinding.ActivityAboutBinding;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.Objects;

public final class AboutConfirmListener implements OnConfirmListener {
    public final AboutActivity activity;
    public final ActivityAboutBinding binding;

    public AboutConfirmListener(AboutActivity activity, ActivityAboutBinding activityAboutBinding) {
        this.activity = activity;
        this.binding = activityAboutBinding;
    }

    @Override // OnConfirmListener
    public final void onConfirm() {
        AboutActivity activity = this.activity;
        ActivityAboutBinding activityAboutBinding = this.binding;
        // Both checks throw at once, naming the captured variable, if either field was built null.
        Objects.requireNonNull(activity, "this$0");
        Objects.requireNonNull(activityAboutBinding, "$this_apply");
        activity.startClearCache(activityAboutBinding);
    }
}

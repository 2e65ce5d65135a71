package com.video.cotton.ui;

import com.video.cotton.databinding.ActivityAboutBinding;

import app.intrinsics.i_2;

import x6.ConfirmListener;

/**
 * Listener run when the About screen's confirm dialog is accepted. It holds the activity and
 * binding strongly, so it should not outlive that activity.
 */
public final class AboutConfirmListener implements ConfirmListener {
    public final AboutActivity activity;
    public final ActivityAboutBinding binding;

    public AboutConfirmListener(AboutActivity activity, ActivityAboutBinding activityAboutBinding) {
        this.activity = activity;
        this.binding = activityAboutBinding;
    }

    @Override // x6.ConfirmListener
    public final void onConfirm() {
        AboutActivity activity = this.activity;
        ActivityAboutBinding activityAboutBinding = this.binding;
        i_2.u(activity, "this$0");
        i_2.u(activityAboutBinding, "$this_apply");
        // The binding and activity captured at construction are the ones handed to the block, not
        // values looked up at confirm time.
        com.drake.net.utils.b.f(activity, new AboutActivity$initView$1$6$1$1(activityAboutBinding, activity, null));
    }
}

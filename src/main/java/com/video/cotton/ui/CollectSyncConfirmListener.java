package com.video.cotton.ui;

import com.drake.brv.BindingAdapter;
import com.drake.net.scope.AndroidScope;

import java.util.List;

import app.intrinsics.i_2;

import x6.ConfirmListener;

/**
 * Runs the collection sync once the user confirms. The adapter, activity and model list are fixed
 * when the listener is built.
 */
public final class CollectSyncConfirmListener implements ConfirmListener {
    public final BindingAdapter adapter;
    public final CollectActivity activity;
    public final List models;

    public CollectSyncConfirmListener(BindingAdapter adapter, CollectActivity activity, List list) {
        this.adapter = adapter;
        this.activity = activity;
        this.models = list;
    }

    @Override // x6.ConfirmListener
    public final void onConfirm() {
        BindingAdapter adapter = this.adapter;
        CollectActivity activity = this.activity;
        List list = this.models;
        i_2.u(adapter, "$adapter");
        i_2.u(activity, "this$0");
        i_2.u(list, "$models");
        adapter.u();
        int i = CollectActivity.DEFAULT_INDEX;
        // Shows "同步中..." ("Syncing...") before the work starts; the same bubble dialog is passed
        // to the scope on the next line.
        activity.getBubbleDialog().b("同步中...");
        // The list synced is the one given to the constructor, not re-read from the adapter.
        AndroidScope scope = com.drake.net.utils.b.d(activity, activity.getBubbleDialog(), new CollectActivity$tbRecord$1(list, null));
        scope.c(CollectActivity$tbRecord$2.INSTANCE);
        scope.b_4 = new CollectActivity$tbRecord$3(activity);
    }
}

/*
 * Confirm callback for a popup: it switches the list adapter's toggle mode, titles the activity's
 * bubble dialog and passes the captured models to the activity's collect sync.
 */
package com.video.cotton.ui;

import com.drake.brv.BindingAdapter;

import java.util.List;

import java.util.Objects;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * The three captured values are only read when the user confirms.
 */
public final class CollectSyncConfirmListener implements OnConfirmListener {
    public final BindingAdapter adapter;
    public final CollectActivity activity;
    public final List models;

    public CollectSyncConfirmListener(BindingAdapter adapter, CollectActivity activity, List list) {
        this.adapter = adapter;
        this.activity = activity;
        this.models = list;
    }

    @Override // OnConfirmListener
    public final void onConfirm() {
        BindingAdapter adapter = this.adapter;
        CollectActivity activity = this.activity;
        List list = this.models;
        // Each check throws, naming the captured variable, if its field is null, so nothing runs
        // half-way.
        Objects.requireNonNull(adapter, "$adapter");
        Objects.requireNonNull(activity, "this$0");
        Objects.requireNonNull(list, "$models");
        // The toggle happens before the sync begins.
        adapter.toggle();
        // Shows "同步中..." ("Syncing...") before the work starts; the same bubble dialog is passed
        // to the scope that tbCollect starts.
        activity.getBubbleDialog().setTitle("同步中...");
        activity.tbCollect(list);
    }
}

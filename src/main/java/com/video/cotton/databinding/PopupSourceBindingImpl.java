/*
 * Concrete binding for popup_source. The constructor maps the root and the list into a two-slot
 * array, gives the list to the base class, registers on the root and requests a rebind, which
 * clears the dirty flag and changes no view.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.wandou.plan.xczj.R;

/**
 * List of play sources.
 * Views are found by tag (root layout/popup_source_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class PopupSourceBindingImpl extends PopupSourceBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list is the only id view and takes slot 1, after the root.
        sViewsWithIds.put(R.id.recycler_source, 1);
    }

    /**
     * Nonzero from the start, so hasPendingBindings is true until the first rebind.
     */
    private long mDirtyFlags = -1L;

    public PopupSourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and recycler_source.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private PopupSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets a later bind or getBinding on this root return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

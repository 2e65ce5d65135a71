/*
 * Finds the list view of popup_speed by id and the root LinearLayout by its tag, filling a
 * two-slot array, then casts slot 1 into recyclerSpeed. The binding has no variables, so
 * executeBindings only clears the dirty flag set by invalidateAll.
 */
package com.core.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.core.video.R;

/**
 * List of play speeds or screen ratios.
 * Views are found by tag (root layout/popup_speed_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class PopupSpeedBindingImpl extends PopupSpeedBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // One id takes slot 1; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_speed, 1);
    }

    /**
     * The initial all-ones value keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public PopupSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: the root plus the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private PopupSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores the binding on the root's tag so bind can return this instance.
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

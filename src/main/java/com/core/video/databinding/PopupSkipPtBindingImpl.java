/*
 * Collects the views of popup_skip_pt into a six-slot array, with the root found by its tag in
 * slot 0 and the rest found through the id table. The constructor then casts them into the base
 * fields. No variables are declared, so setVariable and onFieldChange decline everything and
 * executeBindings only clears the dirty flag.
 */
package com.core.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import com.core.video.R;

/**
 * Intro/outro skip: the switch and the two lengths in seconds.
 * Views are found by tag (root layout/popup_skip_pt_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class PopupSkipPtBindingImpl extends PopupSkipPtBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot order (switch, start bar, start text, end bar, end text) must match the casts
        // in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_skip, 1);
        sViewsWithIds.put(R.id.seek_bar_start, 2);
        sViewsWithIds.put(R.id.tv_start, 3);
        sViewsWithIds.put(R.id.seek_bar_end, 4);
        sViewsWithIds.put(R.id.tv_end, 5);
    }

    /**
     * All bits stay set until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public PopupSkipPtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PopupSkipPtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SwitchCompat) bindings[1]
            , (SeekBar) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (SeekBar) bindings[4]
            , (AppCompatTextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding as the root's tag so bind can look it up later.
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
        // Returns false for any id, since there is nothing to bind.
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

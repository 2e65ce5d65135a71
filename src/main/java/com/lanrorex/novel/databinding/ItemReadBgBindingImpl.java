/*
 * Concrete binding for item_read_bg. mapBindings fills a two-slot array: slot 0 is the root
 * FrameLayout and slot 1 is the QCircleImageView found by its id, and slot 1 is handed to the base
 * class. The layout has no variables, so setVariable rejects every id and executeBindings only
 * clears the dirty flag. mDirtyFlags is read and written under the instance lock.
 */
package com.lanrorex.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.lanrorex.novel.R;
import com.lanrorex.novel.weight.QCircleImageView;

/**
 * One page-style swatch of the reader settings.
 * Views are found by tag (root layout/item_read_bg_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class ItemReadBgBindingImpl extends ItemReadBgBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 because slot 0 is the root, which is found by its tag; hence the array size of 2
        // below.
        sViewsWithIds.put(R.id.read_bg_view, 1);
    }

    /**
     * Starting at -1, with all bits set, makes hasPendingBindings true even before invalidateAll
     * narrows the flags to bit 0.
     */
    private long mDirtyFlags = -1L;

    public ItemReadBgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemReadBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (QCircleImageView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that a later bind of the same view finds it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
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
        // False tells the caller that the id names no variable of this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}

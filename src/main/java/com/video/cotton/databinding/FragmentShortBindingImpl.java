/*
 * Binds a layout that consists only of a root FrameLayout. mapBindings, called with one slot and
 * no id table, returns the root at index 0, which becomes the container field. With no variables,
 * dirtyFlags only tracks a requested rebind, from invalidateAll until executeBindings resets it.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentShortBindingImpl extends FragmentShortBinding {

    public long dirtyFlags;

    public FragmentShortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is indexed at once because the root is the only view to fetch.
        super(bindingComponent, root, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, (android.util.SparseIntArray) null)[0]);
        this.dirtyFlags = -1;
        this.container.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags from -1 to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

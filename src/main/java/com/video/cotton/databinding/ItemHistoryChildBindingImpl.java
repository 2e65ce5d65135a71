/*
 * Binds one DBHistory entry to a single ShapeTextView that is both the root and the only view, and
 * shows the entry's key there. setVariable stores the entry for id 25 and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. When either bit is set, executeBindings reads the key and passes it
 * to BindingAdapters.setText.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.BindingAdapters;

public class ItemHistoryChildBindingImpl extends ItemHistoryChildBinding  {

    public long mDirtyFlags = -1L;

    public ItemHistoryChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one slot, so the root view itself is cast to ShapeTextView and handed to
        // the base class as keyText.
        super(bindingComponent, root, (com.hjq.shape.view.ShapeTextView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.keyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The entry is not registered for change events, so a changed key shows only after
            // another setVariable or invalidateAll.
            if (25 == variableId) {
                this.history = (com.video.cotton.bean.DBHistory) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(25);
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String historyKey = null;
        com.video.cotton.bean.DBHistory history = this.history;

        // A null entry leaves historyKey null, and that null is still passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {

    if (history != null) {
        // read history.key
        historyKey = history.getKey();
    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.keyText, historyKey);
        }
    }
}

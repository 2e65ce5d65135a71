/*
 * Binds one Gues item to a cover image and a title. setVariable stores the item for id 25 without
 * observing it and sets bit 0x1, and invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings reads pic and title and hands them to the image and text adapters.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.BindingAdapters;

public class ItemRecommendBindingImpl extends ItemRecommendBinding  {

    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView coverImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public ItemRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the cover at 1 and the title at 2, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.coverImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.coverImage.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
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
            if (25 == variableId) {
                // Without registration, onFieldChange never sees this item, so edits to its fields
                // show only after a new setVariable or invalidateAll.
                this.gues = (com.video.cotton.bean.Gues) variable;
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
        java.lang.String gueTitle = null;
        com.video.cotton.bean.Gues gues = this.gues;
        java.lang.String guePic = null;

        // A null item passes a null pic and a null title to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {

    if (gues != null) {
        // read gues.title
        gueTitle = gues.getTitle();
        // read gues.pic
        guePic = gues.getPic();
    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // loadImage gets the same arguments as in the other cover rows: the pic string, null
            // and 6.
            BindingAdapters.loadImage(this.coverImage, guePic, null, 6);
            BindingAdapters.setText(this.titleText, gueTitle);
        }
    }
}

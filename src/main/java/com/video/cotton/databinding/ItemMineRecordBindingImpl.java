/*
 * Binds a DBVideoData record to a cover image and a title in a row. setVariable registers the
 * record as observed object 0, so its change notifications reach onFieldChange, which sets bit 0x1
 * for field id 0. setVariable sets the same bit, and invalidateAll sets bit 0x2. executeBindings
 * then reads title and pic and sends them to the text and image adapters.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.BindingAdapters;

public class ItemMineRecordBindingImpl extends ItemMineRecordBinding  {

    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView coverImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public ItemMineRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the cover at 1 and the title at 2, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemMineRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                com.video.cotton.bean.DBVideoData data = (com.video.cotton.bean.DBVideoData) variable;
                // Registering under local id 0 replaces any earlier record in that slot, and the
                // record's notifications then call onFieldChange with localFieldId 0.
                updateRegistration(0, data);
                this.data = data;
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
        // Only slot 0 is registered. For it, field id 0 marks the record changed, and any other
        // field id returns false and leaves the flags alone.
        if (localFieldId != 0) {
            return false;
        }
        com.video.cotton.bean.DBVideoData data = (com.video.cotton.bean.DBVideoData) object;
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.video.cotton.bean.DBVideoData data = this.data;
        java.lang.String dataPic = null;

        // A null record sends a null pic and a null title to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {

    if (data != null) {
        // read data.title
        dataTitle = data.getTitle();
        // read data.pic
        dataPic = data.getPic();
    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // loadImage receives the pic string, null and 6 on every pass that has bit 0x1 or 0x2.
            BindingAdapters.loadImage(this.coverImage, dataPic, null, 6);
            BindingAdapters.setText(this.titleText, dataTitle);
        }
    }
}

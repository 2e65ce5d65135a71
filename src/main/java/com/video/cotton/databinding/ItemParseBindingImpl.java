/*
 * Shows one Parse option as a selectable label: its name becomes the text and its selectParse
 * value the view's selected state. The Parse object is observed, and onFieldChange separates a
 * whole-object change (bit 0x1) from a selectParse change (bit 0x2). invalidateAll uses bit 0x4.
 * executeBindings updates only what the bits ask for, so a selection change does not rewrite the
 * text.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.BindingAdapters;

public class ItemParseBindingImpl extends ItemParseBinding  {

    public long mDirtyFlags = -1L;

    public ItemParseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, (com.hjq.shape.view.ShapeTextView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh bit. The masks below pair it with the object bit (0x5) or
                // take every bit (0x7).
                mDirtyFlags = 0x4L;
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
                com.video.cotton.bean.Parse parse = (com.video.cotton.bean.Parse) variable;
                // Registration in slot 0 is what routes the object's notifications to
                // onFieldChange below.
                updateRegistration(0, parse);
                this.parseData = parse;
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
        if (localFieldId != 0) {
            return false;
        }
        com.video.cotton.bean.Parse parse = (com.video.cotton.bean.Parse) object;
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // selectParse changed
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.lang.String parseDataName = null;
        com.video.cotton.bean.Parse parseData = this.parseData;
        boolean parseDataSelectParse = false;

        if ((dirtyFlags & 0x7L) != 0) {

    // The name is read only for bits 0x1 or 0x4. For a selectParse-only pass (flags 0x2)
    // parseDataName stays null, but it is not written either.
    if ((dirtyFlags & 0x5L) != 0 && parseData != null) {
        // read parseData.name
        parseDataName = parseData.getName();
    }
    // selectParse is read on any dirty bit; with a null Parse it stays false, which clears the
    // selected state.
    if (parseData != null) {
        // read parseData.selectParse
        parseDataSelectParse = parseData.getSelectParse();
    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.nameText.setSelected(parseDataSelectParse);
        }
        // Example: flags 0x2 skip this call and keep the current text; flags 0x1 or 0x4 rewrite
        // it.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.nameText, parseDataName);
        }
    }
}

/*
 * Shows one ClassifyType as a selectable label: its name becomes the text and its checked flag
 * becomes the view's selected state. Unlike the other item bindings, setVariable also registers
 * the item as observed local slot 0. A change the item reports then comes back through
 * onFieldChange, sets bit 0x1 and leads to a rebind. executeBindings reads both values under the
 * usual 0x3 test.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.view.ShapeTextView;
import com.video.cotton.bean.ClassifyType;

import app.BindingAdapters;

public class ClassifyTypeItemBindingImpl extends ClassifyTypeItemBinding  {

    public ClassifyTypeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because the ShapeTextView is the whole layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ClassifyTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ShapeTextView) bindings[0]
            );
        // mboundView0 is the base class's field filled from slot 0; its mapping tag is cleared
        // here.
        this.mboundView0.setTag(null);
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
            ClassifyType classifyType = (ClassifyType) variable;
            // Registers the new item in local slot 0 before storing it. Registering replaces any
            // earlier item in that slot, so only the current item's changes reach onFieldChange.
            updateRegistration(0, classifyType);
            this.mClassifyType = classifyType;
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
        // Local slot 0 is the only registered observable; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeClassifyType((com.video.cotton.bean.ClassifyType) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClassifyType(com.video.cotton.bean.ClassifyType ClassifyType, int fieldId) {
        // Only field id 0 marks the item dirty. Returning true lets the base class schedule a
        // rebind, while other field ids return false and change nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a field change reported mid-pass sets a
            // new bit for the next pass.
            mDirtyFlags = 0;
        }
        com.video.cotton.bean.ClassifyType classifyType = mClassifyType;
        java.lang.String classifyTypeTypeName = null;
        boolean classifyTypeChecked = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item gives null text and false, so the label is shown unselected.
                if (classifyType != null) {
                    // read classifyType.typeName
                    classifyTypeTypeName = classifyType.getType_name();
                    // read classifyType.checked
                    classifyTypeChecked = classifyType.getChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The selected state and the text both come from the same read of the item in this
            // pass.
            this.mboundView0.setSelected(classifyTypeChecked);
            BindingAdapters.setText(this.mboundView0, classifyTypeTypeName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): classifyType
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Mirrors the select value of a DmColorItem onto the selected state of the color frame.
 * setVariable registers the item in observable slot 0 and sets flag 0x1. onFieldChange turns a
 * whole-object change into 0x1 and field id 31 into 0x2. Any of the three flags, including the 0x4
 * full-rebind bit set by invalidateAll, makes executeBindings read select and call setSelected.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeImageView;
import com.video.cotton.bean.DmColorItem;
import com.wandou.plan.xczj.R;

public class DmColorItemBindingImpl extends DmColorItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image is found by id, in slot 1. The root frame in slot 0 is found by its tag.
        sViewsWithIds.put(R.id.iv_dm, 1);
    }

    public DmColorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DmColorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image comes from slot 1 and the frame is the root at slot 0, passed in the order the
        // base constructor declares.
        super(bindingComponent, root
                , (ShapeImageView) bindings[1]
                , (ShapeFrameLayout) bindings[0]
                        );
        this.colorFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit here, one position above the two data flags.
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
            DmColorItem colorItem = (DmColorItem) variable;
            // Moves the observable listener in slot 0 onto the new item, so its later changes
            // reach onFieldChange.
            updateRegistration(0, colorItem);
            this.mColorItem = colorItem;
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
        switch (localFieldId) {
            case 0 :
                return onChangeColorItem((com.video.cotton.bean.DmColorItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorItem(com.video.cotton.bean.DmColorItem ColorItem, int fieldId) {
        // Only whole-object changes (0) and field id 31 set flags. Any other field id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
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
            // Copying and clearing under the lock keeps any flag set after this point for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.video.cotton.bean.DmColorItem colorItem = mColorItem;
        boolean colorItemSelect = false;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null item leaves select false, so the frame is shown unselected.
                if (colorItem != null) {
                    // read colorItem.select
                    colorItemSelect = colorItem.getSelect();
                }
        }
        // Any of 0x1, 0x2 or 0x4 passes the 0x7 mask. For example, a select change gives 0x2 & 0x7
        // = 0x2, so the frame is updated.
        if ((dirtyFlags & 0x7L) != 0) {
            this.colorFrame.setSelected(colorItemSelect);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colorItem
        flag 1 (0x2L): colorItem.select
        flag 2 (0x4L): null
    flag mapping end*/
}

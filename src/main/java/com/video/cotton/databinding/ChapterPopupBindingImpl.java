/*
 * Shows the popup's sort text in a text view. setSortText stores the text, sets bit 0x1 and
 * requests a rebind; executeBindings then consumes the bits and writes the text through
 * BindingAdapters. The list and the tvSort view are only found by id and given to the base class.
 * The bound text goes to the view in slot 1, not to tvSort in slot 2.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class ChapterPopupBindingImpl extends ChapterPopupBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // tv_sort and recycler_chapter land in slots 2 and 3, after the root at 0 and the bound
        // text view at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_sort, 2);
        sViewsWithIds.put(R.id.recycler_chapter, 3);
    }
    // views
    @NonNull
    public final AppCompatTextView mboundView1;

    public ChapterPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed because the highest index used is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ChapterPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        ((ShapeLinearLayout) bindings[0]).setTag(null);
        // Slot 1 is the only view that receives data; the root's tag was cleared above without
        // keeping a field for it.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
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
        // Variable id 3 is the sort text; every other id returns false.
        if (3 == variableId) {
            setSortText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSortText(@Nullable String SortText) {
        this.mSortText = SortText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of property 3 first, then the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps a concurrent setSortText from losing its
            // bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sortText = mSortText;

        // Either bit passes the 0x3 test, for example 0x1 after setSortText, so the text is
        // rewritten, including when it is null.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setText(this.mboundView1, sortText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sortText
        flag 1 (0x2L): null
    flag mapping end*/
}

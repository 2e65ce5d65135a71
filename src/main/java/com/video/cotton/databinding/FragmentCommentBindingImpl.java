/*
 * Holds the views of a comment layout: a RelativeLayout root with a ShapeTextView, a LinearLayout
 * and a RecyclerView found by id. No data is bound. The constructor finds the views, clears the
 * root's tag and calls invalidateAll. executeBindings then only resets mDirtyFlags, which
 * hasPendingBindings reads.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.wandou.plan.xczj.R;

public class FragmentCommentBindingImpl extends FragmentCommentBinding  {

    /**
     * Slots 1 to 3 hold the id-matched views; slot 0 is the root, so mapBindings is given 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_yp, 1);
        sViewsWithIds.put(R.id.ll_comment, 2);
        sViewsWithIds.put(R.id.recycler_comment, 3);
    }

    public FragmentCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is LinearLayout from slot 2, RecyclerView from slot 3 and ShapeTextView from
        // slot 1, which is the base parameter order rather than the slot order.
        super(bindingComponent, root
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (ShapeTextView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // The root is cast only to clear its tag, because the base class takes no root view
        // argument.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for every id but stores nothing, as this class has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no bindings, a pass just clears the dirty flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

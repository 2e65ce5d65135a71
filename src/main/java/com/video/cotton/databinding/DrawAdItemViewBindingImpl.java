/*
 * Captures two frames of its layout: the base field rootLayout receives the video_layout view
 * found by id, and rootLayout2 holds the root view found by its tag. No data reaches the views.
 * setVariable accepts id 25 and returns false for any other id, and executeBindings only clears
 * the flags.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.DrawItem;
import com.wandou.plan.xczj.R;

public class DrawAdItemViewBindingImpl extends DrawAdItemViewBinding  {

    /**
     * video_layout goes to slot 1; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_layout, 1);
    }

    @NonNull
    public final FrameLayout rootLayout2;

    public DrawAdItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DrawAdItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout in the base class is slot 1, not the root view. The root is kept separately
        // in rootLayout2.
        super(bindingComponent, root
                , (FrameLayout) bindings[1]
                        );
        this.rootLayout2 = (FrameLayout) bindings[0];
        // Only the root was found by tag, so it is the only view whose tag is cleared.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It replaces the all-ones starting value and keeps
                // hasPendingBindings true until executeBindings clears it.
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
            DrawItem item = (DrawItem) variable;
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
        // The flags are cleared under the same lock that invalidateAll uses, so the two never
        // interleave on mDirtyFlags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Holds the views of a live layout: a PageRefreshLayout root that wraps one RecyclerView. No data
 * is bound. The constructor finds both views, clears the tag on refreshLayout, attaches the
 * binding and calls invalidateAll. executeBindings only clears mDirtyFlags.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.wandou.plan.xczj.R;

public class FragmentLiveBindingImpl extends FragmentLiveBinding  {

    /**
     * Only rv_live has an id slot, slot 1; the root uses slot 0, so the array has 2 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_live, 1);
    }

    public FragmentLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The refresh root from slot 0 comes before the recycler from slot 1, matching the base
        // parameter order.
        super(bindingComponent, root
            , (PageRefreshLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        this.refreshLayout.setTag(null);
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
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing bound, a pass just clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

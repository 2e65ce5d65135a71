/*
 * Holds the views of a child home layout: a top search row with a history icon, and a
 * PageRefreshLayout that wraps a RecyclerView. No data is bound. The constructor finds the views
 * through sViewsWithIds, clears the tag on the root LinearLayout and calls invalidateAll.
 * executeBindings only clears mDirtyFlags.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.wandou.plan.xczj.R;

public class FragmentHomeChildBindingImpl extends FragmentHomeChildBinding  {

    /**
     * Seven ids take slots 1 to 7 and the root takes slot 0, which gives a count of 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_novel, 1);
        sViewsWithIds.put(R.id.llSearch, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.tv_home_search, 4);
        sViewsWithIds.put(R.id.iv_history, 5);
        sViewsWithIds.put(R.id.home_refresh, 6);
        sViewsWithIds.put(R.id.home_recycler, 7);
    }

    public FragmentHomeChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must stay one above the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentHomeChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order: recycler from slot 7, refresh layout from
        // slot 6, history icon from slot 5, search row from slot 2 and top bar from slot 1; slots
        // 3 and 4 are not passed.
        super(bindingComponent, root
            , (RecyclerView) bindings[7]
            , (PageRefreshLayout) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (ShapeLinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

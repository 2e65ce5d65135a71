/*
 * Holds the views of a game layout: a PageRefreshLayout root, a KDTabLayout and a RecyclerView. No
 * data is bound. The constructor finds the views through the id table, clears the tag on page,
 * attaches the binding and calls invalidateAll. executeBindings only clears mDirtyFlags.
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

import github.xuqk.kdtablayout.KDTabLayout;

public class FragmentGameBindingImpl extends FragmentGameBinding  {

    /**
     * The tab layout is in slot 1 and the recycler in slot 2; slot 0 is the root, so 3 entries are
     * needed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_child_game, 1);
        sViewsWithIds.put(R.id.recycler_game, 2);
    }

    public FragmentGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is recycler from slot 2, root refresh layout from slot 0, then tabs from slot
        // 1, matching the base parameters rather than the slot order.
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            , (PageRefreshLayout) bindings[0]
            , (KDTabLayout) bindings[1]
            );
        this.page.setTag(null);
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
        // Nothing is bound, so this only clears the pending flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

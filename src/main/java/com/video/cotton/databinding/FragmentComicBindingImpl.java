/*
 * Holds the views of a layout whose root is a PageRefreshLayout and passes its banner and recycler
 * view to the base class; it binds no data. The constructor finds the views once, clears the
 * root's tag and requests a first pass. executeBindings only clears mDirtyFlags, so
 * hasPendingBindings is true only between an invalidateAll and the next pass.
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
import com.youth.banner.Banner;

public class FragmentComicBindingImpl extends FragmentComicBinding  {

    /**
     * Maps view ids to slots in the bindings array; slot 0 is kept for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_classify, 1);
        sViewsWithIds.put(R.id.banner_home, 2);
        sViewsWithIds.put(R.id.state, 3);
        sViewsWithIds.put(R.id.recycler_type, 4);
    }

    public FragmentComicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must stay one above the highest slot in sViewsWithIds, or slot 4 has no
        // place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentComicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: the banner from slot 2, the
        // recycler from slot 4 and the refresh layout from slot 0.
        super(bindingComponent, root
            , (Banner) bindings[2]
            , (RecyclerView) bindings[4]
            , (PageRefreshLayout) bindings[0]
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
        // Returns true for any id without storing anything, because this class keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only clears the pending flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

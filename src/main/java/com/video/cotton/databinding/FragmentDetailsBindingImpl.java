/*
 * Finds the views of the details layout by id and passes them to FragmentDetailsBinding. No data
 * is bound. The constructor clears the root LinearLayout's tag, attaches the binding and calls
 * invalidateAll. executeBindings only clears mDirtyFlags, so hasPendingBindings turns false after
 * the first pass.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.wandou.plan.xczj.R;

public class FragmentDetailsBindingImpl extends FragmentDetailsBinding  {

    /**
     * Ids map to slots 1 to 4; slot 0 is the root, which gives the size of 5 passed to
     * mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_debug, 1);
        sViewsWithIds.put(R.id.player_refresh, 2);
        sViewsWithIds.put(R.id.player_recycler, 3);
        sViewsWithIds.put(R.id.ll_comment, 4);
    }

    public FragmentDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // When an id is added to sViewsWithIds, this count and the casts below must change with
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order: button from slot 1, comment container
        // from slot 4, recycler from slot 3 and refresh layout from slot 2.
        super(bindingComponent, root
            , (AppCompatButton) bindings[1]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (PageRefreshLayout) bindings[2]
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
        // Returns true for every id and stores nothing, since there are no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // A pass has nothing to write and only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

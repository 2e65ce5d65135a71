/*
 * Binds a layout whose root is a PageRefreshLayout holding a rank RecyclerView. It passes both to
 * FragmentRankBinding, where the root becomes page. There are no variables, so executeBindings
 * only clears the flag that invalidateAll sets and hasPendingBindings reads.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.wandou.plan.xczj.R;

public class FragmentRankBindingImpl extends FragmentRankBinding {

    /**
     * recycler_rank takes slot 1, and slot 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray viewIdIndices;
    public long dirtyFlags;

    static {

        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.recycler_rank, 1);
    }

    public FragmentRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and recycler_rank.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndices));
    }

    private FragmentRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1], (PageRefreshLayout) bindings[0]);
        this.dirtyFlags = -1L;
        // page refers to the root from slot 0.
        this.page.setTag(null);
        setRootTag(root);
        // Replaces the -1 with 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a layout whose root is a LinearLayout holding a rank_bar TitleBar, a refresh_topic
 * PageRefreshLayout and a recycler_topic RecyclerView. All three are found by id and passed to
 * FragmentTopicBinding. There are no variables, so dirtyFlags only records a requested rebind.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.hjq.bar.TitleBar;
import com.wandou.plan.xczj.R;

public class FragmentTopicBindingImpl extends FragmentTopicBinding {

    /**
     * Gives slots 1 to 3 by id, in the order of the put calls. Slot 0 is the root LinearLayout.
     */
    @Nullable
    public static final SparseIntArray viewIdIndices;
    public long dirtyFlags;

    static {

        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.rank_bar, 1);
        viewIdIndices.put(R.id.refresh_topic, 2);
        viewIdIndices.put(R.id.recycler_topic, 3);
    }

    public FragmentTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndices));
    }

    private FragmentTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the title bar, recycler and refresh layout in that order, so slots
        // 1, 3 and 2 are passed.
        super(bindingComponent, root, (TitleBar) bindings[1], (RecyclerView) bindings[3], (PageRefreshLayout) bindings[2]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

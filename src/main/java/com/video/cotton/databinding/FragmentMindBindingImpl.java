/*
 * Gives FragmentMindBinding the RecyclerView, which it finds by id in a layout whose root is a
 * LinearLayout. The layout binds no variables, so dirtyFlags only records that a rebind was asked
 * for. invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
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

import com.wandou.plan.xczj.R;

public class FragmentMindBindingImpl extends FragmentMindBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root.
     */
    @Nullable
    public static final SparseIntArray viewIdIndices;
    public long dirtyFlags;

    static {

        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.txtRecycler, 1);
    }

    public FragmentMindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The two slots are 0 for the root LinearLayout and 1 for the RecyclerView with id
        // txtRecycler.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndices));
    }

    private FragmentMindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The -1 set above is replaced here with 1, and the first pass is requested.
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
        // True from construction or invalidateAll until the next executeBindings clears the flag.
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

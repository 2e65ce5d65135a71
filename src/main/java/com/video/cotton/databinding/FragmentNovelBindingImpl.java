/*
 * Binds a layout whose root is a PageRefreshLayout. It hands the banner, the type RecyclerView and
 * the root itself to FragmentNovelBinding, where the root becomes the page field. With no
 * variables, dirtyFlags only tracks a requested rebind. invalidateAll sets it, hasPendingBindings
 * reports it and executeBindings clears it.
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
import com.youth.banner.Banner;

public class FragmentNovelBindingImpl extends FragmentNovelBinding {

    /**
     * Gives slots 1 to 4 by id. Slot 0 is the root PageRefreshLayout.
     */
    @Nullable
    public static final SparseIntArray viewIdIndices;
    public long dirtyFlags;

    static {

        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.app_bar_classify, 1);
        viewIdIndices.put(R.id.banner_home, 2);
        viewIdIndices.put(R.id.state, 3);
        viewIdIndices.put(R.id.recycler_type, 4);
    }

    public FragmentNovelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndices));
    }

    private FragmentNovelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the banner from slot 2, recycler_type from slot 4 and the root
        // from slot 0.
        super(bindingComponent, root, (Banner) bindings[2], (RecyclerView) bindings[4], (PageRefreshLayout) bindings[0]);
        this.dirtyFlags = -1L;
        // page is the root passed in as bindings[0] just above, so this clears the root's tag.
        this.page.setTag(null);
        setRootTag(root);
        // Moves dirtyFlags from -1 to 1 and schedules the first pass.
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

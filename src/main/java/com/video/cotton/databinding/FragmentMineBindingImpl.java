/*
 * Looks up twelve views by id in a layout whose root is a FrameLayout and passes them to
 * FragmentMineBinding. The root itself is kept in the container field. No variables are bound, so
 * dirtyFlags only marks that a rebind was asked for. invalidateAll sets it to 1,
 * hasPendingBindings reports true while it is non-zero, and executeBindings resets it to 0 without
 * changing any view.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lanrorex.novel.weight.QCircleImageView;
import com.wandou.plan.xczj.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Id-to-slot table for mapBindings. Slots 1 to 12 follow the order of the put calls below, and
     * slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray viewIdIndices;
    public long dirtyFlags;
    @NonNull
    public final FrameLayout container;

    static {

        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.state_view, 1);
        viewIdIndices.put(R.id.iv_header, 2);
        viewIdIndices.put(R.id.tv_login, 3);
        viewIdIndices.put(R.id.tv_bind, 4);
        viewIdIndices.put(R.id.iv_setting, 5);
        viewIdIndices.put(R.id.ll_share, 6);
        viewIdIndices.put(R.id.tv_ad_count, 7);
        viewIdIndices.put(R.id.ll_record, 8);
        viewIdIndices.put(R.id.ll_more, 9);
        viewIdIndices.put(R.id.recycler_record, 10);
        viewIdIndices.put(R.id.recycler_common, 11);
        viewIdIndices.put(R.id.fr_ad_content, 12);
    }

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the twelve mapped ids. A smaller size would leave no slot for
        // fr_ad_content at index 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdIndices));
    }

    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in a different order from the slots, so each cast picks
        // its slot by id. For example, the first argument is slot 12 (fr_ad_content), and
        // state_view in slot 1 is passed as a plain View.
        super(bindingComponent, root, (FrameLayout) bindings[12], (QCircleImageView) bindings[2], (AppCompatImageView) bindings[5], (LinearLayout) bindings[9], (ShapeLinearLayout) bindings[8], (ShapeLinearLayout) bindings[6], (RecyclerView) bindings[11], (RecyclerView) bindings[10], (View) bindings[1], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the -1 set above with 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending flag.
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

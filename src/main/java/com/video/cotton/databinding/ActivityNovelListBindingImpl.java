/*
 * Builds the novel home binding: mapBindings puts the root in slot 0 and the four views listed in
 * sViewsWithIds in slots 1 to 4. The private constructor passes those views to the base class.
 * With no variables, setVariable returns false for every id, onFieldChange never reports a change,
 * and executeBindings only clears the flag that invalidateAll set.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.wandou.plan.xczj.R;

/**
 * Finds the novel home's views; it has no variables.
 */
public class ActivityNovelListBindingImpl extends ActivityNovelListBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_novel, 1);
        sViewsWithIds.put(R.id.ll_search, 2);
        sViewsWithIds.put(R.id.iv_history, 3);
        sViewsWithIds.put(R.id.fr_novel_container, 4);
    }

    public ActivityNovelListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is slot 0 for the root plus the four mapped slots, so adding an id to the map
        // means raising this size to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityNovelListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (ShapeLinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's tag has just been cleared after mapping, and setRootTag now records this
        // binding on the root instead.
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
            // This is true only between invalidateAll and the next executeBindings, since nothing
            // else in this class sets the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Maps the feedback layout's ten ids plus the root into an 11-slot array. It passes six of those
 * views to ActivityFeedbackBinding and casts the other four to their expected types without
 * keeping them. With no variables or expressions, binding work reduces to flag 0x1: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.wandou.plan.xczj.R;
import com.google.android.material.card.MaterialCardView;
import com.hjq.shape.view.ShapeTextView;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These numbers index the array built by mapBindings, and the constructor's casts must use
        // the same numbers; for example, edit_question is slot 7 and is passed to the parent
        // first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.card_head, 2);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.tv_line, 3);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.tv_source, 4);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.tv_series, 5);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.recycler_question, 6);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.edit_question, 7);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.tv_url, 8);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.tv_submit, 9);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.fr_ad_content, 10);
    }

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root at slot 0 plus the ids in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root
            , (com.hjq.shape.view.ShapeEditText) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.hjq.bar.TitleBar) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // views with ids that are not kept as fields are still type-checked
        MaterialCardView cardHead = (MaterialCardView) bindings[2];
        AppCompatTextView tvLine = (AppCompatTextView) bindings[3];
        ShapeTextView tvSeries = (ShapeTextView) bindings[5];
        ShapeTextView tvSource = (ShapeTextView) bindings[4];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
        // No variables exist, so this method returns true for every variableId and changes
        // nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole pass, because no view in this layout has a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

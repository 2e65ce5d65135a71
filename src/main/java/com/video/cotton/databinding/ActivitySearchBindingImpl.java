/*
 * Finds the search layout's twelve id views into a thirteen-slot array, where slot 0 is the root
 * LinearLayout, and passes them to the base class in constructor order. The layout declares no
 * variables, so setVariable refuses every id. executeBindings only clears the flags set by
 * invalidateAll, which the constructor calls once.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.wandou.plan.xczj.R;

/**
 * Finds the search screen's views; it has no variables.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    /**
     * Ids map to slots 1 to 12. Slot 0 is the root, which is found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_back, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.edit_query, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.tv_search, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_hot, 7);
        sViewsWithIds.put(R.id.state_tip, 8);
        sViewsWithIds.put(R.id.recycler_tip, 9);
        sViewsWithIds.put(R.id.refresh_content, 10);
        sViewsWithIds.put(R.id.recycler_content, 11);
        sViewsWithIds.put(R.id.fr_banner, 12);
    }

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, editQuery
        // from slot 3 comes first and frBanner from slot 12 second.
        super(bindingComponent, root
            , (EditText) bindings[3]
            , (FrameLayout) bindings[12]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[9]
            , (PageRefreshLayout) bindings[10]
            , (PageRefreshLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (StateLayout) bindings[8]
            , (AppCompatTextView) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 only marks that a pass is due; executeBindings clears it without reading it.
     */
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
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for every id because the layout declares no variables.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is written; the pass only marks the binding as up to date.
     */
    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the search screen binding from an inflated root and keeps the status line in step with
 * the statusText variable. The public constructor collects views into a 12-slot array, hands ten
 * of them to the parent and keeps slot 1 as the status label. setStatusText sets a dirty bit and
 * asks for a rebind. executeBindings later reads and clears the bits under the same lock before
 * writing the text.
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

import com.drake.statelayout.StateLayout;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

/**
 * Binds the search status line.
 */
public class ActivitySearchBookBindingImpl extends ActivitySearchBookBinding {

    /**
     * Maps each view id to its slot in the bindings array, 2 through 11. Slot 0 is the root and
     * slot 1 the status label, and neither is listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_back, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.history_layout, 7);
        sViewsWithIds.put(R.id.recycler_history, 8);
        sViewsWithIds.put(R.id.novel_status, 9);
        sViewsWithIds.put(R.id.recycler_content, 10);
        sViewsWithIds.put(R.id.fr_container, 11);
    }

    @NonNull
    private final AppCompatTextView mboundView1;

    public ActivitySearchBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivitySearchBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (EditText) bindings[4]
            , (FrameLayout) bindings[11]
            , (LinearLayout) bindings[7]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (StateLayout) bindings[9]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[2]
            , (AppCompatTextView) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means redraw everything. It replaces any pending 0x1 rather than adding to
            // it, which still works because executeBindings tests both bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 41 is the only variable this layout accepts. Any other id returns false, and a
        // non-String value fails the cast.
        if (41 == variableId) {
            setStatusText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setStatusText(@Nullable String statusText) {
        this.mStatusText = statusText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String statusText = this.mStatusText;
        // Mask 0x3 covers a statusText change (0x1) and a full invalidation (0x2). For example,
        // after setStatusText the flags are 0x1, 0x1 & 0x3 is nonzero, and the label is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.mboundView1, statusText);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

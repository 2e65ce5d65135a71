/*
 * Finds the play layout's views into an eight-slot array and hands them to the base class in
 * constructor order. With no variables and no expressions, its binding pass only clears the dirty
 * flags that invalidateAll set.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.core.video.videoplayer.player.VideoView;
import com.hjq.shape.view.ShapeTextView;
import com.wandou.plan.xczj.R;

/**
 * Finds the play screen's views; it has no variables.
 */
public class ActivityPlayBindingImpl extends ActivityPlayBinding {

    /**
     * Ids map to slots 1 to 7. Slot 0 is the root LinearLayout, which is found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_view, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.ll_lock, 3);
        sViewsWithIds.put(R.id.tv_lock_tip, 4);
        sViewsWithIds.put(R.id.tv_lock_progress, 5);
        sViewsWithIds.put(R.id.tv_share, 6);
        sViewsWithIds.put(R.id.fr_player, 7);
    }

    public ActivityPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: frPlayer comes from slot
        // 7 yet is passed first.
        super(bindingComponent, root
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (View) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (ShapeTextView) bindings[6]
            , (VideoView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 only marks that a pass is due; no code reads which bit it is.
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
     * Returns false for every id because this layout declares no variables.
     */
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
        // Only clears the flags, so hasPendingBindings turns false after a pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

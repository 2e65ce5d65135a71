/*
 * Fills the game web screen's title from a single String variable, name. setName stores the value,
 * sets dirty bit 0x1 and asks for a rebind. executeBindings later takes and clears the bits under
 * the lock and writes the name to the title only when bit 0x1 (new name) or 0x2 (full invalidate)
 * is set. The frame container, progress bar and overlay are found by id and handed to the parent
 * class.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.wandou.plan.xczj.R;

import app.BindingAdapters;

/**
 * Binds the game name to the title; the web view goes into frameContainer.
 */
public class ActivityGameWebBindingImpl extends ActivityGameWebBinding {

    /**
     * Maps layout view ids to their slots in the bindings array. Slots 0 and 1, the root and the
     * title, are not listed here; they are found through their layout tags, which the constructor
     * then clears with setTag(null).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.frame_overlay, 4);
    }

    @NonNull
    private final AppCompatTextView mboundView1;

    public ActivityGameWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityGameWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[2]
            , (ProgressBar) bindings[3]
            , (FrameLayout) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // 26 is the variable id this binding treats as name. Any other id returns false, so the
        // caller knows the variable was not handled.
        if (26 == variableId) {
            setName((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setName(@Nullable String name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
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
        String name = this.mName;
        // 0x3 covers both bits. For example, flags of 0x2 after invalidateAll give 0x2 & 0x3 =
        // 0x2, which is non-zero, so the title is written even if setName was never called.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.mboundView1, name);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

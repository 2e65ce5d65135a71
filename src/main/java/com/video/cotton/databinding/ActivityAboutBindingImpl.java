/*
 * Inflates nothing itself but binds an already inflated about-screen layout into the typed fields
 * of its parent binding class. The static id table tells mapBindings which array slot each view
 * with an id lands in. The private constructor then hands those slots to the superclass in its
 * parameter order. The layout has no bound variables, so the dirty-flag cycle only clears one flag
 * when a rebind runs.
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

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.wandou.plan.xczj.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array; slot 0 is kept for the
        // root, so the listed views fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ll_account, 2);
        sViewsWithIds.put(R.id.tv_nick, 3);
        sViewsWithIds.put(R.id.ll_disclaimer, 4);
        sViewsWithIds.put(R.id.ll_contact, 5);
        sViewsWithIds.put(R.id.ll_update, 6);
        sViewsWithIds.put(R.id.tv_version, 7);
        sViewsWithIds.put(R.id.ll_clear, 8);
        sViewsWithIds.put(R.id.tv_size, 9);
        sViewsWithIds.put(R.id.tv_exit, 10);
        sViewsWithIds.put(R.id.fr_container, 11);
    }

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 must be one more than the highest slot in sViewsWithIds, or bindings[11]
        // would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the slot given in the id table and the position of the
        // parameter in the superclass constructor; a mismatch fails with a ClassCastException or
        // puts a view in the wrong field.
        super(bindingComponent, root
            , (FrameLayout) bindings[11]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (TitleBar) bindings[1]
            , (ShapeTextView) bindings[10]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[7]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Setting every flag here makes the first executeBindings run even though no variable was
        // ever set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and stands for a full refresh, so any non-zero value
                // means a bind is pending.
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
        // No variables exist in this layout, yet the method reports true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No expressions need evaluating, so a bind pass only resets the flags that
        // hasPendingBindings reads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

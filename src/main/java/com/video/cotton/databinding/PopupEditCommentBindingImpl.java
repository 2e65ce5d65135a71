/*
 * Concrete binding for popup_edit_comment. The constructor maps the inflated views into an array,
 * hands the edit text and send view to the base class, and marks everything dirty. With no
 * variables, setVariable and onFieldChange refuse all input and executeBindings only clears the
 * flag, so hasPendingBindings is true just between invalidateAll and the next rebind.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import com.wandou.plan.xczj.R;

/**
 * Comment input with its send button.
 * Views are found by tag (root layout/popup_edit_comment_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class PopupEditCommentBindingImpl extends PopupEditCommentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so et_comment
        // takes 1 and tv_send takes 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_comment, 1);
        sViewsWithIds.put(R.id.tv_send, 2);
    }

    /**
     * Starts at -1 (all bits set) so the binding counts as pending until invalidateAll narrows it
     * to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public PopupEditCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 3 covers the root plus the two id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PopupEditCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatEditText) bindings[1]
            , (AppCompatTextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

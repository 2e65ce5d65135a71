/*
 * Concrete binding for popup_send_dm. Its constructor maps the root and seven id views into an
 * eight-slot array, passes slots 1 to 7 in id order to the base class, registers itself on the
 * root and requests an initial rebind. The rebind only resets the dirty flag, because no view
 * content is bound here.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.wandou.plan.xczj.R;

/**
 * Danmaku input: text, send, and the size, position and colour choices (llBottom).
 * Views are found by tag (root layout/popup_send_dm_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class PopupSendDmBindingImpl extends PopupSendDmBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the base constructor's argument order: dm selector 1, content 2,
        // send 3, bottom row 4, then the size, position and colour lists at 5 to 7.
        sViewsWithIds.put(R.id.iv_dm_sel, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.iv_send, 3);
        sViewsWithIds.put(R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.recycler_size, 5);
        sViewsWithIds.put(R.id.recycler_pos, 6);
        sViewsWithIds.put(R.id.recycler_color, 7);
    }

    /**
     * Starts as all ones. invalidateAll sets it to 0x1 and executeBindings sets it to 0, and
     * hasPendingBindings reads true for any nonzero value.
     */
    private long mDirtyFlags = -1L;

    public PopupSendDmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PopupSendDmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (AppCompatEditText) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[7]);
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
        // Returns false for every id, as the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered (count 0), so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

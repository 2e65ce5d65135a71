/*
 * Maps popup_settting's tree into six slots: slot 0 is the root, found by its tag, and slots 1 to
 * 5 are found by id. The slots are passed in that order to the base constructor. With no variables
 * or observed fields, the binding never changes a view; executeBindings only resets the dirty flag
 * that invalidateAll sets.
 */
package com.core.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.core.video.R;

/**
 * Player settings: the four switches and the screen-ratio list.
 * Views are found by tag (root layout/popup_settting_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class PopupSetttingBindingImpl extends PopupSetttingBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The four switches take slots 1 to 4 and the list takes slot 5, matching the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_loop, 1);
        sViewsWithIds.put(R.id.switch_play_item, 2);
        sViewsWithIds.put(R.id.switch_play, 3);
        sViewsWithIds.put(R.id.switch_auto_next, 4);
        sViewsWithIds.put(R.id.recycler_screen, 5);
    }

    /**
     * Set to all ones so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public PopupSetttingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PopupSetttingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SwitchCompat) bindings[1]
            , (SwitchCompat) bindings[2]
            , (SwitchCompat) bindings[3]
            , (SwitchCompat) bindings[4]
            , (RecyclerView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The binding becomes the root's tag, so bind and getBinding can find it.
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
        // Refuses every variable id, since this layout declares none.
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

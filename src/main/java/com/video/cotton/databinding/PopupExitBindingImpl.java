/*
 * Concrete binding for popup_exit that shows the name in an id-less text view. setName, or
 * setVariable with id 26, stores the string, sets the single dirty bit, notifies property
 * listeners and requests a rebind. executeBindings later clears the flag and copies mName into
 * that view.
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
import app.BindingAdapters;
import com.wandou.plan.xczj.R;

/**
 * Exit confirmation showing the app name, an ad container and the two buttons.
 * Views are found by tag (root layout/popup_exit_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class PopupExitBindingImpl extends PopupExitBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fr_container, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_exit, 4);
    }

    /**
     * Slot 1 holds the id-less text view that receives the name. It is kept privately rather than
     * exposed like the id views.
     */
    @NonNull
    private final AppCompatTextView mboundView1;
    private long mDirtyFlags = -1L;

    public PopupExitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PopupExitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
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
        // Only id 26 is accepted; any other id returns false so callers can tell the variable is
        // not in this layout. A non-String value fails the cast with ClassCastException.
        if (26 == variableId) {
            setName((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires before the rebind is scheduled, so listeners already see the new value through
        // getName while the view still shows the old one.
        notifyPropertyChanged(26);
        super.requestRebind();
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
        // mName is read after the flag is cleared, so a setName arriving after the clear leaves
        // the bit set for another pass.
        String name = mName;
        BindingAdapters.setText(mboundView1, name);
    }
}

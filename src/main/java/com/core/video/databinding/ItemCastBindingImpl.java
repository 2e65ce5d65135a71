package com.core.video.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.core.video.upnp.entity.ClingDevice;

/**
 * One cast device, shown by its friendly name.
 * Views are found by tag (root layout/item_cast_0, binding_N); a full rebind runs on any change.
 */
public class ItemCastBindingImpl extends ItemCastBinding {

    private long mDirtyFlags = -1L;

    public ItemCastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemCastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[0]);
        this.tvKey.setTag(null);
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
        if (25 == variableId) {
            setM((ClingDevice) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable ClingDevice m) {
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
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
        ClingDevice m = mM;
        String name = null;
        if (m != null) {
            name = m.getDevice().getDetails().getFriendlyName();
        }
        BindingAdapters.setText(tvKey, name);
    }
}

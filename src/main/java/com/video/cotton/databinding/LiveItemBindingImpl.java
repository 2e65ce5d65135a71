/*
 * Shows one LiveBeanItem: its tv_logo goes to the image view through BindingAdapters.loadImage and
 * its tvname to the text view. Setting the item or invalidating sets bit 0x1 and requests a
 * rebind; executeBindings clears the bits and rewrites both views every time, since only one bit
 * exists.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.video.cotton.bean.LiveBean.LiveBeanItem;

/**
 * One live channel: logo and name.
 * Views are found by tag (root layout/live_item_0, binding_N); a full rebind runs on any change.
 */
public class LiveItemBindingImpl extends LiveItemBinding {

    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    /**
     * -1 marks every bit dirty until the constructor narrows it to 0x1, so hasPendingBindings is
     * true from the start.
     */
    private long mDirtyFlags = -1L;

    public LiveItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots found by tag: root at 0, image at 1, name text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LiveItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]);
        // The tags served only to find the views, so they are cleared after mapping.
        this.item.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Accepts only id 25; other ids return false and leave the current item unchanged.
        if (25 == variableId) {
            setM((LiveBeanItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable LiveBeanItem m) {
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id 25 that setVariable accepts is reported to property listeners before the
        // rebind request.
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
        LiveBeanItem m = mM;
        String logo = null;
        String name = null;
        // With no item both values stay null, and both adapters are still called with null.
        if (m != null) {
            logo = m.getTv_logo();
            name = m.getTvname();
        }
        BindingAdapters.loadImage(mboundView1, logo, null, 6);
        BindingAdapters.setText(mboundView2, name);
    }
}

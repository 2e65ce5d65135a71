/*
 * Shows a LookAdBean as a counter label and a watch state. setM registers the bean as observed
 * slot 0 and marks the binding dirty; later property changes on that bean come back through
 * onFieldChange, which marks it dirty again. executeBindings reads getIndexStr and isLookAd and
 * writes the label, the tvLookAd text and its selected state.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.video.cotton.bean.LookAdBean;

/**
 * One rewarded-ad slot of the share screen.
 * Views are found by tag (root layout/look_ad_item_0, binding_N); a full rebind runs on any change.
 */
public class LookAdItemBindingImpl extends LookAdItemBinding {

    @NonNull
    private final AppCompatTextView mboundView1;
    private long mDirtyFlags = -1L;

    public LookAdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots: the root at 0, the counter label at 1 and tvLookAd at 2, which is
        // why the super call takes bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LookAdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        // All three tags are cleared now that the views are mapped.
        this.tvLookAd.setTag(null);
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
            setM((LookAdBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable LookAdBean m) {
        // Swaps the observed bean in slot 0: the previous one, if any, is unregistered, so its
        // later changes no longer reach this binding.
        updateRegistration(0, m);
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of an observed model rebinds the views.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the base class the change matters, so it schedules a rebind that
        // rereads both fields.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        LookAdBean m = mM;
        // With no bean, index 0 and looked false give the counter text for 0 and the unwatched
        // label.
        int index = 0;
        boolean looked = false;
        if (m != null) {
            index = m.getIndexStr();
            looked = m.isLookAd();
        }
        // For example, index 3 gives the text 第3次.
        BindingAdapters.setText(mboundView1, "第" + index + "次");
        BindingAdapters.setText(tvLookAd, looked ? "已观看" : "观看");
        // The selected state is set from the same flag as the label text, so the two always change
        // together.
        tvLookAd.setSelected(looked);
    }
}

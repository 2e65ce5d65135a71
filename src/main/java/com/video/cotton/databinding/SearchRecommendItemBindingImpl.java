/*
 * Puts a Hot model's name into a recommended-word chip. setM stores the model, sets the one dirty
 * bit and requests a rebind. executeBindings clears the bit and writes the name, or null when
 * there is no model. The model is not observed, so in-place changes need another setM or
 * invalidateAll.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.video.cotton.bean.Hot;

/**
 * One recommended search word.
 * Views are found by tag (root layout/search_recommend_item_0, binding_N); a full rebind runs on any change.
 */
public class SearchRecommendItemBindingImpl extends SearchRecommendItemBinding {

    @NonNull
    private final AppCompatTextView mboundView1;
    /**
     * Single dirty bit 0x1; the -1 start only lasts until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SearchRecommendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root frame and the word text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SearchRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]);
        // The lookup tag is cleared through the public frHot field, since that field is the root.
        this.frHot.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // First bind runs even without a model, so the text starts as null.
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
        // Only id 25 is handled; other ids return false.
        if (25 == variableId) {
            setM((Hot) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable Hot m) {
        // Stored without observing, so only this call or invalidateAll refreshes the chip.
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no rebind is requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock before reading, so a setM during the write triggers a later
            // pass.
            mDirtyFlags = 0;
        }
        Hot m = mM;
        // Writes the name, or null when no model is set.
        BindingAdapters.setText(mboundView1, m != null ? m.getName() : null);
    }
}

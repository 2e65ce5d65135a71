/*
 * Keeps the three views of item_series in step with one SeriesData. setM stores the model, watches
 * it at slot 0 and marks the binding dirty; any property change of the model marks it dirty too;
 * executeBindings then copies text, selection and icon into the views. A single dirty bit, 0x1,
 * covers everything, so every pass rewrites all three view properties. Flag reads and writes
 * happen under the binding's own lock, because changes can be reported apart from the pass that
 * consumes them.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.video.cotton.bean.SeriesData;

/**
 * One episode of a series; selected while it is the one playing.
 * Views are found by tag (root layout/item_series_0, binding_N); a full rebind runs on any change.
 */
public class ItemSeriesBindingImpl extends ItemSeriesBinding {

    /**
     * Episode text view; its selected state follows the model's select flag.
     */
    @NonNull
    private final AppCompatTextView mboundView1;
    /**
     * Icon view fed by the model's getDownImgId.
     */
    @NonNull
    private final AppCompatImageView mboundView2;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1 and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemSeriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root FrameLayout, 1 the text view, 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemSeriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]);
        // The tags used to find the views are cleared now that the views are held in fields.
        this.frSeries.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so later lookups of that view return it.
        setRootTag(root);
        // Forces a first pass, so the views get their default values even if setM is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because every pass rebinds all views.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any setM or model
            // change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 25 is the only id this binding accepts; any other id returns false so the caller knows
        // nothing was set, and a value of the wrong type fails the cast.
        if (25 == variableId) {
            setM((SeriesData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable SeriesData m) {
        // Moves the change listener from the previous model to m; a null m only drops the old one.
        updateRegistration(0, m);
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners of this binding know that the variable changed.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of an observed model rebinds the views.
        synchronized (this) {
            // Returning true asks the base class to schedule a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the model is read, so a change arriving during the pass sets the bit
            // again and gets its own pass.
            mDirtyFlags = 0;
        }
        SeriesData m = mM;
        String text = null;
        boolean select = false;
        int img = -1;
        // With m null the defaults stay: text null, text view unselected, and -1 passed to
        // setImageRes.
        if (m != null) {
            text = m.getText();
            select = m.getSelect();
            img = m.getDownImgId();
        }
        BindingAdapters.setText(mboundView1, text);
        mboundView1.setSelected(select);
        BindingAdapters.setImageRes(mboundView2, img);
    }
}

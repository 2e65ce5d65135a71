/*
 * Binds an UpdateData model to the update popup. Only the version line is filled from data; the
 * close, content, progress and update views are handed to the base class for callers to drive.
 * setUpdateData stores the model, sets the single dirty bit and asks for a rebind. executeBindings
 * later clears that bit and writes the text, with the pending state kept in one long guarded by
 * this object's lock.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.video.cotton.bean.UpdateData;
import com.wandou.plan.xczj.R;

/**
 * Update offer: version, notes, download progress and the update button.
 * Views are found by tag (root layout/popup_update_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class PopupUpdateBindingImpl extends PopupUpdateBinding {

    /**
     * Maps the ids of views that carry no binding tag to their slots, so mapBindings can place
     * them at indices 2 to 5 for the base-class fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.tv_update, 5);
    }

    @NonNull
    private final AppCompatTextView mboundView1;
    /**
     * Bit 0x1 means the model must be written to the views. Starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PopupUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout, 1 the version text and 2 to 5 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PopupUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (ProgressBar) bindings[4]
            , (AppCompatTextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The tag only served to find this view while mapping, so it is cleared once the view is
        // held in a field.
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the version line is written once even before any model is set.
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
        // Only id 43 is handled; any other id returns false, telling the caller this layout has no
        // such variable.
        if (43 == variableId) {
            setUpdateData((UpdateData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUpdateData(@Nullable UpdateData updateData) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new model.
        this.mUpdateData = updateData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so edits inside an UpdateData never rebind; only
        // setUpdateData does.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the model is read, so a change arriving
            // mid-write sets them again and schedules another pass.
            mDirtyFlags = 0;
        }
        UpdateData updateData = mUpdateData;
        // With version name 2.1 the text becomes the fixed label, a space and 2.1; a null model
        // passes null instead.
        BindingAdapters.setText(mboundView1, updateData != null ? "发现新版本 " + updateData.getVersion_name() : null);
    }
}

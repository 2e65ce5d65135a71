/*
 * Fills the cast panel from a TimePosBean. Setting the bean, or a change in the registered bean,
 * marks the single dirty bit and schedules executeBindings. That pass copies the current time and
 * duration into the seek bar and the position string into the text view at slot 5. setVariable
 * with id 40 leads into the same setter. With no bean, the seek bar shows 0 of 100 and the text
 * view receives null.
 */
package com.core.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.core.video.R;
import com.core.video.bean.TimePosBean;

/**
 * Cast control panel: device, state, play/seek with the time (timePosBean) and the cast actions.
 * Views are found by tag (root layout/layout_cast_view_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class LayoutCastViewBindingImpl extends LayoutCastViewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the bindings array. Slots 4 and 5 are absent because those
        // views are found by their binding tags; they are the two views that executeBindings
        // writes.
        sViewsWithIds.put(R.id.device_name, 1);
        sViewsWithIds.put(R.id.status_text, 2);
        sViewsWithIds.put(R.id.cast_play, 3);
        sViewsWithIds.put(R.id.cast_close, 6);
        sViewsWithIds.put(R.id.cast_change_root, 7);
        sViewsWithIds.put(R.id.cast_full_next, 8);
        sViewsWithIds.put(R.id.cast_change_source, 9);
    }

    /**
     * This is the slot 5 text view that receives the position string; the base class exposes no
     * field for it.
     */
    @NonNull
    private final AppCompatTextView mboundView5;
    private long mDirtyFlags = -1L;

    public LayoutCastViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root LinearLayout and 1 to 9 are the panel's views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private LayoutCastViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (SeekBar) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags of bound views are cleared once the views are found, since the tags only served as
        // markers for mapBindings.
        this.castSeekBar.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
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
        // 40 is the id that setTimePosBean also reports through notifyPropertyChanged; any other
        // id is declined with false.
        if (40 == variableId) {
            setTimePosBean((TimePosBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTimePosBean(@Nullable TimePosBean timePosBean) {
        // Registers the new bean as observed field 0, replacing any bean observed before, so that
        // its later changes arrive in onFieldChange.
        updateRegistration(0, timePosBean);
        this.mTimePosBean = timePosBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of an observed model rebinds the views.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        TimePosBean timePosBean = mTimePosBean;
        int cur = 0;
        int duration = 100;
        String pos = null;
        if (timePosBean != null) {
            cur = timePosBean.getCurTime();
            duration = timePosBean.getDuration();
            pos = timePosBean.getTimePos();
        }
        // Max is set before progress because SeekBar clamps progress to the current max. For
        // example, going from max 100 to a duration of 5000 with cur 3000, setting progress first
        // would store 100.
        castSeekBar.setMax(duration);
        castSeekBar.setProgress(cur);
        BindingAdapters.setText(mboundView5, pos);
    }
}

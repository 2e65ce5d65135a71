/*
 * Builds the barrage popup binding by walking the inflated view tree once. mapBindings fills a
 * 20-slot array: slot 0 comes from the root tag and slots 1 to 19 come through the id table. The
 * private constructor then casts each slot into the base class fields. With no variables and no
 * observed fields, setVariable and onFieldChange always decline and executeBindings only clears
 * the dirty flag, so rebinding never touches the views.
 */
package com.core.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import com.core.video.R;

/**
 * Danmaku settings: opacity, speed, area, size, spacing, the three kinds and the count limit.
 * Views are found by tag (root layout/popup_barrage_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class PopupBarrageBindingImpl extends PopupBarrageBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order matches the parameter order of the base constructor, so adding a view means
        // adding an id here and a cast at the same position in the private constructor.
        sViewsWithIds.put(R.id.focus_view, 1);
        sViewsWithIds.put(R.id.tv_reset_dm, 2);
        sViewsWithIds.put(R.id.opacity_seek_bar, 3);
        sViewsWithIds.put(R.id.opacity_tv, 4);
        sViewsWithIds.put(R.id.speed_seek_bar, 5);
        sViewsWithIds.put(R.id.speed_tv, 6);
        sViewsWithIds.put(R.id.area_seek_bar, 7);
        sViewsWithIds.put(R.id.area_tv, 8);
        sViewsWithIds.put(R.id.size_seek_bar, 9);
        sViewsWithIds.put(R.id.size_tv, 10);
        sViewsWithIds.put(R.id.spacing_seek_bar, 11);
        sViewsWithIds.put(R.id.spacing_tv, 12);
        sViewsWithIds.put(R.id.mobile_danmu_iv, 13);
        sViewsWithIds.put(R.id.top_danmu_iv, 14);
        sViewsWithIds.put(R.id.bottom_danmu_iv, 15);
        sViewsWithIds.put(R.id.number_no_limit_tv, 16);
        sViewsWithIds.put(R.id.number_auto_limit_tv, 17);
        sViewsWithIds.put(R.id.number_et, 18);
        sViewsWithIds.put(R.id.keyword_block_tv, 19);
    }

    /**
     * All bits are set at first; invalidateAll narrows this to bit 0, and executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public PopupBarrageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 20 covers the root plus the nineteen ids; a listed id whose view is absent from the
        // tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private PopupBarrageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (SeekBar) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (SeekBar) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (SeekBar) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (SeekBar) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (SeekBar) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[15]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (AppCompatEditText) bindings[18]
            , (AppCompatTextView) bindings[19]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding as the root's tag, which is what bind and DataBindingUtil.getBinding
        // look up later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, which has no view work
        // to do.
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
        // The layout has no variables, so every id is refused.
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

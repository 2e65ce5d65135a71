/*
 * Concrete binding for popup_read_setting. mapBindings walks the inflated tree once and fills a
 * 19-entry array: the root goes into slot 0 by its tag, and 18 views go into slots 1 to 18 by id
 * through sViewsWithIds. The private constructor casts each slot to the type the base class
 * expects, so every slot number must match both the id table and the argument order. With no
 * variables and no observed fields, each rebind only clears mDirtyFlags.
 */
package com.lanrorex.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.lanrorex.novel.R;

/**
 * Reader settings: brightness, font size, page animation (mRgPageMode) and page style (mRvBg).
 * Views are found by tag (root layout/popup_read_setting_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class PopupReadSettingBindingImpl extends PopupReadSettingBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 1 because slot 0 is the root; renumbering an entry requires the same
        // change in the constructor's casts.
        sViewsWithIds.put(R.id.mIvBrightnessMinus, 1);
        sViewsWithIds.put(R.id.mSbBrightness, 2);
        sViewsWithIds.put(R.id.mIvBrightnessPlus, 3);
        sViewsWithIds.put(R.id.mCbBrightnessAuto, 4);
        sViewsWithIds.put(R.id.fontStyle, 5);
        sViewsWithIds.put(R.id.mTvFontMinus, 6);
        sViewsWithIds.put(R.id.mTvFont, 7);
        sViewsWithIds.put(R.id.mTvFontPlus, 8);
        sViewsWithIds.put(R.id.mTvFontDefault, 9);
        sViewsWithIds.put(R.id.readPage, 10);
        sViewsWithIds.put(R.id.mRgPageMode, 11);
        sViewsWithIds.put(R.id.mRbCover, 12);
        sViewsWithIds.put(R.id.mRbSimulation, 13);
        sViewsWithIds.put(R.id.mRbSlide, 14);
        sViewsWithIds.put(R.id.mRbNone, 15);
        sViewsWithIds.put(R.id.mRbScroll, 16);
        sViewsWithIds.put(R.id.readTheme, 17);
        sViewsWithIds.put(R.id.mRvBg, 18);
    }

    private long mDirtyFlags = -1L;

    public PopupReadSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slot 0 plus slots 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private PopupReadSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type differs from its cast fails with ClassCastException here; for example,
        // mSbBrightness must really be a SeekBar.
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (SeekBar) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (CheckBox) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (RadioGroup) bindings[11]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[13]
            , (RadioButton) bindings[14]
            , (RadioButton) bindings[15]
            , (RadioButton) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (RecyclerView) bindings[18]);
        // Clears the root's layout tag once it has been matched.
        this.readSettingLLMenu.setTag(null);
        // Stores the binding on the root so a later bind of this view returns it.
        setRootTag(root);
        // Bit 0 set and a first pass requested; that pass does nothing but clear the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is rejected because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has no views to update.
            mDirtyFlags = 0;
        }
    }
}

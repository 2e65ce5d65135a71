/*
 * Binds the comic title into the text view in slot 1 of an eighteen-slot layout, and hands the
 * other sixteen views to the base class. setComicTitle stores the title, sets bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears both bits under the
 * lock, then rewrites the title text if either was set.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.drake.statelayout.StateLayout;
import com.lanrorex.novel.weight.ZoomRecyclerView;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

/**
 * Binds the comic title into the reader's top menu.
 */
public class ActivityReadComicBindingImpl extends ActivityReadComicBinding {

    /**
     * Slots 2 to 17 are found by id. Slot 0 is the root FrameLayout and slot 1 is the title view,
     * both found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_comic, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
        sViewsWithIds.put(R.id.top_menu, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.ll_menu, 6);
        sViewsWithIds.put(R.id.tv_pre_chapter, 7);
        sViewsWithIds.put(R.id.tv_chapter_info, 8);
        sViewsWithIds.put(R.id.sb_progress, 9);
        sViewsWithIds.put(R.id.tv_next_chapter, 10);
        sViewsWithIds.put(R.id.tv_category, 11);
        sViewsWithIds.put(R.id.tv_light, 12);
        sViewsWithIds.put(R.id.tv_setting, 13);
        sViewsWithIds.put(R.id.ll_light, 14);
        sViewsWithIds.put(R.id.sb_light, 15);
        sViewsWithIds.put(R.id.ll_setting, 16);
        sViewsWithIds.put(R.id.rg_setting, 17);
    }

    /**
     * Shows the comic title. It is kept private, so code outside changes it only through
     * setComicTitle.
     */
    @NonNull
    private final AppCompatTextView mboundView1;

    public ActivityReadComicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover indexes 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ActivityReadComicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. For example, ivBack from slot 5 comes
        // first, and stateComic from slot 2 comes ninth.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[5]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[16]
            , (RadioGroup) bindings[17]
            , (ZoomRecyclerView) bindings[3]
            , (SeekBar) bindings[15]
            , (SeekBar) bindings[9]
            , (StateLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[13]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // Slot 1 is the only bound view without a public field, so it is kept in mboundView1.
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the all bit so the first pass writes the title, even if it is still null.
        invalidateAll();
    }

    /**
     * Bit 0x2 is included in the 0x3 mask used in executeBindings, so the title is rewritten on
     * the next pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 8 is the same number that setComicTitle passes to notifyPropertyChanged. A non-String
        // value fails in the cast.
        if (8 == variableId) {
            setComicTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setComicTitle(@Nullable String comicTitle) {
        // Stored before the bit is set, so the pass that sees bit 0x1 reads this title.
        this.mComicTitle = comicTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told at once; the view itself updates only when the requested rebind runs.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * No observables are watched, so the title reaches the view only through setComicTitle or
     * invalidateAll.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and cleared in one locked step, so a bit set by another thread is kept for this
            // pass or the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String comicTitle = this.mComicTitle;
        // After only setComicTitle the flags are 0x1, and 0x1 & 0x3 is 1, so the view gets the new
        // title.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.mboundView1, comicTitle);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

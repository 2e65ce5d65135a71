/*
 * Wires an eighteen-slot reader layout to two variables: a NovelBean whose title goes to
 * readTitle, and a source string shown in a text view that is reachable only as mboundView2. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then
 * reads and clears every bit under the lock, and updates only the views whose bits are set.
 * invalidateAll sets the all-views bit 0x4, so the first pass after construction writes both texts
 * even if no setter was called.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrorex.novel.bean.NovelBean;
import com.lanrorex.novel.page.PageView;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

/**
 * Binds the book title and the source name into the reader's top bar.
 */
public class ActivityNovelReadBindingImpl extends ActivityNovelReadBinding {

    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag. Slots 0 to 2 belong to the root and the two views with expressions, so every index here
     * is between 3 and 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_back, 3);
        sViewsWithIds.put(R.id.read_pv_page, 4);
        sViewsWithIds.put(R.id.read_bar_back, 5);
        sViewsWithIds.put(R.id.read_back, 6);
        sViewsWithIds.put(R.id.read_tv_change, 7);
        sViewsWithIds.put(R.id.iv_end, 8);
        sViewsWithIds.put(R.id.read_tv_page_tip, 9);
        sViewsWithIds.put(R.id.read_ll_bottom_menu, 10);
        sViewsWithIds.put(R.id.read_tv_pre_chapter, 11);
        sViewsWithIds.put(R.id.read_sb_chapter_progress, 12);
        sViewsWithIds.put(R.id.read_tv_next_chapter, 13);
        sViewsWithIds.put(R.id.read_tv_category, 14);
        sViewsWithIds.put(R.id.read_tv_night_mode, 15);
        sViewsWithIds.put(R.id.read_tv_setting, 16);
        sViewsWithIds.put(R.id.read_recycler, 17);
    }

    /**
     * Shows the source text. It has no id entry, so it is reached only through slot 2 and is held
     * here rather than as a public base-class field.
     */
    @NonNull
    private final AppCompatTextView mboundView2;

    public ActivityNovelReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, one more than the highest index, 17, in sViewsWithIds. mapBindings
        // walks root and fills each slot with the view whose tag or id maps to it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ActivityNovelReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the base constructor's parameter order. A wrong index gives a
        // ClassCastException or puts the wrong view in a field.
        super(bindingComponent, root
            , (DrawerLayout) bindings[0]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[10]
            , (PageView) bindings[4]
            , (RecyclerView) bindings[17]
            , (SeekBar) bindings[12]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[16]
            , (RelativeLayout) bindings[3]
            );
        // Clears the tags that mapBindings used to find the bound views, now that lookup is done.
        this.drawerLayout.setTag(null);
        this.readTitle.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags; bit 0x4 alone is enough because both masks in
     * executeBindings include it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // Returns false for ids this layout does not declare. A value of the wrong type fails in
        // the cast.
        if (1 == variableId) {
            setBean((NovelBean) variable);
            return true;
        }
        if (36 == variableId) {
            setSourceText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setBean(@Nullable NovelBean bean) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 also sees the
        // new bean.
        this.mBean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setSourceText(@Nullable String sourceText) {
        this.mSourceText = sourceText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so changes made inside a NovelBean after setBean do not
     * refresh readTitle until setBean or invalidateAll runs again.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Reads and clears in one locked step, so a bit set by a setter on another thread either
        // lands in this pass or stays for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NovelBean bean = this.mBean;
        // 0x5 is the bean bit 0x1 plus the all bit 0x4. Example: after only setSourceText the
        // flags are 0x2; 0x2 & 0x5 is 0, so the title is left alone, while 0x2 & 0x6 is 2, so the
        // source view is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null bean passes null as the title.
            BindingAdapters.setText(this.readTitle, bean != null ? bean.getTitle() : null);
        }
        String sourceText = this.mSourceText;
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setText(this.mboundView2, sourceText);
        }
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true from creation until the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

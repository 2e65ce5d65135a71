/*
 * Concrete binding for read_chapter_item. The root LinearLayout and the title view are found by
 * binding tags and the mark and divider by id, filling a four-slot array. Setting the chapter
 * through setM, or through setVariable with id 25, sets bit 0 of mDirtyFlags and requests a
 * rebind. executeBindings later clears the flag and writes the chapter's title through
 * BindingAdapters.setText; no other view is written by this class.
 */
package com.lanrorex.novel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.lanrorex.novel.R;
import com.lanrorex.novel.bean.NovelTxtChapter;

/**
 * One chapter in the reader catalogue, with its current mark and divider.
 * Views are found by tag (root layout/read_chapter_item_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class ReadChapterItemBindingImpl extends ReadChapterItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are taken by the tagged root and title, so the views found by id start at
        // slot 2.
        sViewsWithIds.put(R.id.current_mark, 2);
        sViewsWithIds.put(R.id.line, 3);
    }

    private long mDirtyFlags = -1L;

    public ReadChapterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ReadChapterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]);
        // Both tagged views have their binding tags cleared once matched.
        this.item.setTag(null);
        this.tvTitle.setTag(null);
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
        // 25 is the id of the m variable; any other id returns false, telling the caller the value
        // was not taken.
        if (25 == variableId) {
            setM((NovelTxtChapter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable NovelTxtChapter m) {
        // The field is set before the flag, so the pass that follows reads the new chapter.
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for property 25 are told the chapter changed.
        notifyPropertyChanged(25);
        // The write to tvTitle happens in the later pass; until then hasPendingBindings returns
        // true.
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
        // mM is read after the flag is cleared, so a setM during the pass sets the flag again and
        // schedules another pass.
        NovelTxtChapter m = mM;
        // A null chapter gives a null title to the adapter.
        BindingAdapters.setText(tvTitle, m != null ? m.getTitle() : null);
    }
}

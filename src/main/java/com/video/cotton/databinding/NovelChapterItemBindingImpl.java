/*
 * Binds a DBBookChapter to the chapter row. setM stores the chapter, watches it in slot 0 and
 * schedules a rebind, and onFieldChange schedules another whenever the watched chapter reports a
 * change. executeBindings then copies the title into the text view and the selected flag onto it,
 * so the text view's selected state follows the model. Every path uses the single dirty bit 0x1
 * under the instance lock.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.video.cotton.bean.novel.DBBookChapter;

/**
 * One chapter of a book; selected while it is the checked one.
 * Views are found by tag (root layout/novel_chapter_item_0, binding_N); a full rebind runs on any change.
 */
public class NovelChapterItemBindingImpl extends NovelChapterItemBinding {

    @NonNull
    private final AppCompatTextView mboundView1;
    private long mDirtyFlags = -1L;

    public NovelChapterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private NovelChapterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]);
        this.item.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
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
        // Only id 25 is handled, and the value must be a DBBookChapter or null, or the cast throws
        // ClassCastException.
        if (25 == variableId) {
            setM((DBBookChapter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable DBBookChapter m) {
        // Moves the listener from any previous chapter to m; with null, the old listener is only
        // removed.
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the model is read, so a change arriving during the bind
            // sets them again and gets its own rebind.
            mDirtyFlags = 0;
        }
        DBBookChapter m = mM;
        String title = null;
        boolean selected = false;
        // With no chapter, the title passed on is null and the row is not selected.
        if (m != null) {
            title = m.getTitle();
            selected = m.getSelected();
        }
        BindingAdapters.setText(mboundView1, title);
        mboundView1.setSelected(selected);
    }
}

/*
 * Binds a DBBook to a shelf row. setM stores and watches the book, onFieldChange reacts to any
 * change the book reports, and both mark bit 0x1 dirty and ask for a rebind. executeBindings reads
 * the cover, title, last-read chapter, edit flag and checked flag from the book and pushes them
 * into the four views. The book is read only during the bind pass, so the views reflect it as it
 * stands when that pass runs.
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
import com.video.cotton.bean.novel.DBBook;

/**
 * One book on the shelf: cover, title, last read chapter and, in edit mode, its check mark.
 * Views are found by tag (root layout/novel_item_0, binding_N); a full rebind runs on any change.
 */
public class NovelItemBindingImpl extends NovelItemBinding {

    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatImageView mboundView4;
    /**
     * Any nonzero value means a bind is pending; after construction only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;

    public NovelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four tagged views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private NovelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]);
        this.item.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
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
        if (25 == variableId) {
            setM((DBBook) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable DBBook m) {
        // Registers in slot 0, replacing the listener on any previous book; a null book only drops
        // the old listener.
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
            mDirtyFlags = 0;
        }
        // Reading mM once keeps the whole pass on one book even if the field is replaced during
        // it.
        DBBook m = mM;
        String img = null;
        String title = null;
        String read = null;
        boolean showCheck = false;
        boolean checked = false;
        // A null book leaves all strings null and both flags false, so null text and false for the
        // check mark's visibility and selection are passed on.
        if (m != null) {
            img = m.getImg();
            title = m.getTitle();
            read = m.getReadChapter();
            showCheck = m.getShowCheck();
            checked = m.getChecked();
        }
        BindingAdapters.loadImage(mboundView1, img, null, 6);
        BindingAdapters.setText(mboundView2, title);
        BindingAdapters.setText(mboundView3, read);
        BindingAdapters.setVisible(mboundView4, showCheck);
        // The check mark's selected state carries the checked flag, independent of whether the
        // mark is visible.
        mboundView4.setSelected(checked);
    }
}

/*
 * Builds the book details binding and fills the header and read button from detail and readText.
 * setDetail and setReadText each store the value, set a dirty bit (0x1 and 0x2), report the change
 * and request a rebind. invalidateAll sets 0x4, which selects both update blocks. executeBindings
 * reads and clears the bits under the lock. It then updates the header when 0x1 or 0x4 is set, and
 * the read button when 0x2 or 0x4 is set.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.video.cotton.bean.novel.DBBook;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

/**
 * Binds the book to the header (cover, title, author, source, intro) and the read
 * label to the read button.
 */
public class ActivityNovelDetailBindingImpl extends ActivityNovelDetailBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.topic_statue, 8);
        sViewsWithIds.put(R.id.recycler_novel_chapter, 9);
        sViewsWithIds.put(R.id.add_shelf, 10);
        sViewsWithIds.put(R.id.button_read, 11);
        sViewsWithIds.put(R.id.button_start, 12);
    }

    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    @NonNull
    private final AppCompatTextView mboundView5;

    public ActivityNovelDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 1 to 6 are the bound views (the header pieces and tvRead) and have no entry in
        // sViewsWithIds. Slots 7 to 12 are found by id, which with the root at 0 makes 13 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityNovelDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (RecyclerView) bindings[9]
            , (TitleBar) bindings[7]
            , (StateLayout) bindings[8]
            , (ShapeTextView) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvRead.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
        // Ids 2 and 29 match the ids the setters pass to notifyPropertyChanged. A value of the
        // wrong type fails the cast with ClassCastException, and unknown ids return false.
        if (2 == variableId) {
            setDetail((DBBook) variable);
            return true;
        }
        if (29 == variableId) {
            setReadText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setDetail(@Nullable DBBook detail) {
        this.mDetail = detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setReadText(@Nullable String readText) {
        this.mReadText = readText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together under the lock means a setter that runs during this pass
        // leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DBBook detail = this.mDetail;
        // A null book skips the whole header block, so the cover and text views keep whatever they
        // last showed.
        if ((dirtyFlags & 0x5L) != 0 && detail != null) {
            BindingAdapters.loadImage(this.mboundView1, detail.getImg(), null, 6);
            BindingAdapters.setText(this.mboundView2, detail.getTitle());
            // Each of these three lines formats one book field into its own string resource, so
            // the label wording comes from the resource and only the value comes from the book.
            BindingAdapters.setText(this.mboundView3, mboundView3.getResources().getString(R.string.author, detail.getAuthor()));
            BindingAdapters.setText(this.mboundView4, mboundView4.getResources().getString(R.string.source, detail.getSourceName()));
            BindingAdapters.setText(this.mboundView5, mboundView5.getResources().getString(R.string.intro, detail.getIntroduce()));
        }
        String readText = this.mReadText;
        // readText is applied even when it is null, and what the view then shows depends on
        // BindingAdapters.setText.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setText(this.tvRead, readText);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4, which
     * selects both update blocks.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

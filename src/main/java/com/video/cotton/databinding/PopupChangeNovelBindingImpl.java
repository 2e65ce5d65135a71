/*
 * Concrete binding for the source switch popup. The constructor places the root and seven views
 * found by id through sViewsWithIds into an eight-slot array and hands them to the base class in
 * slot order. setNovel, setType and setBackgroundRes each store their value, mark bit 0x1 dirty,
 * notify listeners under their own id and request a rebind. executeBindings then writes the book's
 * title and author into the two text views.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.BindingAdapters;
import com.lanrorex.novel.bean.NovelBean;
import com.wandou.plan.xczj.R;
import github.xuqk.kdtablayout.KDTabLayout;

/**
 * Source switch popup of the reader: the book (novel), its sources and the matching chapters.
 * Views are found by tag (root layout/popup_change_novel_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class PopupChangeNovelBindingImpl extends PopupChangeNovelBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_author, 3);
        sViewsWithIds.put(R.id.iv_refresh, 4);
        sViewsWithIds.put(R.id.tab_novel, 5);
        sViewsWithIds.put(R.id.recycler_novel, 6);
        // Slots 1 to 7 must match the base constructor's parameter order after llBack at 0;
        // shifting one breaks the casts that follow.
        sViewsWithIds.put(R.id.recycler_novel_chapter, 7);
    }

    private long mDirtyFlags = -1L;

    public PopupChangeNovelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PopupChangeNovelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (KDTabLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[7]);
        // Only the root is cleared of its binding tag, since the other views were found by id.
        this.llBack.setTag(null);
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
        // Ids 2, 42 and 21 route to the three setters; the two ints must arrive as non-null
        // Integers, because unboxing null throws NullPointerException.
        if (2 == variableId) {
            setNovel((NovelBean) variable);
        } else if (42 == variableId) {
            setType((Integer) variable);
        } else if (21 == variableId) {
            setBackgroundRes((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNovel(@Nullable NovelBean novel) {
        // Stored without observing, so edits inside the same NovelBean show only after setNovel or
        // invalidateAll runs again.
        this.mNovel = novel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setType(int type) {
        this.mType = type;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setBackgroundRes(int backgroundRes) {
        this.mBackgroundRes = backgroundRes;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a setter call during the pass queues a new bind rather
            // than being dropped.
            mDirtyFlags = 0;
        }
        NovelBean novel = mNovel;
        String title = null;
        String author = null;
        // With no book, title and author are passed on as null.
        if (novel != null) {
            title = novel.getTitle();
            author = novel.getAuthor();
        }
        BindingAdapters.setText(tvTitle, title);
        BindingAdapters.setText(tvAuthor, author);
    }
}

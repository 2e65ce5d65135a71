/*
 * Builds the shelf binding and keeps two views in step with count and selectCount. Each setter
 * stores its value, sets its own dirty bit (0x1 for count, 0x2 for selectCount), reports the
 * change and asks for a rebind; invalidateAll sets 0x4 instead. executeBindings takes and clears
 * the bits under the lock. It then refreshes only the views whose own bit, or the 0x4 bit, is set.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.hjq.bar.TitleBar;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

/**
 * Shows the shelf size next to the edit button and the selected count on the delete
 * button.
 */
public class ActivityNovelBindingImpl extends ActivityNovelBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.novel_bar, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler_novel, 6);
    }

    @NonNull
    private final AppCompatTextView mboundView2;

    public ActivityNovelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 1 to 3 are the views with bound values and have no entry in sViewsWithIds. Slots 4
        // to 6 are found by id, which with the root in slot 0 makes 7 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityNovelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TitleBar) bindings[4]
            , (RecyclerView) bindings[6]
            , (PageRefreshLayout) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvEdit.setTag(null);
        // Slot 2 is kept only as this private field and is reached through count, not through a
        // public field.
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDel.setTag(null);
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
        // Ids 9 and 14 are the same ids that setCount and setSelectCount pass to
        // notifyPropertyChanged. A value of the wrong type makes the cast throw
        // ClassCastException, and any other id returns false.
        if (9 == variableId) {
            setCount((Integer) variable);
            return true;
        }
        if (14 == variableId) {
            setSelectCount((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setCount(@Nullable Integer count) {
        this.mCount = count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void setSelectCount(@Nullable Integer selectCount) {
        this.mSelectCount = selectCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer count = this.mCount;
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null count into 0.
            BindingAdapters.setText(this.mboundView2, ViewDataBinding.safeUnbox(count));
        }
        Integer selectCount = this.mSelectCount;
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: a selectCount of 3 gives n = 3, so the text is video_del_count formatted
            // with 3. A null or 0 selectCount gives the plain video_del text.
            int n = ViewDataBinding.safeUnbox(selectCount);
            BindingAdapters.setText(this.tvDel, n == 0 ? tvDel.getResources().getString(R.string.video_del)
                : String.format(tvDel.getResources().getString(R.string.video_del_count), n));
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

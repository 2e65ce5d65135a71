/*
 * Binds one Integer, the selected count, into an eight-slot layout. setSelectedCount stores it,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears the
 * flags under the lock, and when either bit is set it writes a label chosen by the count and
 * enables the view only for a positive count.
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
 * Shows the selected count on the delete label and greys the bar out while nothing
 * is selected.
 */
public class ActivityRecordBindingImpl extends ActivityRecordBinding {

    /**
     * collect_sel maps to slot 7, which the constructor passes as deleteText. Slots 1 and 2 have
     * no id entry and are found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.record_refresh, 4);
        sViewsWithIds.put(R.id.record_recycler, 5);
        sViewsWithIds.put(R.id.down_bom, 6);
        sViewsWithIds.put(R.id.collect_sel, 7);
    }

    public ActivityRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. For example, cancelText comes from slot 2
        // and selAll from slot 1.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (PageRefreshLayout) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (TitleBar) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the tags that mapBindings used to find the two tagged text views.
        this.selAll.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
        // Any other id returns false. A value that is not an Integer fails in the cast.
        if (9 == variableId) {
            setSelectedCount((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setSelectedCount(@Nullable Integer selectedCount) {
        // Stored before the bit is set, so the next pass reads this count.
        this.mSelectedCount = selectedCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and cleared together, so a bit that another thread sets meanwhile is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer selectedCount = this.mSelectedCount;
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into 0. Example: a count of 3 formats video_del_count with 3,
            // while null or 0 uses the plain video_del string.
            int n = ViewDataBinding.safeUnbox(selectedCount);
            BindingAdapters.setText(this.cancelText, n == 0 ? cancelText.getResources().getString(R.string.video_del)
                : String.format(cancelText.getResources().getString(R.string.video_del_count), n));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Enabled only for a count above 0, so null, 0 and negative counts all disable the
            // view.
            this.cancelText.setEnabled(ViewDataBinding.safeUnbox(selectedCount) > 0);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

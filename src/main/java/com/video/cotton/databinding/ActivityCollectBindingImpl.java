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
 * Binds the collect screen and derives the cancel text and two text colours from the selection
 * count. setSelectedCount stores the value, raises flag 0 and schedules a rebind. executeBindings
 * chooses one branch on whether the count unboxes to zero. It records that choice in local flag
 * bits and formats a count text only on the non-zero branch. invalidateAll sets the full-refresh
 * flag so the first pass picks the zero branch when no count is set yet.
 */
public class ActivityCollectBindingImpl extends ActivityCollectBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 hold the bound selAll and cancelText views, found by their binding tags;
        // listed views take slots 3 to 7.
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.title_bar, 3);
        sViewsWithIds.put(R.id.record_refresh, 4);
        sViewsWithIds.put(R.id.record_recycler, 5);
        sViewsWithIds.put(R.id.down_bom, 6);
        sViewsWithIds.put(R.id.collect_sel, 7);
    }

    public ActivityCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[7] is the view with id collect_sel and is handed to the deleteText parameter,
        // while bindings[2] becomes cancelText.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (PageRefreshLayout) bindings[4]
            , (TitleBar) bindings[3]
            );
        // Only the two views written by executeBindings carried binding tags, so only they and the
        // root are cleared.
        this.cancelText.setTag(null);
        this.selAll.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id also passed to notifyPropertyChanged in setSelectedCount.
        if (9 == variableId) {
            setSelectedCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSelectedCount(@Nullable Integer SelectedCount) {
        this.selectedCount = SelectedCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer selectedCount = this.selectedCount;
        boolean countIsZero = false;
        String deleteCountText = null;
        String cancelTextString = null;
        int cancelTextColor = 0;
        int selAllColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns null into 0, so a null count takes the same branch as an explicit 0.
            countIsZero = ViewDataBinding.safeUnbox(selectedCount) == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(countIsZero) {
                        // These bits exist only in the local copy and record which branch was
                        // taken; 0x4 later gates the formatting of the count text.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(countIsZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // On the zero branch both views take the same colour resource; otherwise each view
            // takes a colour resource of its own.
            selAllColor = countIsZero ? getColorFromResource(selAll, 2131099785) : getColorFromResource(selAll, 2131099711);
            cancelTextColor = countIsZero ? getColorFromResource(cancelText, 2131099785) : getColorFromResource(cancelText, 2131099712);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the non-zero branch. With a count of 3, countIsZero is false and 0x4 is
            // set, so the format string receives 3.
            deleteCountText = String.format(cancelText.getResources().getString(R.string.video_del_count), selectedCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, a count of 0 or null shows the plain delete string, and a count of 3
            // shows the formatted text built just above; both colours are applied in the same
            // pass.
            cancelTextString = countIsZero ? cancelText.getResources().getString(R.string.video_del) : deleteCountText;
            BindingAdapters.setText(this.cancelText, cancelTextString);
            this.cancelText.setTextColor(cancelTextColor);
            this.selAll.setTextColor(selAllColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedCount
        flag 1 (0x2L): null
        flag 2 (0x4L), flag 4 (0x10L), flag 6 (0x40L): safeUnbox(selectedCount) != 0
        flag 3 (0x8L), flag 5 (0x20L), flag 7 (0x80L): safeUnbox(selectedCount) == 0
    flag mapping end*/
}

package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

/**
 * Binds the classify layout and shows its type string in one text view. setType stores the string,
 * raises flag 0 and schedules a rebind. executeBindings then copies and clears the flags under the
 * lock and writes the text whenever flag 0 or the full-refresh flag is set. invalidateAll, which
 * the constructor calls, sets the full-refresh flag so the first pass writes the text even before
 * any setter runs.
 */
public class ActivityClassifyBindingImpl extends ActivityClassifyBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is absent from this table because mapBindings locates the bound text view through
        // its layout binding tag instead of an id; listed views start at slot 2.
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.title_bar, 2);
        sViewsWithIds.put(R.id.app_bar_classify, 3);
        sViewsWithIds.put(R.id.ll_classify, 4);
        sViewsWithIds.put(R.id.refresh_content, 5);
        sViewsWithIds.put(R.id.recycler_content, 6);
    }

    public ActivityClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[6]
            , (PageRefreshLayout) bindings[5]
            , (TitleBar) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Clearing the tag that mapBindings used to find this view keeps the binding marker off
        // the view after construction.
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) means refresh everything; the mask 0x3 in executeBindings covers it
                // together with the type flag 0x1.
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
        // 42 is the variable id shared with notifyPropertyChanged below; any other id is rejected
        // and leaves the binding unchanged.
        if (42 == variableId) {
            setType((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setType(@Nullable String Type) {
        this.mType = Type;
        synchronized(this) {
            // The flag is ORed in so that a pending full refresh or other marks are kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about the change before the rebind is scheduled; the text view itself
        // updates only when executeBindings runs.
        notifyPropertyChanged(42);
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
            // Copying and clearing inside one lock means a setter called during this pass sets
            // fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String type = this.mType;
        // For example, after only setType the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // text is written; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.typeText, type);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): null
    flag mapping end*/
}

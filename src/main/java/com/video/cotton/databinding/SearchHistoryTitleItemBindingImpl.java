/*
 * Writes a Hot model's name into the search history title and leaves the clear icon for callers.
 * setM stores the model, marks the one dirty bit and requests a rebind. executeBindings clears the
 * bit and sets the text. Since nothing is observed, only setM or invalidateAll lead to a redraw.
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
import app.BindingAdapters;
import com.video.cotton.bean.Hot;
import com.wandou.plan.xczj.R;

/**
 * Title of the search history with its clear-all button.
 * Views are found by tag (root layout/search_history_title_item_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class SearchHistoryTitleItemBindingImpl extends SearchHistoryTitleItemBinding {

    /**
     * Places the untagged clear icon at slot 2 by its id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_clear, 2);
    }

    @NonNull
    private final AppCompatTextView mboundView1;
    /**
     * Only bit 0x1 is used; -1 is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SearchHistoryTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, title text and clear icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SearchHistoryTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The title text is held privately, since only the clear icon is public.
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the title is set even before a model arrives.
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
        // Accepts id 25 only and reports every other id with false.
        if (25 == variableId) {
            setM((Hot) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable Hot m) {
        // The model is not registered, so in-place edits to it are not seen.
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change ever rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags reset before reading, so a concurrent setM leaves the binding dirty for
            // another pass.
            mDirtyFlags = 0;
        }
        Hot m = mM;
        // Null model, null text; otherwise the model's name.
        BindingAdapters.setText(mboundView1, m != null ? m.getName() : null);
    }
}

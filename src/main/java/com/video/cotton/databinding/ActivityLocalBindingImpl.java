/*
 * Keeps the select-all and import labels in step with a LocalBean. setLocalBean registers the bean
 * as observed field 0, stores it and sets dirty bit 0x1. When the bean reports a change of its
 * own, onFieldChange sets the same bit. executeBindings then copies the ctrl and count texts and
 * their enabled flags to localSel and tvAdd whenever bit 0x1 or the full-invalidate bit 0x2 is
 * set.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.video.cotton.bean.novel.LocalBean;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

/**
 * Binds the LocalBean to the select-all and import labels. The bean is observed,
 * so its own change notifications rebind both.
 */
public class ActivityLocalBindingImpl extends ActivityLocalBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    /**
     * Six slots. The root, localSel (slot 1) and tvAdd (slot 2) are found by tag; the title bar,
     * tabs and pager are found by id through sViewsWithIds.
     */
    public ActivityLocalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityLocalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[1]
            , (TabLayout) bindings[4]
            , (TitleBar) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (ViewPager2) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.localSel.setTag(null);
        this.tvAdd.setTag(null);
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
        if (1 == variableId) {
            setLocalBean((LocalBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setLocalBean(@Nullable LocalBean localBean) {
        // Registering before the bean is stored moves the listener off any previous bean and onto
        // the new one, so only the current bean's changes reach onFieldChange. Passing null
        // removes the registration.
        updateRegistration(0, localBean);
        this.mLocalBean = localBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the bean. Returning true tells the base class that a rebind is needed.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalBean bean = this.mLocalBean;
        // With a null bean nothing is written, so both labels keep their last text and enabled
        // state. For example, flags of 0x2 from invalidateAll give 0x2 & 0x3 = 0x2, so a bean that
        // is already set is applied in full.
        if ((dirtyFlags & 0x3L) != 0 && bean != null) {
            BindingAdapters.setText(this.localSel, bean.getCtrl());
            this.localSel.setEnabled(bean.getCtrlEnabled());
            BindingAdapters.setText(this.tvAdd, bean.getCount());
            this.tvAdd.setEnabled(bean.getCountEnabled());
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

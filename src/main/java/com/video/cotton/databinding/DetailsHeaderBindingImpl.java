/*
 * Fills a details header from a DetailsBean. The flag name and title of its nested Detail go into
 * two text views, and a fixed color resource is applied to the cover image. setVariable stores the
 * bean and sets flag 0x1; nothing observes the bean afterwards, so onFieldChange always returns
 * false. executeBindings snapshots the flags and reads details, then detail, with null checks. It
 * writes the texts on flag 0x1 or 0x2, and applies the color only on 0x2.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.video.cotton.bean.Detail;
import com.video.cotton.bean.DetailsBean;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class DetailsHeaderBindingImpl extends DetailsHeaderBinding  {

    /**
     * Slots 4 to 15 are found by id. Slots 0 to 3 are found by their tags, which the constructor
     * then clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cui, 4);
        sViewsWithIds.put(R.id.rl_intro, 5);
        sViewsWithIds.put(R.id.ll_change, 6);
        sViewsWithIds.put(R.id.ll_collect, 7);
        sViewsWithIds.put(R.id.iv_collect, 8);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.ll_download, 9);
        sViewsWithIds.put(R.id.ll_share, 10);
        sViewsWithIds.put(R.id.ll_feedback, 11);
        sViewsWithIds.put(R.id.rl_item, 12);
        sViewsWithIds.put(R.id.recycler_series, 13);
        sViewsWithIds.put(R.id.fr_container, 14);
        sViewsWithIds.put(R.id.tv_yp, 15);
    }

    @NonNull
    public final AppCompatTextView tvFlag;

    public DetailsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, numbered 0 to 15. The largest index in sViewsWithIds is 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private DetailsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the field order: rootLayout takes slot 14, collectIcon slot
        // 8, coverImage slot 3, recyclerSeries slot 13 and cuiText slot 1.
        super(bindingComponent, root
                , (FrameLayout) bindings[14]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[3]
                , (RecyclerView) bindings[13]
                , (AppCompatTextView) bindings[1]
                        );
        this.coverImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvFlag = (AppCompatTextView) bindings[2];
        this.tvFlag.setTag(null);
        this.cuiText.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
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
        if (25 == variableId) {
            // The bean is not registered with updateRegistration. Later changes inside it show
            // only after another setVariable or invalidateAll.
            this.mDetails = (DetailsBean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(25);
            super.requestRebind();
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Detail detailsDetail = null;
        java.lang.String detailTitle = null;
        DetailsBean details = mDetails;
        java.lang.CharSequence detailsDetailFlagName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (details != null) {
                    // read details.detail
                    detailsDetail = details.getDetail();
                }

                // A null bean or a null detail leaves both texts null, and the setters below still
                // run with null.
                if (detailsDetail != null) {
                    // read details.detail.flagName
                    detailsDetailFlagName = detailsDetail.getFlagName();
                    // read details.detail.title
                    detailTitle = detailsDetail.getTitle();
                }
        }
        // Only invalidateAll sets 0x2, so the cover color is applied on the first pass and on full
        // rebinds, but not when the bean changes. For example, after setVariable, 0x1 & 0x2 = 0,
        // so this step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setColor(this.coverImage, ViewDataBinding.getColorFromResource(this.coverImage, 2131099712));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvFlag, detailsDetailFlagName);
            BindingAdapters.setText(this.cuiText, detailTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): null
    flag mapping end*/
}

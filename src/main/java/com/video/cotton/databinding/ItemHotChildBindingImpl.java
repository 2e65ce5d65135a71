/*
 * Shows one SearchHot entry as a row: keyid goes to numberText, title to titleText, and sort_order
 * picks the icon's background drawable. setVariable stores the entry for id 25 and sets bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings recomputes all three values when either bit is
 * set. The entry is not observed, so changes inside it appear only after another setVariable or
 * invalidateAll.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class ItemHotChildBindingImpl extends ItemHotChildBinding  {

    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView numberText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;

    public ItemHotChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0 goes to the base class, then the number, title and icon
        // at 1 to 3, as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemHotChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.numberText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.numberText.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.iconImage = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.iconImage.setTag(null);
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
                this.searchHot = (com.video.cotton.bean.ConfigData.SearchHot) variable;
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
        android.graphics.drawable.Drawable iconImageAndroidViewViewGetContextDrawableGetIconImageGetContextSortOrderJavaLangInteger2Drawable = null;
        // With a null entry these defaults stand: keyid 0, title null and sort order 0.
        int searchHotKeyid = 0;
        java.lang.String searchHotTitle = null;
        com.video.cotton.bean.ConfigData.SearchHot searchHot = this.searchHot;
        int searchHotSortOrder = 0;

        // Only a sort_order equal to 1 selects R.drawable.hot_rise, and any other value selects
        // R.drawable.hot_fall. Example: a sort order of 2, or the 0 from a null entry, gives
        // hot_fall.
        if ((dirtyFlags & 0x3L) != 0) {

    if (searchHot != null) {
        // read searchHot.keyid
        searchHotKeyid = searchHot.getKeyid();
        // read searchHot.title
        searchHotTitle = searchHot.getTitle();
        // read searchHot.sort_order
        searchHotSortOrder = searchHot.getSort_order();
    }
    // read searchHot.sort_order == 1
    boolean searchHotSortOrder1 = (searchHotSortOrder) == (1);
    // read (searchHot.sort_order == 1) ? R.drawable.hot_rise : R.drawable.hot_fall
    iconImageAndroidViewViewGetContextDrawableGetIconImageGetContextSortOrderJavaLangInteger2Drawable = ((searchHotSortOrder1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.hot_rise)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.hot_fall)));
}
        if ((dirtyFlags & 0x3L) != 0) {
            // keyid is passed as an int, so a null entry sends 0 rather than null.
            BindingAdapters.setText(this.numberText, searchHotKeyid);
            BindingAdapters.setText(this.titleText, searchHotTitle);
            // The drawable becomes the view's background, not its image source, and it is loaded
            // through the icon's own context on each pass.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.iconImage, iconImageAndroidViewViewGetContextDrawableGetIconImageGetContextSortOrderJavaLangInteger2Drawable);
        }
    }
}

/*
 * Binds one search-result item to a row with a cover image, a title, a type label, a tag and a
 * blurb. setVariable accepts id 25 and stores the item without registering an observer.
 * onFieldChange never asks for a rebind, so field edits appear only after the item is set again.
 * Bit 0x1 marks a new item and 0x2 a full pass from invalidateAll, and executeBindings reads all
 * five getters and rewrites all five views when either bit is set.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.video.cotton.bean.SearchContentData;

import app.BindingAdapters;

public class ItemContentBindingImpl extends ItemContentBinding {

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final AppCompatTextView mboundView2;
    @NonNull
    public final ShapeTextView mboundView3;
    @NonNull
    public final AppCompatTextView mboundView4;
    @NonNull
    public final AppCompatTextView mboundView5;

    public ItemContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root LinearLayout, 1 the cover image, and 2 to 5 the text
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private ItemContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cover image and root layout go to the base constructor and are reached afterwards as
        // coverImageView and rootLayout. The remaining views are kept in this class's fields.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.coverImageView.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ShapeTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so this schedules a refresh of every view.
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
            this.mContentItem = (SearchContentData.SearchContentDataItem) variable;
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
        // No observer is registered, so field changes never reach this method with a slot to
        // handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchContentData.SearchContentDataItem contentItem = mContentItem;
        long contentItemFlags = dirtyFlags & 0x3L;
        String contentItemBlurb;
        String contentItemTag;
        String contentItemTitle;
        String contentItemPic;
        String contentItemTypeName;

        // Getters run only when the mask matches and the item is non-null. A null item sets all
        // four texts to null and passes a null image URL.
        if (contentItemFlags != 0 && contentItem != null) {
            contentItemBlurb = contentItem.getBlurb();
            contentItemTag = contentItem.getTag();
            contentItemTitle = contentItem.getTitle();
            contentItemPic = contentItem.getPic();
            contentItemTypeName = contentItem.getType_name();
        } else {
            contentItemBlurb = null;
            contentItemTag = null;
            contentItemTypeName = null;
            contentItemTitle = null;
            contentItemPic = null;
        }
        if (contentItemFlags != 0) {
            // The cover is loaded through the shared loadImage adapter with a null third argument
            // and the value 6. The texts go through setText.
            BindingAdapters.loadImage(this.coverImageView, contentItemPic, null, 6);
            BindingAdapters.setText(this.mboundView2, contentItemTitle);
            BindingAdapters.setText(this.mboundView3, contentItemTypeName);
            BindingAdapters.setText(this.mboundView4, contentItemTag);
            BindingAdapters.setText(this.mboundView5, contentItemBlurb);
        }
    }
}

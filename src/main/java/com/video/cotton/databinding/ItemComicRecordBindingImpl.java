/*
 * Binds a search-rule record and a separate description string to a row with a cover, the
 * description, a title, an author line and a check mark. setVariable takes id 25 for the record,
 * which it registers as observable slot 0, and id 36 for the description, which it stores without
 * observation. Bit 0x1 marks a replaced record, 0x2 the description, 0x4 field 6, 0x8 field 34,
 * and 0x10 a full pass from invalidateAll. executeBindings takes and clears the bits, then updates
 * each view group whose mask overlaps them, so a description change touches only its own text
 * view.
 */
package com.video.cotton.databinding;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.SearchRuleData;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class ItemComicRecordBindingImpl extends ItemComicRecordBinding {

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x10.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final AppCompatImageView mboundView1;
    @NonNull
    public final AppCompatTextView mboundView2;
    @NonNull
    public final AppCompatTextView mboundView3;
    @NonNull
    public final AppCompatTextView mboundView4;
    @NonNull
    public final AppCompatTextView mboundView5;

    public ItemComicRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root FrameLayout, 1 the cover image, and 2 to 5 the text
        // views, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private ItemComicRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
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
                // 0x10 is part of every mask in executeBindings, so this bit alone forces a full
                // refresh.
                mDirtyFlags = 0x10L;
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
            SearchRuleData searchRuleData = (SearchRuleData) variable;
            updateRegistration(0, searchRuleData);
            this.mSearchRuleData = searchRuleData;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(25);
            super.requestRebind();
        }
        else if (36 == variableId) {
            // The description is a plain string with no observer, so only another setVariable call
            // refreshes it.
            this.mDesc = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(36);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchRuleData((SearchRuleData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchRuleData(SearchRuleData searchRuleData, int fieldId) {
        // Field 0 means the whole record changed. Field 6 maps to bit 0x4, which is read for the
        // selected state, and field 34 maps to bit 0x8, which is read for the check mark's
        // visibility. Any other field returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchRuleData searchRuleData = mSearchRuleData;
        String desc = mDesc;
        boolean hasAuthor = false;
        String authorText;
        boolean searchRuleDataChecked;
        boolean searchRuleDataShowCheck;
        String searchRuleDataTitle;
        String searchRuleDataImg;

        // 0x1d is every bit except the description's 0x2, so a description-only change reads no
        // record getter. Example: a field 6 change gives 0x4, so 0x4 & 0x15 reads the checked
        // state, while 0x4 & 0x11 and 0x4 & 0x19 skip the rest.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                String searchRuleDataAuthor;
                if (searchRuleData != null) {
                    searchRuleDataAuthor = searchRuleData.getAuthor();
                    searchRuleDataTitle = searchRuleData.getTitle();
                    searchRuleDataImg = searchRuleData.getImg();
                } else {
                    searchRuleDataAuthor = null;
                    searchRuleDataTitle = null;
                    searchRuleDataImg = null;
                }
                Resources mboundView4Resources = mboundView4.getResources();
                // The author is formatted into the author string even when null. In that case the
                // view is hidden through hasAuthor.
                authorText = mboundView4Resources.getString(R.string.author, searchRuleDataAuthor);
                // Example: a null or "" author gives length 0 and hides the author line, while "A"
                // gives 1 and shows it.
                hasAuthor = ((searchRuleDataAuthor != null) ? searchRuleDataAuthor.length() : 0) > 0;
            } else {
                authorText = null;
                searchRuleDataTitle = null;
                searchRuleDataImg = null;
            }
            searchRuleDataChecked = (dirtyFlags & 0x15L) != 0 && searchRuleData != null ? searchRuleData.getChecked() : false;
            searchRuleDataShowCheck = (dirtyFlags & 0x19L) != 0 && searchRuleData != null ? searchRuleData.getShowCheck() : false;
        } else {
            searchRuleDataShowCheck = false;
            searchRuleDataChecked = false;
            authorText = null;
            searchRuleDataTitle = null;
            searchRuleDataImg = null;
        }
        // hasAuthor keeps its false default outside the fetch branch, but it is applied only here,
        // when the record was replaced or on a full pass.
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.loadImage(this.mboundView1, searchRuleDataImg, null, 6);
            BindingAdapters.setText(this.mboundView3, searchRuleDataTitle);
            BindingAdapters.setVisible(this.mboundView4, hasAuthor);
            BindingAdapters.setText(this.mboundView4, authorText);
        }
        // Mask 0x12 means only a new description or a full pass rewrites the description text.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setText(this.mboundView2, desc);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView5.setSelected(searchRuleDataChecked);
        }
        // Visibility and selected state of the same check view use separate masks, so each field
        // change updates only its own property.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setVisible(this.mboundView5, searchRuleDataShowCheck);
        }
    }
}

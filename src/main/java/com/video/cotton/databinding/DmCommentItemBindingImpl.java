/*
 * Shows a DmCommentData as one image view: a color chosen by its select value, and a background
 * drawable taken from drawableId. setVariable registers the data in observable slot 0 and sets
 * flag 0x1. onFieldChange sets 0x1 for a whole-object change and 0x2 for field id 31.
 * executeBindings recomputes the color on any of 0x1, 0x2 or 0x4, but reloads the background only
 * on 0x1 or 0x4, so a select-only change leaves the background as it was.
 */
package com.video.cotton.databinding;

import com.wandou.plan.xczj.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.DmCommentData;

import app.BindingAdapters;

public class DmCommentItemBindingImpl extends DmCommentItemBinding {

    public DmCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses a single slot with no id lookups: the image is slot 0, found by its tag, which is
        // cleared below.
        super(bindingComponent, root
                , (AppCompatImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
                        );
        this.commentImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, and both the color branch and the background branch
                // include this bit.
                mDirtyFlags = 0x4L;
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
            DmCommentData commentData = (DmCommentData) variable;
            // Moves the observable listener in slot 0 onto the new data, so later changes reach
            // onChangeCommentData.
            updateRegistration(0, commentData);
            this.mCommentData = commentData;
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
        switch (localFieldId) {
            case 0 :
                return onChangeCommentData((com.video.cotton.bean.DmCommentData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentData(com.video.cotton.bean.DmCommentData CommentData, int fieldId) {
        // fieldId 0 (whole object) sets 0x1 and field id 31 sets 0x2. Any other field id returns
        // false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int commentDataDrawableId = 0;
        com.video.cotton.bean.DmCommentData commentData = mCommentData;
        int commentDataSelectColor = 0;
        boolean commentDataSelect = false;

        if ((dirtyFlags & 0x7L) != 0) {
                if (commentData != null) {
                    // read commentData.select
                    commentDataSelect = commentData.getSelect();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(commentDataSelect) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // dm_item_selected is used when select is true, and dm_item_normal otherwise,
                // including when the data is null.
                commentDataSelectColor = ViewDataBinding.getColorFromResource(commentImage, commentDataSelect ? R.color.dm_item_selected : R.color.dm_item_normal);
            // 0x5 covers the data flag and the full-rebind flag but not 0x2. For example, a
            // select-only change gives 0x2 & 0x5 = 0, so drawableId is not read again.
            if ((dirtyFlags & 0x5L) != 0 && commentData != null) {
                // read commentData.drawableId
                commentDataDrawableId = commentData.getDrawableId();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setColor(this.commentImage, commentDataSelectColor);
        }
        // With null data, drawableId stays 0. That passes the > -1 check, so
        // setBackgroundResource(0) runs, which on Android removes any background.
        if ((dirtyFlags & 0x5L) != 0) {
            AppCompatImageView image = this.commentImage;
            // a negative id clears the background
            if (commentDataDrawableId > -1) {
                image.setBackgroundResource(commentDataDrawableId);
            } else {
                image.setBackground(null);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentData
        flag 1 (0x2L): commentData.select
        flag 2 (0x4L): null
        flag 3 (0x8L): commentData.select is false
        flag 4 (0x10L): commentData.select is true
    flag mapping end*/
}

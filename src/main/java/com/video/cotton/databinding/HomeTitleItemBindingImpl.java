/*
 * Binds a title item whose root view is itself the AppCompatTextView in slot 0. setVariable with
 * id 25 stores a VideoData, sets bit 0x1 and requests a rebind. executeBindings takes the title
 * from the VideoData and writes it with BindingAdapters.setText. The constructor's invalidateAll
 * uses bit 0x2, so the text is written once with null before any data is set.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.BindingAdapters;

public class HomeTitleItemBindingImpl extends HomeTitleItemBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView0;

    public HomeTitleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array is used because the root text view is the only view bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private HomeTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.mboundView0 = (androidx.appcompat.widget.AppCompatTextView) bindings[0];
        // The view's tag is cleared after mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 25 are rejected with false and leave the flags unchanged.
        if (25 == variableId) {
            this.mVideoData = (com.video.cotton.bean.VideoData) variable;
            synchronized(this) {
                // OR keeps a pending 0x2 so a full invalidate still happens.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock lets a concurrent setVariable schedule the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoDataTitle = null;
        com.video.cotton.bean.VideoData videoData = mVideoData;

        // Mask 0x3 fires for new data (0x1) or an invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With no VideoData, setText is still called, with a null title.
                if (videoData != null) {
                    // read videoData.title
                    videoDataTitle = videoData.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setText(this.mboundView0, videoDataTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoData
        flag 1 (0x2L): null
    flag mapping end*/
}

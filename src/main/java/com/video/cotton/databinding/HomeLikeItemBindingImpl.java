/*
 * Implements HomeLikeItemBinding for a row made of a LinearLayout root, an image view and a title
 * text view, with no id table. Here the mVideo field holds a VideoData: setVariable with id 25
 * casts the value to that type, marks bit 0x1 and requests a rebind. executeBindings reads title
 * and pic from it and passes them to BindingAdapters. invalidateAll uses bit 0x2, and the
 * constructor calls it, so one pass runs even before data arrives.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.BindingAdapters;

public class HomeLikeItemBindingImpl extends HomeLikeItemBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public HomeLikeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // All three slots are found through binding tags, since no id table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private HomeLikeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            );
        // rootLayout comes from slot 0 by way of the super constructor.
        this.rootLayout.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // A value passed for id 25 must be a VideoData, or the cast throws ClassCastException;
        // other ids return false.
        if (25 == variableId) {
            this.mVideo = (com.video.cotton.bean.VideoData) variable;
            synchronized(this) {
                // OR keeps any pending 0x2 bit set.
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
        // The snapshot is taken and cleared under the lock so marks set mid-pass are left for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoDataTitle = null;
        // The VideoData stored in mVideo is read once into a local, so the whole pass works on one
        // value.
        com.video.cotton.bean.VideoData videoData = mVideo;
        java.lang.String videoDataPic = null;

        // Either bit in 0x3 triggers the reads; a zero snapshot leaves the views unchanged.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null VideoData yields null pic and title, and these nulls are still passed on.
                if (videoData != null) {
                    // read videoData.title
                    videoDataTitle = videoData.getTitle();
                    // read videoData.pic
                    videoDataPic = videoData.getPic();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image gets the pic along with null and 6 as the remaining adapter arguments, and
            // the text view gets the title.
            BindingAdapters.loadImage(this.mboundView1, videoDataPic, null, 6);
            BindingAdapters.setText(this.mboundView2, videoDataTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): null
    flag mapping end*/
}

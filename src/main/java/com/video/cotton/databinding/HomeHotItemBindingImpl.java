/*
 * Implements HomeHotItemBinding for a three-slot layout: a root LinearLayout, an image view and a
 * title text view, all found without an id table. Setting variable 25 stores a Vidoe, marks bit
 * 0x1 and asks for a rebind. executeBindings then reads the title and pic and hands them to
 * BindingAdapters.setText and loadImage. The constructor's invalidateAll sets bit 0x2, which
 * forces a first pass even when no item is set, in which case both values stay null.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.BindingAdapters;

public class HomeHotItemBindingImpl extends HomeHotItemBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public HomeHotItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing null as the id table means each of the three slots is located only through its
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private HomeHotItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            );
        // The root is bound to rootLayout through the super constructor, so its tag is cleared
        // through that field.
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
        // Id 25 holds the Vidoe; other ids return false and leave the flags as they are.
        if (25 == variableId) {
            this.mVideo = (com.video.cotton.bean.Vidoe) variable;
            synchronized(this) {
                // OR keeps 0x2 if a full invalidate is still pending.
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
        // The flags are read and reset atomically, so a concurrent setVariable marks work for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoTitle = null;
        com.video.cotton.bean.Vidoe video = mVideo;
        java.lang.String videoPic = null;

        // With mask 0x3, either new data or an invalidate triggers the reads; flags of 0 skip all
        // view updates.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both title and pic null; those nulls still reach the adapters
                // below.
                if (video != null) {
                    // read video.title
                    videoTitle = video.getTitle();
                    // read video.pic
                    videoPic = video.getPic();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The pic goes to the image view with null and 6 as the adapter's remaining arguments,
            // and the title then goes to the text view.
            BindingAdapters.loadImage(this.mboundView1, videoPic, null, 6);
            BindingAdapters.setText(this.mboundView2, videoTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): null
    flag mapping end*/
}

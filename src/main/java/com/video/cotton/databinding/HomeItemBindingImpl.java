/*
 * Implements HomeItemBinding for a row made of a LinearLayout root, an image view in slot 1 and a
 * text view in slot 2. setVariable with id 25 stores the Vidoe, sets bit 0x1 and requests a
 * rebind. executeBindings copies and clears the flags under the lock, reads title and pic when
 * either bit is set, and passes them to BindingAdapters. The construction-time invalidateAll sets
 * 0x2, so a row with no item still goes through one pass with null values.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.BindingAdapters;

public class HomeItemBindingImpl extends HomeItemBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public HomeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The null id table means mapBindings finds all three views by their binding tags; 3 is
        // the array size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private HomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            );
        // rootLayout was assigned from slot 0 by the super constructor, so its tag is cleared
        // through the field.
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
        // Only 25 is recognised; the false return for other ids tells the caller the variable is
        // not part of this layout.
        if (25 == variableId) {
            this.mVideo = (com.video.cotton.bean.Vidoe) variable;
            synchronized(this) {
                // ORing preserves a pending 0x2 invalidate bit.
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
        // Reading and clearing inside one lock keeps marks made during the pass for the following
        // call.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoTitle = null;
        com.video.cotton.bean.Vidoe video = mVideo;
        java.lang.String videoPic = null;

        // For example, flags 0x1 after setVariable or 0x2 after invalidateAll both pass the 0x3
        // mask.
        if ((dirtyFlags & 0x3L) != 0) {



                // If no Vidoe is set, both strings remain null and are still applied.
                if (video != null) {
                    // read video.title
                    videoTitle = video.getTitle();
                    // read video.pic
                    videoPic = video.getPic();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage gets the pic with null and 6 as its other arguments, and setText gets the
            // title.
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

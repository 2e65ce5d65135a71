/*
 * Renders a Library item into a classify row: its picture goes to the image view and its title
 * goes to the text view beside it. setVariable stores the item under id 25 and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings takes either bit under the lock and pushes both values
 * through BindingAdapters. The row layout is passed to the base class and only has its tag
 * cleared.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.video.cotton.bean.Library;

import app.BindingAdapters;

public class ClassifyItemBindingImpl extends ClassifyItemBinding  {

    // views
    @NonNull
    public final AppCompatImageView mboundView1;
    @NonNull
    public final AppCompatTextView mboundView2;

    public ClassifyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots with no id table: root at 0, image at 1 and text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ClassifyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tags on all three views are cleared after mapBindings has placed them.
        this.rootLayout.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Scheduled last so the first pass writes into views that are already assigned.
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
            // Stored straight into the base class's field; ids other than 25 return false.
            this.mLibrary = (Library) variable;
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
            // Bits are copied and zeroed in one locked step, so a later setVariable schedules a
            // fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.video.cotton.bean.Library library = mLibrary;
        java.lang.String libraryTitle = null;
        java.lang.String libraryPic = null;

        // Example: invalidateAll gives 0x2, and 0x2 & 0x3 = 0x2, so both values are read and
        // written.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null library leaves the title and picture null, and both are still passed to
                // the adapters.
                if (library != null) {
                    // read library.title
                    libraryTitle = library.getTitle();
                    // read library.pic
                    libraryPic = library.getPic();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Loads the picture with no placeholder drawable but with the value 6.
            BindingAdapters.loadImage(this.mboundView1, libraryPic, null, 6);
            BindingAdapters.setText(this.mboundView2, libraryTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): library
        flag 1 (0x2L): null
    flag mapping end*/
}

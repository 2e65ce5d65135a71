/*
 * Fills HomeCommonBinding for the home_common layout, with slot 0 as the root LinearLayout, slot 1
 * as a title text view, slot 2 as the RecyclerView and slot 3 as the container. setVariable stores
 * a VideoData under id 25, sets bit 0x1 and requests a rebind. executeBindings later copies the
 * title through BindingAdapters.setText. Bit 0x2 marks a full invalidate, and every pass takes and
 * clears both bits under the object lock.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class HomeCommonBindingImpl extends HomeCommonBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the views needed by id are listed; slot 1 is absent because mapBindings locates it
        // as a view carrying a binding expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_common, 2);
        sViewsWithIds.put(R.id.fr_container, 3);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public HomeCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private HomeCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // This view is the target of the title binding.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x2 so the first executeBindings writes the title even when no
        // VideoData has been set yet, in which case it passes null.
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
        // Id 25 is the only variable this layout knows; any other id returns false so the caller
        // can tell it was not applied.
        if (25 == variableId) {
            this.mVideoData = (com.video.cotton.bean.VideoData) variable;
            synchronized(this) {
                // OR rather than assignment keeps a pending 0x2 bit, so an invalidate requested
                // earlier is not lost.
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
        // Copying and clearing under the lock means a setVariable that runs during this pass sets
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoDataTitle = null;
        com.video.cotton.bean.VideoData videoData = mVideoData;

        // The mask 0x3 covers both bits. For example, flags of 0x2 after construction or 0x1 after
        // setVariable both lead to a title read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null VideoData leaves the title null, and that null is still handed to setText
                // below.
                if (videoData != null) {
                    // read videoData.title
                    videoDataTitle = videoData.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setText(this.mboundView1, videoDataTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoData
        flag 1 (0x2L): null
    flag mapping end*/
}

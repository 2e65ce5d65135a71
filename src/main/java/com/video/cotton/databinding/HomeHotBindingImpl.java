/*
 * Implements HomeHotBinding for the home_hot layout over a four-slot view array: a root
 * LinearLayout, a title text view, the hot RecyclerView and a container. Setting variable 25
 * stores the VideoData, marks bit 0x1 and asks for a rebind. When executeBindings runs, it
 * snapshots and clears the flags, reads the title when either bit is set, and sends it to
 * BindingAdapters.setText. Bit 0x2 stands for invalidateAll, which the constructor calls, so the
 * title is written once even with no data.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class HomeHotBindingImpl extends HomeHotBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the RecyclerView id to slot 2 and the container id to slot 3; the text view in slot
        // 1 is found by mapBindings without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_hot, 2);
        sViewsWithIds.put(R.id.fr_container, 3);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public HomeHotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private HomeHotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first rebind.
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
        // Any id other than 25 leaves the state untouched and returns false.
        if (25 == variableId) {
            this.mVideoData = (com.video.cotton.bean.VideoData) variable;
            synchronized(this) {
                // Bits are ORed so a pending full invalidate (0x2) survives until the next
                // executeBindings.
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
        // Taking a snapshot and zeroing it under the lock lets later dirty marks queue up for a
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoDataTitle = null;
        com.video.cotton.bean.VideoData videoData = mVideoData;

        // Runs when 0x1 (new data) or 0x2 (invalidate) is set; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // When no VideoData is set, the title stays null and is still passed to setText.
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

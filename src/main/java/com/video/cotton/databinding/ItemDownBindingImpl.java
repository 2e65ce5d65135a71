/*
 * Binds a download record to a row with a check mark, a cover, a title, a series line, a progress
 * bar, state text and a state icon. The record is set under id 25 and registered as observable
 * slot 0. Each watched field id maps to its own bit, from 0x1 to 0x40, and invalidateAll sets
 * 0x80. executeBindings takes and clears the bits, reads only the getters whose masks overlap
 * them, then writes each view group under the same mask, so a progress change touches only the
 * progress bar. The check mark and the state icon swap visibility.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.DBDownVideo;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class ItemDownBindingImpl extends ItemDownBinding {

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x80, which
     * every mask below includes.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final AppCompatTextView mboundView1;
    @NonNull
    public final AppCompatImageView mboundView2;
    @NonNull
    public final AppCompatTextView mboundView3;
    @NonNull
    public final AppCompatTextView mboundView4;
    @NonNull
    public final ProgressBar mboundView5;
    @NonNull
    public final AppCompatTextView mboundView6;

    public ItemDownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root LinearLayout, 1 to 6 the bound views, and 7 the state
        // icon. The icon and the root are handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }
    private ItemDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[7]
            , (LinearLayout) bindings[0]
            );
        this.stateImageView.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
            DBDownVideo downVideo = (DBDownVideo) variable;
            // Registering at slot 0 routes this record's property changes to onFieldChange with
            // localFieldId 0 and drops the observer of any earlier record.
            updateRegistration(0, downVideo);
            this.mDownVideo = downVideo;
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
                return onChangeDownVideo((DBDownVideo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownVideo(DBDownVideo downVideo, int fieldId) {
        // The field bits map as follows: field 0 to 0x1 (whole record), 34 to 0x2 (check
        // visibility), 6 to 0x4 (selected), 17 to 0x8 (download state), 28 to 0x10 (progress), 38
        // to 0x20 (state text) and 37 to 0x40 (state icon). Any other field returns false and
        // requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a field change arriving
            // during the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DBDownVideo downVideo = mDownVideo;
        boolean downVideoShowCheck = false;
        String seriesText;
        int downVideoStateImg;
        String downVideoStateName;
        boolean hideCheck;
        int stateTextColor;
        int downVideoProgress;
        String downVideoPic;
        String downVideoTitle;
        boolean downStateNotSeven;
        boolean downVideoChecked;

        // 0xff is every settable bit, and with none set no getter runs. Example: a progress update
        // sets only 0x10, so only 0x10 & 0x91 is nonzero and only getProgress is read.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x81L) != 0) {
                String downVideoSeriesName;
                if (downVideo != null) {
                    downVideoSeriesName = downVideo.getSeriesName();
                    downVideoPic = downVideo.getPic();
                    downVideoTitle = downVideo.getTitle();
                } else {
                    downVideoSeriesName = null;
                    downVideoPic = null;
                    downVideoTitle = null;
                }
                // The series name is formatted into the down_series string. A null record formats
                // a null name.
                seriesText = mboundView4.getResources().getString(R.string.down_series, downVideoSeriesName);
            } else {
                seriesText = null;
                downVideoPic = null;
                downVideoTitle = null;
            }
            if ((dirtyFlags & 0xc1L) != 0 && downVideo != null) {
                downVideoStateImg = downVideo.getStateImg();
            } else {
                // A null record yields 0, which setBackgroundResource treats as removing the
                // background.
                downVideoStateImg = 0;
            }
            if ((dirtyFlags & 0x85L) != 0 && downVideo != null) {
                downVideoChecked = downVideo.getChecked();
            } else {
                downVideoChecked = false;
            }
            long downStateFlags = dirtyFlags & 0x89L;
            if (downStateFlags != 0) {
                int downVideoDownState;
                if (downVideo != null) {
                    downVideoDownState = downVideo.getDownState();
                } else {
                    downVideoDownState = 0;
                }
                // Example: state 4 selects the first colour resource, and any other state,
                // including 0 from a null record, selects the second. State 7 alone hides the
                // progress bar.
                boolean isDownState4 = downVideoDownState == 4;
                downStateNotSeven = downVideoDownState != 7;
                if (downStateFlags != 0) {
                    dirtyFlags |= isDownState4 ? 0x200L : 0x100L;
                }
                stateTextColor = ViewDataBinding.getColorFromResource(this.mboundView6, isDownState4 ? 2131099725 : 2131099715);
            } else {
                stateTextColor = 0;
                downStateNotSeven = false;
            }
            if ((dirtyFlags & 0x91L) != 0 && downVideo != null) {
                downVideoProgress = downVideo.getProgress();
            } else {
                downVideoProgress = 0;
            }
            downVideoStateName = (dirtyFlags & 0xa1L) != 0 && downVideo != null ? downVideo.getStateName() : null;
            if ((dirtyFlags & 0x83L) != 0) {
                if (downVideo != null) {
                    // A null record leaves showCheck at its false default.
                    downVideoShowCheck = downVideo.getShowCheck();
                }
                // Example: showCheck true shows the check mark and hides the state icon, and false
                // does the reverse.
                hideCheck = !downVideoShowCheck;
            } else {
                hideCheck = false;
                downVideoShowCheck = false;
            }
        } else {
            hideCheck = false;
            downVideoStateImg = 0;
            downVideoShowCheck = false;
            downVideoChecked = false;
            downStateNotSeven = false;
            stateTextColor = 0;
            downVideoProgress = 0;
            seriesText = null;
            downVideoStateName = null;
            downVideoPic = null;
            downVideoTitle = null;
        }
        // Mask 0xc1 means the icon is redrawn only for a new record, a full pass or a field 37
        // change.
        if ((dirtyFlags & 0xc1L) != 0) {
            AppCompatImageView stateView = this.stateImageView;
            // A negative resource means the state has no image
            if (downVideoStateImg > -1) {
                stateView.setBackgroundResource(downVideoStateImg);
            } else {
                stateView.setBackground(null);
            }
        }
        // Both visibilities are written in one block under mask 0x83, so the two views always flip
        // together.
        if ((dirtyFlags & 0x83L) != 0) {
            BindingAdapters.setVisible(this.stateImageView, hideCheck);
            BindingAdapters.setVisible(this.mboundView1, downVideoShowCheck);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.mboundView1.setSelected(downVideoChecked);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            BindingAdapters.loadImage(this.mboundView2, downVideoPic, null, 6);
            BindingAdapters.setText(this.mboundView3, downVideoTitle);
            BindingAdapters.setText(this.mboundView4, seriesText);
        }
        // Mask 0x89 means a state change updates both the progress bar's visibility and the state
        // text colour.
        if ((dirtyFlags & 0x89L) != 0) {
            BindingAdapters.setVisible(this.mboundView5, downStateNotSeven);
            this.mboundView6.setTextColor(stateTextColor);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.mboundView5.setProgress(downVideoProgress);
        }
        // The state text follows field 38 (0x20), separately from its colour, which follows field
        // 17.
        if ((dirtyFlags & 0xa1L) != 0) {
            BindingAdapters.setText(this.mboundView6, downVideoStateName);
        }
    }
}

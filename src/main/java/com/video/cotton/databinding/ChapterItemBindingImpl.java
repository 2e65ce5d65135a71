/*
 * Renders a SearchRuleChapterData into a chapter row: its image goes to the icon view with the
 * cover placeholder drawable, and its title goes to the title view. setVariable stores the chapter
 * and sets bit 0x1, and invalidateAll sets 0x2. executeBindings later consumes either bit under
 * the lock and pushes both values through BindingAdapters. The layout has no views found only by
 * id, so mapBindings receives no id table.
 */
package com.video.cotton.databinding;

import com.wandou.plan.xczj.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.video.cotton.bean.SearchRuleChapterData;

import app.BindingAdapters;

public class ChapterItemBindingImpl extends ChapterItemBinding  {

    // views
    @NonNull
    public final AppCompatImageView mboundView1;

    public ChapterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: the row layout at 0, the image at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ChapterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            );
        // The tags on all three views are cleared once mapBindings has used them to fill the
        // slots.
        this.rootLayout.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Runs only after the fields above are set, since the pass it schedules writes to them.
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
        // The chapter is stored directly rather than through a setter; any id other than 25
        // returns false.
        if (25 == variableId) {
            this.mChapter = (SearchRuleChapterData) variable;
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
            // The bits are read and zeroed together under the lock, so a change arriving mid-pass
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.video.cotton.bean.SearchRuleChapterData chapter = mChapter;
        java.lang.String chapterChapterTitle = null;
        java.lang.String chapterImg = null;

        // Either bit triggers the update. For example, invalidateAll leaves 0x2, and 0x2 & 0x3 =
        // 0x2, so this runs even before any chapter is set.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null chapter both strings stay null and are still passed on below.
                if (chapter != null) {
                    // read chapter.chapterTitle
                    chapterChapterTitle = chapter.getChapterTitle();
                    // read chapter.img
                    chapterImg = chapter.getImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder drawable is resolved from the image view's own context each time
            // this runs, and is passed together with the value 6.
            BindingAdapters.loadImage(this.mboundView1, chapterImg, AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.cover_placeholder), 6);
            BindingAdapters.setText(this.titleView, chapterChapterTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chapter
        flag 1 (0x2L): null
    flag mapping end*/
}

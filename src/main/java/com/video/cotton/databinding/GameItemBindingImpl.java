/*
 * Fills one game list item from a GameBean: its cover image, title and tag. setVariable with id 25
 * stores the bean in gameBean, sets bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the bits and, when either is set, reads tag, title and img from
 * the bean and passes them to BindingAdapters. A null bean therefore leaves all three values null.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.GameBean;

import app.BindingAdapters;

public class GameItemBindingImpl extends GameItemBinding {

    public long dirtyFlags;
    @NonNull
    public final AppCompatImageView ivCover;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView tvTag;

    public GameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is used. The root LinearLayout at slot 0 and the cover, title and tag at
        // slots 1 to 3 are all filled by mapBindings without id lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, (android.util.SparseIntArray) null));
    }

    private GameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        // itemLayout is the root from slot 0, stored by the superclass.
        this.itemLayout.setTag(null);
        this.ivCover = (AppCompatImageView) bindings[1];
        this.ivCover.setTag(null);
        this.tvTitle = (AppCompatTextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvTag = (AppCompatTextView) bindings[3];
        this.tvTag.setTag(null);
        setRootTag(root);
        // dirtyFlags becomes 2, so the first pass runs the bean reads and view updates.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are taken and cleared under the lock, so a bean set during the pass marks
            // the binding dirty again.
            this.dirtyFlags = 0;
        }
        GameBean bean = this.gameBean;

        java.lang.String beanTag = null;
        java.lang.String beanTitle = null;
        java.lang.String beanImg = null;

        if ((dirtyFlags & 3) != 0) {
            // A null bean skips the getters, so null goes to the image loader and both text
            // setters instead of a call on null.
            if (bean != null) {
                beanTag = bean.getTag();
                beanTitle = bean.getTitle();
                beanImg = bean.getImg();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.loadImage(this.ivCover, beanImg, null, ((int)6));
            BindingAdapters.setText(this.tvTitle, beanTitle);
            BindingAdapters.setText(this.tvTag, beanTag);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is within mask 3, so a full invalidation rereads the current bean.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Example: setVariable(25, bean) turns dirtyFlags from 0 to 1, and 1 & 3 is non-zero, so
        // the next pass reads getTag, getTitle and getImg. Any other id returns false and changes
        // nothing.
        if (25 == variableId) {
            this.gameBean = (GameBean) variable;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            // Uses the same id 25 as the variable, so listeners of that property hear that the
            // bean changed.
            notifyPropertyChanged(25);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

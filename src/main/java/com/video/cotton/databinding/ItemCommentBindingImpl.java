/*
 * Binds a comment to a row with a round avatar, the user name, the text and the creation time.
 * setVariable stores the comment under id 25 without registering an observer. onFieldChange always
 * returns false, so edits to a comment that is already bound appear only after setVariable is
 * called again. Bit 0x1 marks a new comment and 0x2 a full pass, and executeBindings rewrites all
 * four views when either bit is set.
 */
package com.video.cotton.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.video.cotton.bean.Comment;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;




public class ItemCommentBindingImpl extends ItemCommentBinding {

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final AppCompatImageView mboundView1;
    @NonNull
    public final AppCompatTextView mboundView2;
    @NonNull
    public final AppCompatTextView mboundView3;
    @NonNull
    public final AppCompatTextView mboundView4;

    public ItemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root LinearLayout, 1 the avatar image, and 2 to 4 the text
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root layout is not kept as a field here. Only its tag is cleared through the cast.
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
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
            this.mComment = (Comment) variable;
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
        // Nothing is registered for observation, so no field change can request a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Comment comment = mComment;
        // Mask 0x3 covers both bits, so a new comment or a full pass refreshes every view
        // together.
        long commentFlags = dirtyFlags & 0x3L;
        String commentCreatetime;
        String commentUserName;
        String commentAvatar;
        String commentContent;

        // A null comment leaves all four values null. The texts are then set to null, and Glide is
        // given a null model.
        if (commentFlags != 0 && comment != null) {
            commentCreatetime = comment.getCreatetime();
            commentUserName = comment.getUser_name();
            commentAvatar = comment.getAvatar();
            commentContent = comment.getContent();
        } else {
            commentCreatetime = null;
            commentUserName = null;
            commentContent = null;
            commentAvatar = null;
        }
        if (commentFlags != 0) {
            AppCompatImageView avatarView = this.mboundView1;
            // The placeholder drawable is looked up again on every pass before the avatar request
            // is built.
            Drawable placeholder = AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.setting_img);
            // When there is neither an avatar URL nor a placeholder, the image view is cleared
            // before the Glide request starts.
            if (commentAvatar == null && placeholder == null) {
                avatarView.setImageDrawable(null);
            }
            // Load the avatar with a transformation and the placeholder drawable
            Glide.with(avatarView.getContext()).load(commentAvatar).transform(new CircleCrop()).placeholder(placeholder).into(avatarView);
            BindingAdapters.setText(this.mboundView2, commentUserName);
            BindingAdapters.setText(this.mboundView3, commentContent);
            BindingAdapters.setText(this.mboundView4, commentCreatetime);
        }
    }
}

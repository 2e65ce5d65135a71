/*
 * Fills one topic video row from a TopicDetail, using an image view for the picture and three text
 * views for the name, remarks and score. setM stores the detail, marks the single dirty bit and
 * requests a rebind. executeBindings then reads all four values at once and writes every view,
 * whatever changed. mapBindings supplies a five-slot array with the root at slot 0 and the four
 * views at slots 1 to 4.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.video.cotton.bean.TopicDetail;

/**
 * One video of a topic: cover, name, remarks and score.
 * Views are found by tag (root layout/topic_details_item_0, binding_N); a full rebind runs on any change.
 */
public class TopicDetailsItemBindingImpl extends TopicDetailsItemBinding {

    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    private long mDirtyFlags = -1L;

    public TopicDetailsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus four bound views, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private TopicDetailsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]);
        this.item.setTag(null);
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 25 is the only variable id handled here; any other id returns false.
        if (25 == variableId) {
            setM((TopicDetail) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable TopicDetail m) {
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        TopicDetail m = mM;
        // All four values default to null, so a null detail still rebinds every view, with null
        // inputs.
        String pic = null;
        String name = null;
        String remarks = null;
        String score = null;
        if (m != null) {
            pic = m.getVod_pic();
            name = m.getVod_name();
            remarks = m.getVod_remarks();
            score = m.getVod_score();
        }
        // The picture URL goes to the image adapter with null as its third argument and 6 as its
        // fourth, the same values the topic row binding passes.
        BindingAdapters.loadImage(mboundView1, pic, null, 6);
        BindingAdapters.setText(mboundView2, name);
        BindingAdapters.setText(mboundView3, remarks);
        BindingAdapters.setText(mboundView4, score);
    }
}

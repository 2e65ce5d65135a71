/*
 * Shows one Topic in a picture view and two text views, for the name and the blurb. mapBindings
 * gives a four-slot array with the root first, and the constructor keeps slots 1 to 3 as private
 * views. setM, and setVariable with id 25, store the topic, set the single dirty bit and request a
 * rebind. executeBindings clears the bit, then reads the topic once and writes all three views.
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
import com.video.cotton.bean.Topic;

/**
 * One topic: picture, name and blurb.
 * Views are found by tag (root layout/topic_item_0, binding_N); a full rebind runs on any change.
 */
public class TopicItemBindingImpl extends TopicItemBinding {

    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    /**
     * Every bit stays set until invalidateAll in the constructor resets the flag to 1 and the
     * first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public TopicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private TopicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]);
        this.topicItem.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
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
        if (25 == variableId) {
            setM((Topic) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable Topic m) {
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
        // Cleared before mM is read, so a setM that lands during this pass sets the bit again and
        // gets its own rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        Topic m = mM;
        String pic = null;
        String name = null;
        String blurb = null;
        // With no topic, all three inputs remain null and are still passed on to the adapters.
        if (m != null) {
            pic = m.getTopic_pic();
            name = m.getTopic_name();
            blurb = m.getTopic_blurb();
        }
        BindingAdapters.loadImage(mboundView1, pic, null, 6);
        BindingAdapters.setText(mboundView2, name);
        BindingAdapters.setText(mboundView3, blurb);
    }
}

/*
 * Binds a Topic to the topic details screen. The topic's picture goes to the header image, and its
 * name and blurb go to two text views. setTopic or invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object's lock,
 * reads the three topic strings and pushes them through BindingAdapters. Views listed in
 * sViewsWithIds are only looked up and handed to the base class; they are never bound to data.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class ActivityTopicDetailsBindingImpl extends ActivityTopicDetailsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to a fixed slot in the bindings array. Slots 4 to 11 come from this
        // table, while slots 0 to 3 hold the root and the three views that receive topic data.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar_topic, 4);
        sViewsWithIds.put(R.id.collBar, 5);
        sViewsWithIds.put(R.id.detail_toolbar, 6);
        sViewsWithIds.put(R.id.tv_yp, 7);
        sViewsWithIds.put(R.id.refresh_topic_details, 8);
        sViewsWithIds.put(R.id.recycler_topic_details, 9);
        sViewsWithIds.put(R.id.ll_details, 10);
        sViewsWithIds.put(R.id.iv_back, 11);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final AppCompatImageView topicBg;
    @NonNull
    public final AppCompatTextView topicName;

    public ActivityTopicDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into an array of 12 slots, because the
        // highest slot used is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityTopicDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 11, 10, 9, 8 and 2 are handed to the base class, which keeps them as its own view
        // fields.
        super(bindingComponent, root
            , (com.hjq.shape.view.ShapeImageView) bindings[11]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.drake.brv.PageRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings read to place this view in its slot.
        this.mboundView0.setTag(null);
        this.topicBg = (AppCompatImageView) bindings[1];
        this.topicBg.setTag(null);
        this.topicName = (AppCompatTextView) bindings[3];
        this.topicName.setTag(null);
        this.topicBlurbView.setTag(null);
        // setRootTag links the root view back to this binding, so the binding can be found again
        // from the view.
        setRootTag(root);
        // Must run last, after every view field is set, because it schedules executeBindings,
        // which writes to those views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2. executeBindings tests 0x3 and 0x2 & 0x3 = 0x2, so
                // this alone refreshes all three views even if no topic was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setTopic or invalidateAll, means executeBindings has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 belongs to this layout; any other id returns false and leaves the
        // binding unchanged.
        if (25 == variableId) {
            setTopic((com.video.cotton.bean.Topic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTopic(@Nullable com.video.cotton.bean.Topic Topic) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x1 also reads
        // the new topic.
        this.mTopic = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 25 hear of the change first, then a rebind is scheduled.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is registered here, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a setter running during the
        // pass sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topicBlurb = null;
        java.lang.String topicPic = null;
        com.video.cotton.bean.Topic topic = mTopic;
        java.lang.String topicName = null;

        // 0x3 covers both the topic bit and the invalidate bit. For example, after setTopic alone
        // dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the views update.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null topic leaves all three strings null, and those nulls are still passed to
                // the adapters below.
                if (topic != null) {
                    // read topic.topic_blurb
                    topicBlurb = topic.getTopic_blurb();
                    // read topic.topic_pic
                    topicPic = topic.getTopic_pic();
                    // read topic.topic_name
                    topicName = topic.getTopic_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The picture is loaded with null for both remaining arguments, so no placeholder
            // drawable is supplied here.
            BindingAdapters.loadImage(this.topicBg, topicPic, null, null);
            BindingAdapters.setText(this.topicName, topicName);
            BindingAdapters.setText(this.topicBlurbView, topicBlurb);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topic
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Exposes the topic details screen's views and one bindable Topic, which a concrete subclass
 * stores through setTopic and applies to the header views. getTopic returns the last topic set, or
 * null before any.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.video.cotton.bean.Topic;

/**
 * Holds the topic details screen; the bound topic fills the header.
 */
public abstract class ActivityTopicDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ShapeImageView ivBack;

  @NonNull
  public final ShapeLinearLayout llDetails;

  @NonNull
  public final RecyclerView recyclerTopicDetails;

  @NonNull
  public final PageRefreshLayout refreshTopicDetails;

  @NonNull
  public final AppCompatTextView topicBlurbView;

  /**
   * Written only through setTopic in a subclass; the base class never assigns it.
   */
  @Bindable
  protected Topic mTopic;

  public ActivityTopicDetailsBinding(Object _bindingComponent, View _root, ShapeImageView ivBack,
      ShapeLinearLayout llDetails, RecyclerView recyclerTopicDetails,
      PageRefreshLayout refreshTopicDetails, AppCompatTextView topicBlurbView) {
    // Passes 0 local observable fields, so this binding registers no listener on the Topic object
    // itself.
    super(_bindingComponent, _root, 0);
    this.ivBack = ivBack;
    this.llDetails = llDetails;
    this.recyclerTopicDetails = recyclerTopicDetails;
    this.refreshTopicDetails = refreshTopicDetails;
    this.topicBlurbView = topicBlurbView;
  }

  /**
   * Implementations store the value in mTopic, which getTopic reads back.
   */
  public abstract void setTopic(@Nullable Topic topic);

  @Nullable
  public Topic getTopic() {
    return mTopic;
  }
}

/*
 * Declares the topic_item layout's root, exposed as topicItem, and one bindable Topic. setM is
 * left to the subclass, which schedules the rebind that writes the topic's picture, name and
 * blurb. getM returns the last topic set, or null before any is set.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.Topic;
import com.wandou.plan.xczj.R;

/**
 * One topic: picture, name and blurb.
 */
public abstract class TopicItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout topicItem;
  @Bindable
  protected Topic mM;

  protected TopicItemBinding(Object _bindingComponent, View _root, LinearLayout topicItem) {
    super(_bindingComponent, _root, 0);
    this.topicItem = topicItem;
  }

  public abstract void setM(@Nullable Topic m);

  @Nullable public Topic getM() {
    return mM;
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.topic_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a layout with no parent that is not attached; the caller places the root.
    return inflate(inflater, null, false);
  }

  public static TopicItemBinding bind(@NonNull View view) {
    return (TopicItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.topic_item);
  }
}

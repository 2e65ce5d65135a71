/*
 * Declares the topic_details_item layout's root and its one bindable input, a TopicDetail, with
 * inflate and bind entry points. The subclass reads the detail's picture, name, remarks and score
 * on each rebind. The public item field gives callers access to the root layout.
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
import com.video.cotton.bean.TopicDetail;
import com.wandou.plan.xczj.R;

/**
 * One video of a topic: cover, name, remarks and score.
 */
public abstract class TopicDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;
  @Bindable
  protected TopicDetail mM;

  protected TopicDetailsItemBinding(Object _bindingComponent, View _root, LinearLayout item) {
    // No observable fields are tracked, so edits inside a TopicDetail reach the views only after
    // setM is called again.
    super(_bindingComponent, _root, 0);
    this.item = item;
  }

  public abstract void setM(@Nullable TopicDetail m);

  @Nullable public TopicDetail getM() {
    return mM;
  }

  @NonNull
  public static TopicDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.topic_details_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TopicDetailsItemBinding bind(@NonNull View view) {
    return (TopicDetailsItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.topic_details_item);
  }
}

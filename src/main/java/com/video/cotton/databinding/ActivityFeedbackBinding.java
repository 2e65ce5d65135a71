/*
 * Holds typed references to six views of the feedback screen, among them an edit field, a list, a
 * title bar and two text views. All are final and set once by the subclass constructor. No
 * bindable variable is declared, so the subclass has nothing to bind.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ShapeEditText editQuestion;

  @NonNull
  public final FrameLayout frAdContent;

  @NonNull
  public final RecyclerView recyclerQuestion;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvUrl;

  public ActivityFeedbackBinding(Object _bindingComponent, View _root,
      ShapeEditText editQuestion, FrameLayout frAdContent, RecyclerView recyclerQuestion,
      TitleBar titleBar, ShapeTextView tvSubmit, AppCompatTextView tvUrl) {
    // 0 tells ViewDataBinding that no observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.editQuestion = editQuestion;
    this.frAdContent = frAdContent;
    this.recyclerQuestion = recyclerQuestion;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
    this.tvUrl = tvUrl;
  }
}

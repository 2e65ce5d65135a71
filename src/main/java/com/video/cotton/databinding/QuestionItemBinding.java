/*
 * Base binding for the question item layout: it holds the text view and the QuestionBean model,
 * with static helpers that inflate the layout or bind an existing view through the default
 * DataBindingComponent.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.QuestionBean;
import com.wandou.plan.xczj.R;

/**
 * One feedback topic; selected while checked.
 */
public abstract class QuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvQuestion;
  @Bindable
  protected QuestionBean mM;

  protected QuestionItemBinding(Object _bindingComponent, View _root, AppCompatTextView tvQuestion) {
    // One local field slot is reserved, which the subclass uses to observe the model for property
    // changes.
    super(_bindingComponent, _root, 1);
    this.tvQuestion = tvQuestion;
  }

  /**
   * Implementations store the model and schedule a rebind; getM then returns it, or null before
   * any call.
   */
  public abstract void setM(@Nullable QuestionBean m);

  @Nullable public QuestionBean getM() {
    return mM;
  }

  @NonNull
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.question_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  public static QuestionItemBinding bind(@NonNull View view) {
    // The view must be the root of question_item, because the result is cast to this type.
    return (QuestionItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.question_item);
  }
}

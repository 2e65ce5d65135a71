/*
 * Base binding for the record user item layout. It exposes the root LinearLayout and a DBVideoData
 * model, and offers static helpers that inflate the layout or bind an existing root view.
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
import com.video.cotton.bean.DBVideoData;
import com.wandou.plan.xczj.R;

/**
 * One recently played video on the mine page.
 */
public abstract class RecordUserItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout userRecordItem;
  @Bindable
  protected DBVideoData mM;

  protected RecordUserItemBinding(Object _bindingComponent, View _root, LinearLayout userRecordItem) {
    // One local field slot, used by the subclass to observe the DBVideoData for changes.
    super(_bindingComponent, _root, 1);
    this.userRecordItem = userRecordItem;
  }

  /**
   * Implementations register the model for observation, store it and request a rebind.
   */
  public abstract void setM(@Nullable DBVideoData m);

  @Nullable public DBVideoData getM() {
    return mM;
  }

  @NonNull
  public static RecordUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, the same one bind below uses.
    return ViewDataBinding.inflateInternal(inflater, R.layout.record_user_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecordUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so layout params come from the caller's container later.
    return inflate(inflater, null, false);
  }

  public static RecordUserItemBinding bind(@NonNull View view) {
    // The view must be the root of record_user_item for the cast to hold.
    return (RecordUserItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.record_user_item);
  }
}

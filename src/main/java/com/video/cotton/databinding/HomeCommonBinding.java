/*
 * Base binding for the home_common layout, exposing its container FrameLayout and RecyclerView
 * plus the bindable VideoData that a concrete subclass renders. bind() attaches an already
 * inflated view by using the default component and the layout id.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.video.cotton.bean.VideoData;
import com.wandou.plan.xczj.R;

public abstract class HomeCommonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final RecyclerView recyclerCommon;

  @Bindable
  public VideoData mVideoData;

  public HomeCommonBinding(Object _bindingComponent, View _root,
      FrameLayout frContainer, RecyclerView recyclerCommon) {
    // The 0 is the count of observable local fields, so this binding registers no field listeners
    // and relies on setVariable alone.
    super(_bindingComponent, _root, 0);
    this.frContainer = frContainer;
    this.recyclerCommon = recyclerCommon;
  }

  public static HomeCommonBinding bind(@NonNull View view) {
    return (HomeCommonBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.home_common);
  }
}

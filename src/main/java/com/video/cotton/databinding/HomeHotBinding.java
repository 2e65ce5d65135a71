/*
 * Base binding for the home_hot layout. It holds its container FrameLayout, the RecyclerView for
 * hot items and a bindable VideoData, and bind() attaches an inflated view to the layout through
 * the default component.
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

public abstract class HomeHotBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final RecyclerView recyclerHot;

  @Bindable
  public VideoData mVideoData;

  public HomeHotBinding(Object _bindingComponent, View _root,
      FrameLayout frContainer, RecyclerView recyclerHot) {
    // Zero observable local fields are declared, so updates arrive only through setVariable, never
    // through field callbacks.
    super(_bindingComponent, _root, 0);
    this.frContainer = frContainer;
    this.recyclerHot = recyclerHot;
  }

  public static HomeHotBinding bind(@NonNull View view) {
    return (HomeHotBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_hot);
  }
}

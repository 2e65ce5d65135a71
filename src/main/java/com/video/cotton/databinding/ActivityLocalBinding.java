/*
 * Holds the views of the local-import screen together with the LocalBean bound to it. The
 * subclass's setLocalBean stores the bean in mLocalBean, and the labels and enabled states of
 * localSel and tvAdd are refreshed from that bean. getLocalBean returns the last bean set, or null
 * before any has been set.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.video.cotton.bean.novel.LocalBean;

/**
 * Holds the local-import screen: tabs, pages and the select-all / import bar that the bound
 * LocalBean drives.
 */
public abstract class ActivityLocalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView localSel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until setLocalBean is first called; this is the value getLocalBean reads back.
   */
  @Bindable
  protected LocalBean mLocalBean;

  public ActivityLocalBinding(Object _bindingComponent, View _root, AppCompatTextView localSel,
      TabLayout tabLayout, TitleBar titleBar, AppCompatTextView tvAdd, ViewPager2 viewPager) {
    // One observed object: the bound LocalBean, which the subclass registers as local field 0.
    super(_bindingComponent, _root, 1);
    this.localSel = localSel;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.viewPager = viewPager;
  }

  public abstract void setLocalBean(@Nullable LocalBean localBean);

  @Nullable
  public LocalBean getLocalBean() {
    return mLocalBean;
  }
}

/*
 * Exposes the mine tab's twelve views as final fields, from the avatar and login texts to the two
 * lists and the ad container, each stored once by the constructor. No variables are bound, so
 * callers set content through these fields.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lanrorex.novel.weight.QCircleImageView;

/**
 * Holds the mine tab: account header, ad-free progress, records, shortcuts and ad container.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frAdContent;

  @NonNull
  public final QCircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final ShapeLinearLayout llShare;

  @NonNull
  public final RecyclerView recyclerCommon;

  @NonNull
  public final RecyclerView recyclerRecord;

  /**
   * Typed as a plain View, so callers can only use View members on it without a cast.
   */
  @NonNull
  public final View stateView;

  @NonNull
  public final AppCompatTextView tvBind;

  @NonNull
  public final AppCompatTextView tvForgetPwd;

  @NonNull
  public final AppCompatTextView tvLogin;

  /**
   * tvTop is a ShapeLinearLayout despite its prefix, so it is a container of child views rather
   * than a text view.
   */
  @NonNull
  public final ShapeLinearLayout tvTop;

  /**
   * Parameter order differs from the field order; for example, tvTop comes fifth and tvForgetPwd
   * before tvBind, so positional callers must follow this list.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, FrameLayout frAdContent,
      QCircleImageView ivAvatar, AppCompatImageView ivSetting, LinearLayout llMore,
      ShapeLinearLayout tvTop, ShapeLinearLayout llShare, RecyclerView recyclerCommon,
      RecyclerView recyclerRecord, View stateView, AppCompatTextView tvForgetPwd,
      AppCompatTextView tvBind, AppCompatTextView tvLogin) {
    super(_bindingComponent, _root, 0);
    this.frAdContent = frAdContent;
    this.ivAvatar = ivAvatar;
    this.ivSetting = ivSetting;
    this.llMore = llMore;
    this.tvTop = tvTop;
    this.llShare = llShare;
    this.recyclerCommon = recyclerCommon;
    this.recyclerRecord = recyclerRecord;
    this.stateView = stateView;
    this.tvForgetPwd = tvForgetPwd;
    this.tvBind = tvBind;
    this.tvLogin = tvLogin;
  }
}

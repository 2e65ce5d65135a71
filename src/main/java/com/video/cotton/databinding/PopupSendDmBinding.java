/*
 * Typed view holder for popup_send_dm that exposes seven views: ivDmSel, the text field, the send
 * icon, the llBottom row and three RecyclerViews for size, position and colour. inflate builds the
 * tree with its binding, and bind wraps an already inflated one. No bindable variables exist, so
 * callers attach adapters and listeners to the public fields themselves.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.wandou.plan.xczj.R;

/**
 * Danmaku input: text, send, and the size, position and colour choices (llBottom).
 */
public abstract class PopupSendDmBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDmSel;
  @NonNull
  public final AppCompatEditText etContent;
  @NonNull
  public final AppCompatImageView ivSend;
  @NonNull
  public final LinearLayout llBottom;
  /**
   * No adapter is set anywhere in this binding, so each list stays empty until the caller supplies
   * one.
   */
  @NonNull
  public final RecyclerView recyclerSize;
  @NonNull
  public final RecyclerView recyclerPos;
  @NonNull
  public final RecyclerView recyclerColor;

  protected PopupSendDmBinding(Object _bindingComponent, View _root, AppCompatImageView ivDmSel, AppCompatEditText etContent, AppCompatImageView ivSend, LinearLayout llBottom, RecyclerView recyclerSize, RecyclerView recyclerPos, RecyclerView recyclerColor) {
    // 0 observable fields: none of these views is updated by a rebind.
    super(_bindingComponent, _root, 0);
    this.ivDmSel = ivDmSel;
    this.etContent = etContent;
    this.ivSend = ivSend;
    this.llBottom = llBottom;
    this.recyclerSize = recyclerSize;
    this.recyclerPos = recyclerPos;
    this.recyclerColor = recyclerColor;
  }

  @NonNull
  public static PopupSendDmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_send_dm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupSendDmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached view; the caller decides where to attach it.
    return inflate(inflater, null, false);
  }

  public static PopupSendDmBinding bind(@NonNull View view) {
    return (PopupSendDmBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_send_dm);
  }
}

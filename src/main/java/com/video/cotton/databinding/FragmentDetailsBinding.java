/*
 * Declares the view fields of a details layout: a debug button, a comment container, and a
 * recycler view inside a PageRefreshLayout.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

public abstract class FragmentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btDebug;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RecyclerView playerRecycler;

  @NonNull
  public final PageRefreshLayout playerRefresh;

  public FragmentDetailsBinding(Object _bindingComponent, View _root, AppCompatButton btDebug,
      LinearLayout llComment, RecyclerView playerRecycler, PageRefreshLayout playerRefresh) {
    // The 0 tells ViewDataBinding that this binding observes no objects, so no field listeners are
    // created.
    super((Object) _bindingComponent, _root, 0);
    this.btDebug = btDebug;
    this.llComment = llComment;
    this.playerRecycler = playerRecycler;
    this.playerRefresh = playerRefresh;
  }
}

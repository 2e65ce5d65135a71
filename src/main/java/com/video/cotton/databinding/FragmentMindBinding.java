/*
 * Exposes the single RecyclerView listing text files, stored once by the constructor; nothing is
 * bound to data.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the list of scanned text files.
 */
public abstract class FragmentMindBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView txtRecycler;

  public FragmentMindBinding(Object _bindingComponent, View _root, RecyclerView txtRecycler) {
    // Passes 0 local observable fields, as no variable is declared.
    super(_bindingComponent, _root, 0);
    this.txtRecycler = txtRecycler;
  }
}

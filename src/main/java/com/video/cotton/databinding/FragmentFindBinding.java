/*
 * Declares the view fields of a find layout: a title bar, three card views and a frame container
 * for other content.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.hjq.bar.TitleBar;

public abstract class FragmentFindBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardCctv;

  @NonNull
  public final MaterialCardView cardSatellite;

  @NonNull
  public final MaterialCardView cardYoung;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final TitleBar rankBar;

  public FragmentFindBinding(Object _bindingComponent, View _root, MaterialCardView cardCctv,
      MaterialCardView cardSatellite, MaterialCardView cardYoung, FrameLayout frContainer,
      TitleBar rankBar) {
    // The 0 tells ViewDataBinding that no observable objects are tracked, so onFieldChange is
    // never needed.
    super((Object) _bindingComponent, _root, 0);
    this.cardCctv = cardCctv;
    this.cardSatellite = cardSatellite;
    this.cardYoung = cardYoung;
    this.frContainer = frContainer;
    this.rankBar = rankBar;
  }
}

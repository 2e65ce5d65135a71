/*
 * Base binding for the banner layout that exposes its container FrameLayout and declares zero
 * observed local fields to ViewDataBinding.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BannerHomeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    public BannerHomeBinding(Object _bindingComponent, View _root, FrameLayout frameContainer) {
        super(_bindingComponent, _root, 0);
        this.frameContainer = frameContainer;
    }


}

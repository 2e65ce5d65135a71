/*
 * Exposes one FrameLayout, rootLayout, which DrawAdItemViewBindingImpl supplies. It has no
 * bindable variable and zero observable slots.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DrawAdItemViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;

    public DrawAdItemViewBinding(Object _bindingComponent, View _root,
                                    FrameLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}

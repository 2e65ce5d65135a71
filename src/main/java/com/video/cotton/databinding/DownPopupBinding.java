package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;

/**
 * Base binding for the popup. It exposes the series list, title bar and two text views, and
 * declares no variables.
 */
public abstract class DownPopupBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final RecyclerView seriesList;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final AppCompatTextView downText;
    @NonNull
    public final AppCompatTextView lookDownText;

    static {
        NONE = 0;
    }

    public DownPopupBinding(Object _bindingComponent, View _root,
        RecyclerView seriesList, TitleBar titleBar, AppCompatTextView downText,
        AppCompatTextView lookDownText) {
        // No observable fields, so nothing in this binding triggers a rebind after the first pass.
        super(_bindingComponent, _root, 0);
        this.seriesList = seriesList;
        this.titleBar = titleBar;
        this.downText = downText;
        this.lookDownText = lookDownText;
    }
}

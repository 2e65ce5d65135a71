/*
 * Holds the four views of the down_popup layout that callers use directly: a series list, a title
 * bar and two text views. It declares no bindable variable and passes zero observable slots, so no
 * data is bound.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.wandou.plan.xczj.R;

public abstract class DownPopupBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final RecyclerView recyclerSeries;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final AppCompatTextView tvDown;
    @NonNull
    public final AppCompatTextView tvLookDown;

    static {
        // NONE is assigned 0 here, once when the class loads.
        NONE = 0;
    }

    public DownPopupBinding(Object _bindingComponent, View _root,
        RecyclerView recyclerSeries, TitleBar titleBar, AppCompatTextView tvDown,
        AppCompatTextView tvLookDown) {
        super(_bindingComponent, _root, 0);
        this.recyclerSeries = recyclerSeries;
        this.titleBar = titleBar;
        this.tvDown = tvDown;
        this.tvLookDown = tvLookDown;
    }

    public static DownPopupBinding bind(@NonNull View view) {
        // Fetches the binding for a view inflated from down_popup using the default component,
        // then casts it to this type.
        return (DownPopupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.down_popup);
    }
}

/*
 * Declares the five views and the details variable that the details_header layout binding exposes.
 * DetailsHeaderBindingImpl passes the views in through its constructor and writes text from
 * DetailsBean into them.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.video.cotton.bean.DetailsBean;
import com.wandou.plan.xczj.R;

public abstract class DetailsHeaderBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatImageView collectIcon;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final RecyclerView recyclerSeries;

    @NonNull
    public final AppCompatTextView cuiText;

    /**
     * Set in the subclass through setVariable with id 25, and read in executeBindings, where null
     * is handled.
     */
    @Bindable
    public DetailsBean mDetails;

    public DetailsHeaderBinding(Object _bindingComponent, View _root,
                                   FrameLayout rootLayout,
                                   AppCompatImageView collectIcon,
                                   AppCompatImageView coverImage,
                                   RecyclerView recyclerSeries,
                                   AppCompatTextView cuiText) {
        // Zero observable slots: the subclass never registers the DetailsBean for change
        // callbacks. The views therefore refresh only after setVariable or invalidateAll.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.collectIcon = collectIcon;
        this.coverImage = coverImage;
        this.recyclerSeries = recyclerSeries;
        this.cuiText = cuiText;
    }

    public static DetailsHeaderBinding bind(@NonNull View view) {
        return (DetailsHeaderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.details_header);
    }
}

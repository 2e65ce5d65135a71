/*
 * Holds the Banner view of the home_banner layout and offers a static bind that attaches this
 * binding type to an already inflated view.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wandou.plan.xczj.R;
import com.youth.banner.Banner;

public abstract class HomeBannerBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;

    public HomeBannerBinding(Object _bindingComponent, View _root, Banner banner) {
        super(_bindingComponent, _root, 0);
        this.banner = banner;
    }

    public static HomeBannerBinding bind(@NonNull View view) {
        // Binds with the default DataBindingComponent and the home_banner layout id, then casts
        // the result to this type.
        return (HomeBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_banner);
    }
}

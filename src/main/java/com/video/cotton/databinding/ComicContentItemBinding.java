/*
 * Abstract binding for a comic content row that exposes only its cover image view. bind attaches
 * to an already inflated comic_content_item view with the default binding component, and no data
 * variable is declared here.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wandou.plan.xczj.R;

public abstract class ComicContentItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView coverImage;

    public ComicContentItemBinding(Object _bindingComponent, View _root
        , AppCompatImageView coverImage
    ) {
        // Passes 0 as the count of observed local fields, since nothing here is observed.
        super(_bindingComponent, _root, 0);
        this.coverImage = coverImage;
    }

    public static ComicContentItemBinding bind(@NonNull View view) {
        return (ComicContentItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.comic_content_item);
    }
}

/*
 * Declares the two views and the searchRule variable that the comic_item layout binding exposes.
 * ComicItemBindingImpl supplies the views and writes SearchRuleData text into them.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.SearchRuleData;
import com.wandou.plan.xczj.R;

public abstract class ComicItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView headerImage;

    @Bindable
    public SearchRuleData mSearchRule;

    public ComicItemBinding(Object _bindingComponent, View _root,
                               LinearLayout rootLayout,
                               AppCompatImageView headerImage) {
        // The 1 reserves one observable slot, which the subclass fills through
        // updateRegistration(0, ...) to follow changes to SearchRuleData.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.headerImage = headerImage;
    }

    public static ComicItemBinding bind(@NonNull View view) {
        return (ComicItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.comic_item);
    }
}

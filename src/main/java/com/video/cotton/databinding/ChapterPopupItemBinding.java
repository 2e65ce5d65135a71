/*
 * Abstract binding for one chapter entry in the popup list. It holds the entry layout, its title
 * view and the SearchRuleChapterData item a subclass renders, and bind attaches to an already
 * inflated chapter_popup_item view through the default binding component.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.video.cotton.bean.SearchRuleChapterData;
import com.wandou.plan.xczj.R;

public abstract class ChapterPopupItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ShapeTextView titleView;
    @Bindable
    public SearchRuleChapterData mChapter;

    public ChapterPopupItemBinding(Object _bindingComponent, View _root
        , LinearLayout rootLayout, ShapeTextView titleView
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public static ChapterPopupItemBinding bind(@NonNull View view) {
        return (ChapterPopupItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chapter_popup_item);
    }
}

/*
 * Abstract binding for the chapter popup that holds its chapter list, its sort label view and the
 * sort text bound to the layout. Subclasses must implement setSortText. getSortText only returns
 * the stored text, and bind attaches to an already inflated chapter_popup view.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wandou.plan.xczj.R;

public abstract class ChapterPopupBinding extends ViewDataBinding {

    public final static int flagNone = 0;
    @NonNull
    public final RecyclerView recyclerChapter;
    @NonNull
    public final AppCompatTextView tvSort;
    /**
     * Read by getSortText and written by the subclass setter, which also schedules the rebind.
     */
    @Bindable
    public String mSortText;

    public ChapterPopupBinding(Object _bindingComponent, View _root
        , RecyclerView recyclerChapter, AppCompatTextView tvSort
    ) {
        super(_bindingComponent, _root, 0);
        this.recyclerChapter = recyclerChapter;
        this.tvSort = tvSort;
    }

    public abstract void setSortText(@Nullable String sortText);

    @Nullable
    public String getSortText() {
        return mSortText;
    }

    public static ChapterPopupBinding bind(@NonNull View view) {
        return (ChapterPopupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chapter_popup);
    }
}

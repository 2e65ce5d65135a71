package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Header of the chapter popup, with a sort label and the chapter list. The sort text is the only
 * variable.
 */
public abstract class ChapterPopupBinding extends ViewDataBinding {

    public final static int flagNone = 0;
    @NonNull
    public final RecyclerView chapterList;
    @NonNull
    public final AppCompatTextView sortLabel;
    @Bindable
    public String mSortText;

    public ChapterPopupBinding(Object _bindingComponent, View _root
        , RecyclerView chapterList, AppCompatTextView sortLabel
    ) {
        super(_bindingComponent, _root, 0);
        this.chapterList = chapterList;
        this.sortLabel = sortLabel;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setSortText(@Nullable String sortText);
}

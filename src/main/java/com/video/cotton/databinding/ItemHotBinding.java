/*
 * Holds the single RecyclerView of the hot-search layout, and bind attaches this binding to an
 * already inflated R.layout.item_hot view.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wandou.plan.xczj.R;

public abstract class ItemHotBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerSearchHot;

    public ItemHotBinding(Object obj, View view, RecyclerView recyclerSearchHot) {
        // The 0 tells the base class that no observable objects are tracked.
        super(obj, view, 0);
        this.recyclerSearchHot = recyclerSearchHot;
    }

    public static ItemHotBinding bind(@NonNull View view) {
        return (ItemHotBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_hot);
    }
}

/*
 * Declares the view fields and the bindable DBVideoData used by the record row binding, and bind
 * attaches this binding to an inflated R.layout.item_record view.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.DBVideoData;
import com.wandou.plan.xczj.R;

public abstract class ItemRecordBinding extends ViewDataBinding {
    @Bindable
    public DBVideoData data;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView timeText;

    public ItemRecordBinding(Object obj, View view, LinearLayout linearLayout, AppCompatTextView appCompatTextView) {
        // One observable slot is reserved; ItemRecordBindingImpl fills it with the data object
        // through updateRegistration(0, ...).
        super(obj, view, 1);
        this.rootLayout = linearLayout;
        this.timeText = appCompatTextView;
    }

    public static ItemRecordBinding bind(@NonNull View view) {
        return (ItemRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_record);
    }
}

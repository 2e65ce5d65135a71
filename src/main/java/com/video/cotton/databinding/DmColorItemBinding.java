/*
 * Declares the image and the framed color swatch of the dm_color_item layout, plus the colorItem
 * variable. DmColorItemBindingImpl drives the frame's selected state from the DmColorItem.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeImageView;
import com.video.cotton.bean.DmColorItem;
import com.wandou.plan.xczj.R;

public abstract class DmColorItemBinding extends ViewDataBinding {

    @NonNull
    public final ShapeImageView dmImage;

    @NonNull
    public final ShapeFrameLayout colorFrame;

    /**
     * Assigned in the subclass's setVariable after it registers the item for change callbacks.
     */
    @Bindable
    public DmColorItem mColorItem;

    public DmColorItemBinding(Object _bindingComponent, View _root,
                                 ShapeImageView dmImage,
                                 ShapeFrameLayout colorFrame) {
        // One observable slot, which the subclass uses to watch the DmColorItem for changes.
        super(_bindingComponent, _root, 1);
        this.dmImage = dmImage;
        this.colorFrame = colorFrame;
    }

    public static DmColorItemBinding bind(@NonNull View view) {
        return (DmColorItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.dm_color_item);
    }
}

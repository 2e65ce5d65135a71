/*
 * Binds a DBVideoData record to a row with a selection marker, cover, type label, title and series
 * line. The record is observed: onFieldChange sets bit 0x1 for a whole-object change, 0x2 for
 * showCheck and 0x4 for checked, and invalidateAll sets 0x8. executeBindings reads only the values
 * whose bits are set, and it uses higher bits in a local copy to track whether type is present and
 * equals 1, which picks the type label color. A change to showCheck or checked alone touches only
 * selectText.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.core.engine.weight.NumberProgressBar;
import com.video.cotton.bean.DBVideoData;
import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class ItemRecordBindingImpl extends ItemRecordBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_time takes slot 7, which the base class receives as timeText, and number_pro takes
        // slot 6. mapBindings fills eight slots, 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.number_pro, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView coverImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView seriesText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView selectText;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView typeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public ItemRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[7]
            );
        // The progress bar is cast but kept only in this local, so nothing in this class writes to
        // it.
        NumberProgressBar progressBar = (NumberProgressBar) bindings[6];
        this.rootLayout.setTag(null);
        this.selectText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.selectText.setTag(null);
        this.coverImage = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.coverImage.setTag(null);
        this.typeText = (com.hjq.shape.view.ShapeTextView) bindings[3];
        this.typeText.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.titleText.setTag(null);
        this.seriesText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.seriesText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the refresh bit. The masks 0x9, 0xb and 0xd pair it with the object,
                // showCheck and checked bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (25 == variableId) {
                DBVideoData data = (DBVideoData) variable;
                // Registration in slot 0 routes the record's notifications to onFieldChange, where
                // field ids pick bits 0x1, 0x2 or 0x4.
                updateRegistration(0, data);
                this.data = data;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(25);
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        DBVideoData data = (DBVideoData) object;
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // showCheck changed
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // checked changed
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DBVideoData data = this.data;
        boolean typeIsOne = true;
        java.lang.Integer dataType = null;
        java.lang.String seriesTextFormatted = null;
        boolean hasType = false;
        boolean dataChecked = false;
        boolean dataShowCheck = false;
        java.lang.String dataTypeName = null;
        java.lang.String dataTitle = null;
        java.lang.String dataPic = null;

        // checked is read for bits 0x1, 0x4 or 0x8 and showCheck for 0x1, 0x2 or 0x8, and a null
        // record gives false for both.
        if ((dirtyFlags & 0xfL) != 0) {
            // Only bits 0x1 and 0x8 reread the text fields, pic and type. On a showCheck- or
            // checked-only pass they stay null but are not written.
            if ((dirtyFlags & 0x9L) != 0) {
                java.lang.String seriesName = null;
                // A null record leaves seriesName null, and that null is still handed to
                // String.format with the R.string.juji pattern.
                if (data != null) {
                    // read data.seriesName
                    seriesName = data.getSeriesName();
                    // read data.typeName
                    dataTypeName = data.getTypeName();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.pic
                    dataPic = data.getPic();
                    // read data.type
                    dataType = data.getType();
                }
                // read String.format(seriesText.getResources().getString(R.string.juji), seriesName)
                seriesTextFormatted = java.lang.String.format(seriesText.getResources().getString(R.string.juji), seriesName);
                // read type != null
                hasType = dataType != null;
                // Bit 0x20 records a non-null type and 0x10 a null one. These bits exist only in
                // the local dirtyFlags copy and are never stored in mDirtyFlags.
                dirtyFlags |= hasType ? 0x20L : 0x10L;
            }
            // read data.checked
            dataChecked = (dirtyFlags & 0xdL) != 0 && data != null ? data.getChecked() : false;
            // read data.showCheck
            dataShowCheck = (dirtyFlags & 0xbL) != 0 && data != null ? data.getShowCheck() : false;
        }
        // read safeUnbox(type) == 1, only evaluated when type != null
        if ((dirtyFlags & 0x20L) != 0) {
            // This branch runs only when bit 0x20 was set above, so type is non-null here and
            // safeUnbox yields its int value.
            if (ViewDataBinding.safeUnbox(dataType) != 1) {
                typeIsOne = false;
            }
        } else {
            typeIsOne = false;
        }
        int typeTextColor;
        if ((dirtyFlags & 0x9L) != 0) {
            if (!hasType) {
                typeIsOne = false;
            }
            dirtyFlags |= typeIsOne ? 0x80L : 0x40L;
            // Example: type 1 picks the literal resource id 2131099711, while type 2 or a null
            // type picks R.color.text_red. Outside a 0x1 or 0x8 pass the color stays 0 and the
            // block below does not apply it.
            typeTextColor = ViewDataBinding.getColorFromResource(typeText, typeIsOne ? 2131099711 : R.color.text_red);
        } else {
            typeTextColor = 0;
        }
        // showCheck drives visibility and checked drives the selected state. Each is written only
        // when its own bit, the object bit or the refresh bit is set.
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setVisible(this.selectText, dataShowCheck);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.selectText.setSelected(dataChecked);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.loadImage(this.coverImage, dataPic, null, 6);
            BindingAdapters.setText(this.typeText, dataTypeName);
            this.typeText.setTextColor(typeTextColor);
            BindingAdapters.setText(this.titleText, dataTitle);
            BindingAdapters.setText(this.seriesText, seriesTextFormatted);
        }
    }
}

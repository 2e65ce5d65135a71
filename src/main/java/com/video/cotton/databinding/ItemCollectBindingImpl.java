/*
 * Binds one collected item to a row holding a check mark, a cover image, a type label, a title and
 * a blurb. setVariable stores the item, registers it as observable slot 0 and sets bit 0x1. Later
 * property changes arrive through onFieldChange, which sets bit 0x2 for field 34 or 0x4 for field
 * 6. invalidateAll sets 0x8, and every refresh mask includes that bit. executeBindings takes and
 * clears the bits under the lock, reads only the getters a set bit needs, then writes only the
 * views whose mask matches.
 */
package com.video.cotton.databinding;

import com.wandou.plan.xczj.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.video.cotton.bean.DBCollectData;

import app.BindingAdapters;

public class ItemCollectBindingImpl extends ItemCollectBinding {

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x8. Every
     * read and write of it is synchronized on this, so a bit set while a pass is running is kept
     * for the next pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final AppCompatTextView mboundView1;
    @NonNull
    public final AppCompatImageView mboundView2;
    @NonNull
    public final ShapeTextView mboundView3;
    @NonNull
    public final AppCompatTextView mboundView4;
    @NonNull
    public final AppCompatTextView mboundView5;

    public ItemCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array. Index 0 is the root LinearLayout and indexes 1 to 5
        // are the bound views, which matches the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private ItemCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ShapeTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marking everything dirty last means the first pass fills every view with the values of
        // whatever item is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone is enough: every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed, including bits set by field callbacks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is accepted. Any other id changes nothing and returns false.
        if (25 == variableId) {
            DBCollectData collectData = (DBCollectData) variable;
            // Registering at slot 0 replaces any earlier item's observer, so property changes of
            // this item reach onFieldChange with localFieldId 0.
            updateRegistration(0, collectData);
            this.mCollectData = collectData;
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
        // Slot 0 is the only registered observable, so any other slot returns false and requests
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCollectData((DBCollectData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCollectData(DBCollectData collectData, int fieldId) {
        // Field 0 means the whole item changed and sets the same bit as setVariable. Field 34
        // drives the check mark's visibility (mask 0xb) and field 6 its selected state (mask 0xd).
        // Unknown fields return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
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
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so bits set during this
            // pass are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DBCollectData collectData = mCollectData;
        int collectDataTypeTextColor = 0;
        Integer collectDataType;
        boolean hasType;
        boolean collectDataChecked;
        boolean collectDataShowCheck;
        String collectDataPic;
        String collectDataTypeName;
        String collectDataBlurb;
        String collectDataTitle;

        // 0xf covers every bit a caller can set. Example: after invalidateAll the flags are 0x8,
        // so 0x8 & 0x9, 0x8 & 0xd and 0x8 & 0xb are all nonzero, and every getter runs.
        if ((dirtyFlags & 0xfL) != 0) {
            long dataFlags = dirtyFlags & 0x9L;
            if (dataFlags != 0) {
                if (collectData != null) {
                    collectDataPic = collectData.getPic();
                    collectDataTypeName = collectData.getTypeName();
                    collectDataType = collectData.getType();
                    collectDataBlurb = collectData.getBlurb();
                    collectDataTitle = collectData.getTitle();
                } else {
                    collectDataPic = null;
                    collectDataTypeName = null;
                    collectDataType = null;
                    collectDataBlurb = null;
                    collectDataTitle = null;
                }
                // A null item leaves the type null, so hasType is false.
                hasType = collectDataType != null;
                if (dataFlags != 0) {
                    if (hasType) {
                            // These bits are set only on the local copy to record the null check,
                            // and bit 0x20 is what later allows the type to be unboxed.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            } else {
                collectDataPic = null;
                collectDataTypeName = null;
                collectDataType = null;
                collectDataBlurb = null;
                collectDataTitle = null;
                hasType = false;
            }
            collectDataChecked = (dirtyFlags & 0xdL) != 0 && collectData != null ? collectData.getChecked() : false;
            collectDataShowCheck = (dirtyFlags & 0xbL) != 0 && collectData != null ? collectData.getShowCheck() : false;
        } else {
            collectDataType = null;
            collectDataPic = null;
            collectDataTypeName = null;
            collectDataBlurb = null;
            collectDataTitle = null;
            collectDataShowCheck = false;
            collectDataChecked = false;
            hasType = false;
        }

        // The type value is only unboxed when it is known to be non-null
        boolean isType1;
        if ((dirtyFlags & 0x20L) != 0) {
            isType1 = ViewDataBinding.safeUnbox(collectDataType) == 1;
        } else {
            isType1 = false;
        }
        long dataFlags = dirtyFlags & 0x9L;
        if (dataFlags != 0) {
            // Example: type 1 picks the first colour resource. Type 2, a null type or a null item
            // picks text_red.
            boolean useFirstColor = hasType && isType1;
            if (dataFlags != 0) {
                dirtyFlags |= useFirstColor ? 0x80L : 0x40L;
            }
            collectDataTypeTextColor = ViewDataBinding.getColorFromResource(mboundView3,
                    useFirstColor ? 2131099711 : com.wandou.plan.xczj.R.color.text_red);
        }
        // Masks 0xb and 0xd each leave out the other's field bit. A change to the checked field
        // alone (0x4) therefore skips the visibility update, and a change to the check-visibility
        // field alone (0x2) skips the selected state.
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setVisible(this.mboundView1, collectDataShowCheck);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setSelected(collectDataChecked);
        }
        // Image, type label, type colour, title and blurb are rewritten only when the item was
        // replaced or on a full pass. Changes to fields 34 and 6 leave them alone.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.loadImage(this.mboundView2, collectDataPic, null, 6);
            BindingAdapters.setText(this.mboundView3, collectDataTypeName);
            this.mboundView3.setTextColor(collectDataTypeTextColor);
            BindingAdapters.setText(this.mboundView4, collectDataTitle);
            BindingAdapters.setText(this.mboundView5, collectDataBlurb);
        }
    }
}

/*
 * Binds one UserGirdBean to a LinearLayout row holding an icon and a title. The constructor finds
 * the root and two child views by their binding tags, clears those tags and marks the binding
 * dirty. setM, or setVariable with id 25, stores a new model, sets the dirty bit and requests a
 * rebind. executeBindings later clears the bit and passes the model's image id and title to
 * BindingAdapters. The single dirty bit is only read and written under the object's lock.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.video.cotton.bean.UserGirdBean;

/**
 * One entry of the mine page grid: icon and title.
 * Views are found by tag (root layout/user_gird_item_0, binding_N); a full rebind runs on any change.
 */
public class UserGirdItemBindingImpl extends UserGirdItemBinding {

    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
     * to 0x1 and the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public UserGirdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private UserGirdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]);
        this.userItem.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 25 is the id of the m variable; any other id returns false and leaves the model
        // unchanged.
        if (25 == variableId) {
            setM((UserGirdBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable UserGirdBean m) {
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before mM is read, so a setM that lands during this pass sets the
            // bit again and still gets a pass of its own.
            mDirtyFlags = 0;
        }
        UserGirdBean m = mM;
        int img = -1;
        String title = null;
        // With no model the adapters receive -1 and null; for example, setM(null) leads to
        // setImageRes(-1) and setText(null) on the next pass.
        if (m != null) {
            img = m.getImgId();
            title = m.getTitle();
        }
        BindingAdapters.setImageRes(mboundView1, img);
        BindingAdapters.setText(mboundView2, title);
    }
}

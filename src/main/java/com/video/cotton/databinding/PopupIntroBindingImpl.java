/*
 * Concrete binding for popup_intro. setDetail, or setVariable with id 25, stores the Detail, sets
 * the dirty bit, notifies listeners and schedules a rebind. executeBindings then reads five
 * strings from it and writes each one to an id-less text view in slots 2 to 6. Because there is
 * only one dirty bit, any change rewrites all five views.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import app.BindingAdapters;
import com.hjq.bar.TitleBar;
import com.video.cotton.bean.Detail;
import com.wandou.plan.xczj.R;

/**
 * Introduction of a video: title, tags, director, actors and blurb.
 * Views are found by tag (root layout/popup_intro_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class PopupIntroBindingImpl extends PopupIntroBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title bar has an id, and it sits at slot 1; the text views are reached by slot
        // number alone.
        sViewsWithIds.put(R.id.title_bar, 1);
    }

    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    @NonNull
    private final AppCompatTextView mboundView5;
    @NonNull
    private final AppCompatTextView mboundView6;
    private long mDirtyFlags = -1L;

    public PopupIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the title bar and the five text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PopupIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TitleBar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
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
        // Id 25 is the only variable; any other id returns false.
        if (25 == variableId) {
            setDetail((Detail) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDetail(@Nullable Detail detail) {
        // The field is written before the flag is set, so a rebind triggered by the flag sees the
        // new Detail.
        this.mDetail = detail;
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
            mDirtyFlags = 0;
        }
        // Copied into a local once, so all five reads come from the same Detail even if setDetail
        // runs meanwhile.
        Detail detail = mDetail;
        String title = null;
        String tag = null;
        String director = null;
        String actor = null;
        String blurb = null;
        // A null Detail leaves all five strings null, and each view is still passed null rather
        // than skipped.
        if (detail != null) {
            title = detail.getTitle();
            tag = detail.getTag();
            director = detail.getMDirector();
            actor = detail.getMActor();
            blurb = detail.getBlurb();
        }
        // The slots map as 2 title, 3 tag, 4 actor, 5 director, 6 blurb.
        BindingAdapters.setText(mboundView2, title);
        BindingAdapters.setText(mboundView3, tag);
        BindingAdapters.setText(mboundView4, actor);
        BindingAdapters.setText(mboundView5, director);
        BindingAdapters.setText(mboundView6, blurb);
    }
}

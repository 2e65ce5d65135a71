/*
 * Holds the views of the home layout: a top bar with search, classify, history and download
 * controls, a tab strip, a state layout around a ViewPager2, and a bar with a close icon and a
 * record text. No data is bound. The constructor finds 13 views by id under a RelativeLayout root,
 * clears the root's tag and calls invalidateAll. executeBindings only clears mDirtyFlags, which
 * hasPendingBindings reads.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.wandou.plan.xczj.R;

import github.xuqk.kdtablayout.KDTabLayout;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Thirteen ids fill slots 1 to 13, and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.llSearch, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.tv_home_search, 4);
        sViewsWithIds.put(R.id.ll_classify, 5);
        sViewsWithIds.put(R.id.iv_history, 6);
        sViewsWithIds.put(R.id.iv_down, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.home_state, 9);
        sViewsWithIds.put(R.id.home_pager, 10);
        sViewsWithIds.put(R.id.ll_real, 11);
        // This uses the fully qualified R, which is the same class as the imported one.
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.iv_close, 12);
        sViewsWithIds.put(R.id.tv_record, 13);
    }

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus 13 id slots; adding a view means updating sViewsWithIds, this count
        // and the cast list together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order, not the slot order: the pager from slot 10
        // comes first and the record text from slot 13 last, while slot 3 is not passed.
        super(bindingComponent, root
            , (ViewPager2) bindings[10]
            , (StateLayout) bindings[9]
            , (AppCompatImageView) bindings[12]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (ShapeLinearLayout) bindings[5]
            , (ShapeLinearLayout) bindings[11]
            , (ShapeLinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (KDTabLayout) bindings[8]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[13]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for every id but stores nothing, because the class has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // A pass has no views to update and only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

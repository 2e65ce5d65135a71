/*
 * Finds the views of the find layout through an id table and passes them to FragmentFindBinding.
 * No data is bound. The constructor clears the root LinearLayout's tag, sets the root tag and
 * requests a pass. executeBindings only clears mDirtyFlags, and hasPendingBindings reports whether
 * that has happened since the last invalidateAll.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.hjq.bar.TitleBar;
import com.wandou.plan.xczj.R;

public class FragmentFindBindingImpl extends FragmentFindBinding  {

    /**
     * Five ids fill slots 1 to 5; the root takes slot 0, so the array holds 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank_bar, 1);
        sViewsWithIds.put(R.id.card_cctv, 2);
        sViewsWithIds.put(R.id.card_satellite, 3);
        sViewsWithIds.put(R.id.card_young, 4);
        sViewsWithIds.put(R.id.fr_container, 5);
    }

    public FragmentFindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must track the highest slot in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentFindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order: the three cards from slots 2, 3 and 4,
        // the container from slot 5, and the title bar from slot 1 last.
        super(bindingComponent, root
            , (MaterialCardView) bindings[2]
            , (MaterialCardView) bindings[3]
            , (MaterialCardView) bindings[4]
            , (FrameLayout) bindings[5]
            , (TitleBar) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Returns true for every id and keeps nothing, as this class has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing bound, a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

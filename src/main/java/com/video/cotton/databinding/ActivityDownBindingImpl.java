/*
 * Binds the download screen. Slots 2 to 6 come from layout ids, slot 1 is the tvDelete label
 * driven by count, and slot 0 is the root. setCount stores the Integer, raises flag 0x1 and
 * schedules a rebind. executeBindings then tests whether the count is zero and uses that one test
 * to choose both the label's text and its color. Bits 0x4 to 0x20 are set only on the pass's local
 * copy of the flags, to record which branch of that test was taken.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class ActivityDownBindingImpl extends ActivityDownBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 has no id entry here. It is the bound label, and it is passed to the parent first
        // as tvDelete.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.record_refresh, 3);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.record_recycler, 4);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.down_bom, 5);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.collect_sel, 6);
    }

    public ActivityDownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the label and the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityDownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.drake.statelayout.StateLayout) bindings[3]
            , (com.hjq.bar.TitleBar) bindings[2]
            );
        this.tvDelete.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the first pass to compute text and color while count is still null.
                mDirtyFlags = 0x2L;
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
        // 9 is the same id that setCount passes to notifyPropertyChanged. A value that is not an
        // Integer fails the cast with ClassCastException.
        if (9 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCount(@Nullable Integer Count) {
        // Stored before the flag is raised, so the next pass reads this value.
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock. A setCount that runs during the pass then
        // raises a new flag rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = mCount;
        java.lang.String activityDownGetResourcesGetStringRVideoVideoDelStringFormatActivityDownGetResourcesGetStringRVideoVideoDelCount = null;
        java.lang.String countSelectIntegerParseIntCountActivityDownGetResourcesGetStringRStringVideoDel = null;
        boolean countSelect = false;
        int countSelectActivityDownGetResourcesGetColorRColorColorPrimaryColorAccentCountSelectActivityDownTvDeleteGetContextGetColorRColorColorPrimaryActivityDownTvDeleteGetContextGetColorRColorColorAccent = 0;

        // safeUnbox turns a null count into 0, so both null and 0 make countSelect true.
        if ((dirtyFlags & 0x3L) != 0) {



                // read count == 0
                countSelect = (ViewDataBinding.safeUnbox(count)) == (0);
            // The branch bits go into the local copy only. The 0x4 test below can therefore see
            // them, while mDirtyFlags stays clear.
            if((dirtyFlags & 0x3L) != 0) {
                if(countSelect) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // countSelect picks one of two color resource ids, and getColorFromResource
                // resolves the chosen id through tvDelete's context.
                countSelectActivityDownGetResourcesGetColorRColorColorPrimaryColorAccentCountSelectActivityDownTvDeleteGetContextGetColorRColorColorPrimaryActivityDownTvDeleteGetContextGetColorRColorColorAccent = getColorFromResource(tvDelete, countSelect ? 2131099785 : 2131099712);
        }
        // 0x4 is set only when count is non-zero, so formatting happens only then. With count 3,
        // the pass sets 0x4 and 0x10 and formats video_del_count with 3. With count 0 or null,
        // this step is skipped and the formatted string stays null.
        if ((dirtyFlags & 0x4L) != 0) {

                // read String.format(@string/video_del_count, count)
                activityDownGetResourcesGetStringRVideoVideoDelStringFormatActivityDownGetResourcesGetStringRVideoVideoDelCount = java.lang.String.format(tvDelete.getResources().getString(com.wandou.plan.xczj.R.string.video_del_count), count);
        }
        // When countSelect is true, the null formatted string is never used, because the ternary
        // takes the plain video_del string.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (count == 0) ? @string/video_del : @string/video_del_count
                countSelectIntegerParseIntCountActivityDownGetResourcesGetStringRStringVideoDel = ((countSelect) ? (tvDelete.getResources().getString(com.wandou.plan.xczj.R.string.video_del)) : (activityDownGetResourcesGetStringRVideoVideoDelStringFormatActivityDownGetResourcesGetStringRVideoVideoDelCount));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text and color are written in the same pass, so the label never shows one state's
            // text with the other's color.
            BindingAdapters.setText(this.tvDelete, countSelectIntegerParseIntCountActivityDownGetResourcesGetStringRStringVideoDel);
            this.tvDelete.setTextColor(countSelectActivityDownGetResourcesGetColorRColorColorPrimaryColorAccentCountSelectActivityDownTvDeleteGetContextGetColorRColorColorPrimaryActivityDownTvDeleteGetContextGetColorRColorColorAccent);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): null
        flag 2 (0x4L): count != 0
        flag 3 (0x8L): count == 0
        flag 4 (0x10L): count != 0
        flag 5 (0x20L): count == 0
    flag mapping end*/
}

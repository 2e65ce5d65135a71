/*
 * Binds the share screen and keeps two groups of views in step with the visible and adCount
 * properties. Each setter stores its value, sets its bit in dirtyFlags (1 for visible, 2 for
 * adCount) and requests a rebind, while invalidateAll sets bit 4 to force both updates.
 * executeBindings takes and clears the bits under the lock. It shows or hides the container, hint
 * and invitation views when bit 1 or 4 is set, and rewrites the ad-count text when bit 2 or 4 is
 * set.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wandou.plan.xczj.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

import app.BindingAdapters;

public class FragmentShareBindingImpl extends FragmentShareBinding {

    /**
     * Covers only the six views found by id, at slots 5 to 10. Slots 0 to 4 hold the root and the
     * four bound views, which mapBindings fills without an entry here.
     */
    @Nullable
    public static final SparseIntArray viewIdIndices;
    public long dirtyFlags;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final AppCompatTextView tvAdCount;

    static {

        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.title_bar, 5);
        viewIdIndices.put(com.wandou.plan.xczj.R.id.iv_code, 6);
        viewIdIndices.put(com.wandou.plan.xczj.R.id.tv_code, 7);
        viewIdIndices.put(com.wandou.plan.xczj.R.id.tv_copy_code, 8);
        viewIdIndices.put(com.wandou.plan.xczj.R.id.tv_share, 9);
        viewIdIndices.put(com.wandou.plan.xczj.R.id.recycler_ad, 10);
    }

    public FragmentShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, four bound views and six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdIndices));
    }

    private FragmentShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvHint comes from slot 1 and tvInvitation from slot 3. The remaining arguments are
        // id-mapped slots.
        super(bindingComponent, root, (AppCompatImageView) bindings[6], (RecyclerView) bindings[10], (TitleBar) bindings[5], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[1], (ShapeTextView) bindings[3], (AppCompatTextView) bindings[9]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.containerLayout = (LinearLayout) bindings[2];
        this.containerLayout.setTag(null);
        this.tvAdCount = (AppCompatTextView) bindings[4];
        this.tvAdCount.setTag(null);
        // tvHint and tvInvitation are bound views too, so their tags are cleared like those of the
        // two fields above.
        this.tvHint.setTag(null);
        this.tvInvitation.setTag(null);
        setRootTag(root);
        // Replaces the -1 with 4, so the first pass applies both visibility and text.
        invalidateAll();
    }

    @Override
    public final void setVisible(@Nullable Boolean visible) {
        // The value is stored before its bit is set, so a pass that sees bit 1 also reads this
        // value.
        this.mVisible = visible;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 22 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void setAdCount(@Nullable Integer adCount) {
        this.mAdCount = adCount;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // 27 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step. A setter that runs while views are
            // being updated sets a fresh bit, and that bit leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean visible = this.mVisible;
        Integer adCount = this.mAdCount;

        boolean androidDatabindingImplDataAdapterBindingAdaptersJavaVisibleBoolean = false;
        String tvAdCountAndroidExtResourcesGetStringLookAdCountAdCount = null;

        // bit 0: visible, bit 1: adCount, bit 2: full rebind
        if ((dirtyFlags & 5) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset visible is passed on as
            // false.
            androidDatabindingImplDataAdapterBindingAdaptersJavaVisibleBoolean = this != null ? ViewDataBinding.safeUnbox(visible) : false;
        }
        // Example: setAdCount(3) leaves dirtyFlags at 2. Since 2 & 5 is 0, visibility is skipped.
        // Since 2 & 6 is 2, the look_ad_count string is formatted with 3 and set below.
        if ((dirtyFlags & 6) != 0) {
            tvAdCountAndroidExtResourcesGetStringLookAdCountAdCount = tvAdCount.getResources().getString(com.wandou.plan.xczj.R.string.look_ad_count, adCount);
        }
        if ((dirtyFlags & 5) != 0) {

            // All three views get the same flag, so they always show or hide together.
            BindingAdapters.setVisible(this.containerLayout, androidDatabindingImplDataAdapterBindingAdaptersJavaVisibleBoolean);
            BindingAdapters.setVisible(this.tvHint, androidDatabindingImplDataAdapterBindingAdaptersJavaVisibleBoolean);
            BindingAdapters.setVisible(this.tvInvitation, androidDatabindingImplDataAdapterBindingAdaptersJavaVisibleBoolean);
        }
        if ((dirtyFlags & 6) != 0) {

            BindingAdapters.setText(this.tvAdCount, tvAdCountAndroidExtResourcesGetStringLookAdCountAdCount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks, 5 and 6, so a full invalidation runs every update in
            // executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {

        // Any other id returns false and leaves both properties and the flags unchanged.
        if (22 == variableId) {
            setVisible((Boolean) variable);
            return true;
        } else if (27 == variableId) {
            setAdCount((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

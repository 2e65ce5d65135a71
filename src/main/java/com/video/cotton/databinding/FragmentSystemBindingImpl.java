/*
 * Writes the text property into a title view. setText stores the value, sets bit 1 and requests a
 * rebind, and invalidateAll sets bit 2. executeBindings takes and clears the bits, and mask 3
 * makes it call BindingAdapters.setText on tvSysTitle when either bit is set. setVariable accepts
 * only id 30.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class FragmentSystemBindingImpl extends FragmentSystemBinding {

    /**
     * Slots 2 and 3 come from ids. Slot 0 is the root LinearLayout and slot 1 is the bound title
     * view.
     */
    @Nullable
    public static final SparseIntArray viewIdIndices;
    public long dirtyFlags;
    @NonNull
    public final AppCompatTextView tvSysTitle;

    static {

        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.upSys, 2);
        viewIdIndices.put(R.id.sysRecycler, 3);
    }

    public FragmentSystemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the title and the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndices));
    }

    private FragmentSystemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvSysTitle = (AppCompatTextView) bindings[1];
        this.tvSysTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 30 is the id that setVariable dispatches to this setter.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock means a setText arriving during the pass sets a
            // new bit for a later pass.
            this.dirtyFlags = 0;
        }
        String text = this.mText;

        // Example: after setText("A"), dirtyFlags is 1 and 1 & 3 is non-zero, so the title gets
        // "A". A null text is passed to the adapter unchanged.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setText(this.tvSysTitle, text);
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
            // Bit 2 falls inside mask 3, so a full invalidation rewrites the title even if setText
            // never ran, using null.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

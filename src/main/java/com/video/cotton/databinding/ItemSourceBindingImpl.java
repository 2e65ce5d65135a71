/*
 * Keeps the source name text view of item_source in step with one Player. setM stores the model,
 * observes it at slot 0 and sets the dirty bit; model property changes set the same bit;
 * executeBindings then writes the name and selected state. The RecyclerView is found and held but
 * never written by a pass. The dirty flag is guarded by the binding's own lock.
 */
package com.video.cotton.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.BindingAdapters;
import com.video.cotton.bean.Player;
import com.wandou.plan.xczj.R;

/**
 * One play source with its row of parsers (recyclerLine).
 * Views are found by tag (root layout/item_source_0, binding_N) and by id (sViewsWithIds); a full rebind runs on any change.
 */
public class ItemSourceBindingImpl extends ItemSourceBinding {

    /**
     * Maps view ids to binding slots for views found by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts recycler_line into slot 2, which the constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.recycler_line, 2);
    }

    /**
     * All bits set at first; the constructor's invalidateAll makes it 0x1 and each pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemSourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root LinearLayout, 1 the name text view, 2 the RecyclerView found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 become the public view fields; the root at slot 0 is not kept in a field.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[1]
            , (RecyclerView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Only tagged views have their lookup tag cleared; the RecyclerView, found by id, is left
        // as it is.
        this.tvSource.setTag(null);
        // Stores this binding on the root view so later lookups of that view return it.
        setRootTag(root);
        // Forces a first pass, so the name view is reset even before setM.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers every binding because each pass rewrites the whole name view state.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after setM or a Player
            // change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 25 is accepted; other ids return false, and a value that is not a Player fails
        // the cast.
        if (25 == variableId) {
            setM((Player) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setM(@Nullable Player m) {
        // Shifts observation at slot 0 from the previous Player to m; null just stops observing.
        updateRegistration(0, m);
        this.mM = m;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that the variable changed.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of an observed model rebinds the views.
        synchronized (this) {
            // Returning true makes the base class schedule a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading mM, so a change during the pass marks the binding dirty
            // again.
            mDirtyFlags = 0;
        }
        Player m = mM;
        String name = null;
        boolean selected = false;
        // With m null the name is null and the text view is left unselected; getSelectSource
        // drives the selected state otherwise.
        if (m != null) {
            name = m.getName();
            selected = m.getSelectSource();
        }
        BindingAdapters.setText(tvSource, name);
        tvSource.setSelected(selected);
    }
}

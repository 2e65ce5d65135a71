/*
 * Connects the comic search layout to ActivityComicSearchBinding. The public constructor maps the
 * view tree into an 11-slot array, and the private one hands the slots to the parent and keeps
 * slot 1 as the text view that shows the query. setQuery stores the value, raises flag 0x1 and
 * schedules a rebind. executeBindings then takes and clears the flags and pushes the query into
 * that text view. mDirtyFlags is the state shared by the setters, hasPendingBindings and
 * executeBindings, and each of these methods touches it under this object's lock.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class ActivityComicSearchBindingImpl extends ActivityComicSearchBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array. Slot 0 is the root and slot 1 has no
        // entry, so these nine ids cover slots 2 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_back, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.edit_query, 4);
        sViewsWithIds.put(com.wandou.plan.xczj.R.id.iv_close, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.ll_history, 7);
        sViewsWithIds.put(R.id.recycler_history, 8);
        sViewsWithIds.put(R.id.recycler_comic, 9);
        sViewsWithIds.put(R.id.fr_container, 10);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public ActivityComicSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root, the bound text view in slot 1 and the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityComicSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.EditText) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Slot 1 is located by mapBindings even though it has no entry in sViewsWithIds, and it is
        // kept here because executeBindings writes the query into it.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Raises the initial flag so the first pass sets the text view even if setQuery is never
        // called; the text then comes from a null query.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces the flags rather than ORing, but
                // executeBindings treats 0x1 and 0x2 alike through its 0x3 mask.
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
        // 41 is the same id that setQuery passes to notifyPropertyChanged. Any other id leaves the
        // binding untouched and returns false, so the caller can tell that the variable was not
        // set.
        if (41 == variableId) {
            setQuery((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setQuery(@Nullable String Query) {
        // The field is written before the flag is raised, so a pass that sees the flag reads the
        // new value.
        this.mQuery = Query;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset the flags under the lock, so a setter running meanwhile raises a
        // fresh flag for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String query = mQuery;
        // After setQuery alone the flags are 0x1, and after invalidateAll they are 0x2; both pass
        // the 0x3 mask and the text is set. A pass with flags 0 leaves the view alone.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.mboundView1, query);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): query
        flag 1 (0x2L): null
    flag mapping end*/
}

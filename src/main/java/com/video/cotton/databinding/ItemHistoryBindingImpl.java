/*
 * Binds one HistoryData object to a history section: its title goes to titleText, and the expand
 * icon is flagged visible only when its history list holds more than 6 entries. The constructor
 * collects the views into six slots and calls invalidateAll, and a later bind pass runs
 * executeBindings. That pass snapshots and clears mDirtyFlags, then writes the views. setVariable
 * accepts only variable id 25 and sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings
 * reacts to either bit.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wandou.plan.xczj.R;

import app.BindingAdapters;

public class ItemHistoryBindingImpl extends ItemHistoryBinding  {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills: the container, clear icon
     * and recycler take slots 3, 4 and 5. Slots 0 to 2 hold the root, the title and the expand
     * icon, as the private constructor casts them.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fr_container, 3);
        sViewsWithIds.put(R.id.iv_clear, 4);
        sViewsWithIds.put(R.id.recycler_history, 5);
    }
    /**
     * Bit 0x1 marks a new historyData and bit 0x2 a full refresh. The starting -1 has every bit
     * set, and the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public ItemHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clears tags on the root layout and on the two views that executeBindings writes; the
        // id-mapped container, clear icon and recycler are not touched.
        this.ivExpand.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind, so title and icon get values even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Any id other than 25 returns false and changes nothing. The HistoryData is stored
        // without registration, so later edits inside it cause no rebind until setVariable or
        // invalidateAll runs again.
        boolean variableSet = true;
            if (25 == variableId) {
                this.historyData = (com.video.cotton.bean.HistoryData) variable;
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
        // No object is registered for change events, so this never marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and resetting under the lock means a setVariable that runs during
        // this pass sets its bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.video.cotton.bean.DBHistory> historyListIBindingsItemHistorySizeJavaUtilListJava103 = null;
        com.video.cotton.bean.HistoryData historyData = this.historyData;
        java.lang.String titleData = null;
        int historySize0 = 0;
        java.util.List<com.video.cotton.bean.DBHistory> historyListInt6Boolean0Boolean1 = null;
        boolean historySizeGt6Boolean0Boolean1 = false;
        boolean historySize112 = false;

        // Values are recomputed only when a new historyData was set or everything was invalidated;
        // with neither bit set, the views keep their last values.
        if ((dirtyFlags & 0x3L) != 0) {

    if (historyData != null) {
        // read history.title
        titleData = historyData.getTitle();
        // read history.historyList
        historyListIBindingsItemHistorySizeJavaUtilListJava103 = historyData.getHistoryList();
    }


    // read history.historyList
    historyListInt6Boolean0Boolean1 = historyListIBindingsItemHistorySizeJavaUtilListJava103;



    // read history.historyList != null
    historySize112 = (historyListInt6Boolean0Boolean1) != (null);
    // read (history.historyList != null) ? history.historyList.size() : 0
    historySize0 = historySize112 ? historyListInt6Boolean0Boolean1.size() : 0;
    // read (history.historyList != null) ? history.historyList.size() : 0 > 6
    historySizeGt6Boolean0Boolean1 = (historySize0) > (6);
}
        if ((dirtyFlags & 0x3L) != 0) {
            // A null HistoryData or a null list counts as size 0. The flag passed to setVisible is
            // true only above 6 entries: 7 gives true, and exactly 6 gives false.
            BindingAdapters.setVisible(this.ivExpand, historySizeGt6Boolean0Boolean1);
            BindingAdapters.setText(this.titleText, titleData);
        }
    }
}

package app.jalribex;

import androidx.recyclerview.widget.RecyclerView;

import com.video.cotton.bean.DBHistory;
import com.video.cotton.databinding.ActivitySearchBinding;
import com.video.cotton.ui.SearchActivity;

import app.data.BoxStoreHolder;
import adapters.ListAdapters;
import listeners.ConfirmListener;

import io.objectbox.Box;

import java.util.ArrayList;

public final class ClearHistoryListener implements ConfirmListener {
    public final SearchActivity activity;

    @Override
    public final void onConfirm() {
        SearchActivity searchActivity = this.activity;
        int defaultIndex = SearchActivity.DEFAULT_INDEX;
        Box<DBHistory> box = BoxStoreHolder.boxStore.boxFor(DBHistory.class);
        // Removes all DBHistory entities from the box, not just the visible ones.
        box.removeAll();
        searchActivity.expanded = false;
        // Drops the first entry only when more than one item exists. A lone item stays, and the
        // adapter is not refreshed.
        if (searchActivity.items.size() > 1) {
            searchActivity.items.remove(0);
            RecyclerView recyclerView = ((ActivitySearchBinding)searchActivity.getBinding()).recyclerHot;
            ArrayList items = searchActivity.items;
            // Hands the same list instance to the adapter after the removal.
            ListAdapters.getAdapter(recyclerView).setItems(items);
        }

    }

    public ClearHistoryListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}

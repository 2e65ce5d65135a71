/*
 * On confirm, clears the stored search history for SearchActivity.DEFAULT_INDEX and sets the
 * screen's expanded flag to false. It then removes the first item from the hot list and refreshes
 * the adapter.
 */
package app.jalribex;

import androidx.recyclerview.widget.RecyclerView;

import com.video.cotton.databinding.ActivitySearchBinding;
import com.video.cotton.ui.SearchActivity;

import app.data.BoxStoreHolder;
import com.drake.brv.utils.RecyclerUtilsKt;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;

public final class ClearHistoryListener implements OnConfirmListener {
    public final SearchActivity activity;

    @Override
    public final void onConfirm() {
        SearchActivity searchActivity = this.activity;
        int defaultIndex = SearchActivity.DEFAULT_INDEX;
        BoxStoreHolder.INSTANCE.clearHistoryByTag(defaultIndex);
        searchActivity.setExpanded(false);
        // Item 0 is removed only when the list holds more than one item. The same list is then
        // passed to the adapter's setModels so the removal is shown.
        if (searchActivity.getItems().size() > 1) {
            searchActivity.getItems().remove(0);
            RecyclerView recyclerView = searchActivity.getBinding().recyclerHot;
            ArrayList<Object> items = searchActivity.getItems();
            RecyclerUtilsKt.getBindingAdapter(recyclerView).setModels(items);
        }

    }

    public ClearHistoryListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}

/*
 * Reacts to each comic rule data emission on the read screen by storing the data on the activity,
 * showing its title, arming the state layout's refresh with an action for that data and showing
 * loading. It then swaps the chapter observer on the activity's content LiveData, so that one
 * chapter callback built for this data stays registered under the activity's lifecycle.
 */
package com.video.cotton.ui.comic;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.drake.statelayout.StateLayout;
import com.video.cotton.bean.SearchRuleChapterData;
import com.video.cotton.bean.SearchRuleData;
import com.video.cotton.databinding.ActivityReadComicBinding;

import java.util.Objects;

public final class ComicDataObserver implements Observer<SearchRuleData> {
    public final ComicReadActivity activity;

    public ComicDataObserver(ComicReadActivity comicReadActivity) {
        this.activity = comicReadActivity;
    }

    @Override
    public final void onChanged(SearchRuleData t) {
        ComicReadActivity comicReadActivity = this.activity;
        SearchRuleData data = t;
        // A null emission throws here, before any state on the activity changes.
        Objects.requireNonNull(data, "comics");
        comicReadActivity.setSearchRuleData(data);
        ActivityReadComicBinding binding = comicReadActivity.getBinding();
        binding.setComicTitle(data.getTitle());
        StateLayout readComicStateLayout = binding.stateComic;
        // The refresh action is built with this emission's data, so a retry reloads the current
        // comic.
        ComicRefreshAction refreshCallback = new ComicRefreshAction(comicReadActivity, data);
        readComicStateLayout.onRefresh(refreshCallback);
        readComicStateLayout.showLoading(null, false, true);
        LiveData<SearchRuleChapterData> liveData = comicReadActivity.getRuleViewModel().getContentComicData();
        AppCompatActivity appCompatActivity = comicReadActivity.getAppCompatActivity();
        ComicChapterLoadCallback observerCallback = new ComicChapterLoadCallback(comicReadActivity, binding, data);
        // Only the callback of the newest emission stays registered.
        Observer<SearchRuleChapterData> previous = comicReadActivity.getChapterObserver();
        if (previous != null) {
            liveData.removeObserver(previous);
        }
        Observer<SearchRuleChapterData> observer = observerCallback::invoke;
        comicReadActivity.setChapterObserver(observer);
        // The observer is tied to the activity's lifecycle; if the LiveData already holds chapter
        // data, the new observer receives it once the activity is active.
        liveData.observe(appCompatActivity, observer);
    }
}

package com.video.cotton.ui.comic;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.drake.statelayout.StateLayout;
import com.video.cotton.bean.SearchRuleData;
import com.video.cotton.databinding.ActivityReadComicBinding;

import java.util.Objects;

import app.intrinsics.i_2;

public final class ComicDataObserver implements Observer {
    public final ComicReadActivity activity;

    public ComicDataObserver(ComicReadActivity comicReadActivity) {
        this.activity = comicReadActivity;
    }

    @Override
    public final void onChanged(Object t) {
        ComicReadActivity comicReadActivity = this.activity;
        SearchRuleData data = (SearchRuleData) t;
        int i = ComicReadActivity.defaultOffset;
        i_2.u(comicReadActivity, "this$0");
        i_2.u(data, "comics");
        // Stored on the activity before the binding is updated, so the callbacks created below see
        // the new data.
        comicReadActivity.searchRuleData = data;
        ActivityReadComicBinding binding = comicReadActivity.getBinding();
        binding.b(data.getTitle());
        StateLayout readComicStateLayout = binding.i;
        ComicReadActivity$comicObserver$1$1$1 refreshCallback = new ComicReadActivity$comicObserver$1$1$1(comicReadActivity, data);
        Objects.requireNonNull(readComicStateLayout);
        // The refresh callback is installed before the layout is switched on the next line.
        readComicStateLayout.d = refreshCallback;
        StateLayout.j(readComicStateLayout, null, false, false, 7);
        LiveData liveData = comicReadActivity.getRuleViewModel().h();
        AppCompatActivity appCompatActivity = comicReadActivity.getAppCompatActivity();
        ComicReadActivity$comicObserver$1$1$2 observerCallback = new ComicReadActivity$comicObserver$1$1$2(comicReadActivity, binding, data);
        // Each emission registers another observer on this LiveData. Earlier ones stay active
        // until the activity's lifecycle ends, so repeated emissions stack callbacks.
        liveData.observe(appCompatActivity, new ComicReadActivity.FunctionObserver(observerCallback));
    }
}

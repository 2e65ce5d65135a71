/*
 * Updates the novel detail screen each time a book is emitted. It stores and binds the book, sets
 * the shelf and read buttons from whether it has chapters, and labels reading as a start or a
 * resume from its saved position. It then loads the cover through Glide as the background of the
 * header view.
 */
package com.video.cotton.ui.novel.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.video.cotton.bean.novel.DBBook;
import com.video.cotton.bean.novel.DBBookChapter;
import com.video.cotton.databinding.ActivityNovelDetailBinding;

import java.util.Collection;
import java.util.Objects;

public final class NovelDetailObserver implements Observer<DBBook> {
    public final NovelDetailActivity activity;

    public NovelDetailObserver(NovelDetailActivity novelDetailActivity) {
        this.activity = novelDetailActivity;
    }

    @Override
    public final void onChanged(DBBook t) {
        NovelDetailActivity novelDetailActivity = this.activity;
        DBBook it = t;
        // A null emission throws here, before the activity is changed.
        Objects.requireNonNull(it, "it");
        novelDetailActivity.setBook(it);
        ActivityNovelDetailBinding binding = novelDetailActivity.getBinding();
        binding.setDetail(novelDetailActivity.getBook());
        Collection<DBBookChapter> chapters = it.getChapters();
        // A book with chapters counts as on the shelf: the shelf and read buttons are disabled,
        // the start button shows "在书架" ("On shelf") and chapters are refreshed. Otherwise chapters
        // are loaded and the button shows "加书架" ("Add to shelf").
        if (chapters != null && !chapters.isEmpty()) {
            novelDetailActivity.getBook().setShelf(true);
            binding.addShelf.setEnabled(false);
            binding.buttonRead.setEnabled(false);
            binding.buttonStart.setEnabled(false);
            binding.buttonStart.setText("在书架");
            novelDetailActivity.refreshChapters();
        } else {
            novelDetailActivity.loadChapters();
            binding.buttonStart.setText("加书架");
        }
        // The larger of chapterPos and pagePos picks the label: chapterPos 0 with pagePos 3 gives
        // 3 and "继续阅读" ("Continue reading"), while both 0 give "开始阅读" ("Start reading").
        int chapterPos = it.getChapterPos();
        int pagePos = it.getPagePos();
        if (chapterPos >= pagePos) {
            pagePos = chapterPos;
        }
        binding.setReadText(pagePos > 0 ? "继续阅读" : "开始阅读");
        // The blurred cover is the background of the header row under the title bar.
        View header = ((ViewGroup) binding.getRoot()).getChildAt(1);
        Glide.with(novelDetailActivity).load(it.getImg()).apply(novelDetailActivity.getOptions())
                .into(new CustomViewTarget<View, Drawable>(header) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        getView().setBackground(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        getView().setBackground(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        getView().setBackground(resource);
                    }
                });
    }
}

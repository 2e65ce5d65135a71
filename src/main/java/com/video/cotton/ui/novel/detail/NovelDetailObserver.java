package com.video.cotton.ui.novel.detail;

import androidx.lifecycle.Observer;

import com.video.cotton.bean.novel.DBBook;
import com.video.cotton.databinding.ActivityNovelDetailBinding;
import com.video.cotton.ui.novel.NovelViewModel;

import java.util.Collection;

import app.intrinsics.i_2;

import y.e_2;

public final class NovelDetailObserver implements Observer {
    public final NovelDetailActivity activity;

    public NovelDetailObserver(NovelDetailActivity novelDetailActivity) {
        this.activity = novelDetailActivity;
    }

    @Override
    public final void onChanged(Object t) {
        NovelDetailActivity novelDetailActivity = this.activity;
        DBBook it = (DBBook) t;
        int i = NovelDetailActivity.DEFAULT_FLAG;
        i_2.u(novelDetailActivity, "this$0");
        i_2.t(it, "it");
        novelDetailActivity.book = it;
        ActivityNovelDetailBinding binding = novelDetailActivity.getBinding();
        binding.b(novelDetailActivity.book);
        Collection chapters = it.getChapters();
        // A null chapter list counts as empty. Chapters already present mean the book is on the
        // shelf: the add controls are disabled and the label reads "在书架" ("on shelf"). Otherwise
        // chapters are fetched and the label offers "加书架" ("add to shelf").
        if (chapters != null && !chapters.isEmpty()) {
            novelDetailActivity.book.setShelf(true);
            binding.a.setEnabled(false);
            binding.b.setEnabled(false);
            binding.g.setEnabled(false);
            binding.g.setText("在书架");
            novelDetailActivity.refreshChapters();
        } else {
            ((NovelViewModel) novelDetailActivity.novelViewModel.getValue()).parseChapter(novelDetailActivity.book, new NovelDetailActivity$getChapter$1(novelDetailActivity));
            binding.g.setText("加书架");
        }
        int chapterPos = it.getChapterPos();
        int pagePos = it.getPagePos();
        // Uses the larger of the two positions. chapterPos 0 with pagePos 3 gives 3, shown as
        // "继续阅读" ("continue reading"). Both at 0 gives "开始阅读" ("start reading").
        if (chapterPos >= pagePos) {
            pagePos = chapterPos;
        }
        binding.c(pagePos > 0 ? "继续阅读" : "开始阅读");
        m0.a_2.b(novelDetailActivity).j(it.getImg()).S().a((e_2) novelDetailActivity.options.getValue()).G(binding.c);
    }
}

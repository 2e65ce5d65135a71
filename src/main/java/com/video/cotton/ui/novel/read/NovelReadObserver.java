/*
 * Rebuilds the reading state each time a book is emitted by copying the book's fields into the
 * activity's NovelBean and getting a PageLoader from the page view for that bean. It attaches
 * page-change and error callbacks to that loader. It then either refreshes the chapters already
 * present or asks the view model to fetch them, and finally binds the menu to the same loader.
 */
package com.video.cotton.ui.novel.read;

import androidx.lifecycle.Observer;

import com.lanrorex.novel.bean.NovelBean;
import com.lanrorex.novel.page.PageLoader;
import com.lanrorex.novel.page.PageView;
import com.video.cotton.bean.novel.DBBook;
import com.video.cotton.databinding.ActivityNovelReadBinding;

import java.util.Objects;

import kotlin.Unit;

public final class NovelReadObserver implements Observer<DBBook> {
    public final NovelReadActivity activity;

    public NovelReadObserver(NovelReadActivity novelReadActivity) {
        this.activity = novelReadActivity;
    }

    @Override
    public final void onChanged(DBBook t) {
        NovelReadActivity novelReadActivity = this.activity;
        DBBook it = t;
        Objects.requireNonNull(it, "it");
        novelReadActivity.setBook(it);
        NovelBean novelBean = novelReadActivity.getNovelBean();
        // The chapter list is filled only when the book has chapters and the saved position is
        // before the last one: with 10 chapters, chapterPos 8 fills and chapterPos 9 does not.
        if (!it.getChapters().isEmpty() && it.getChapterPos() < it.getChapters().size() - 1) {
            novelReadActivity.fillChapterList(it);
        }
        novelBean.setBookId(it.getBookId());
        novelBean.setTitle(it.getTitle());
        novelBean.setBookUrl(it.getBookUrl());
        novelBean.setSourceName(it.getSourceName());
        novelBean.setIntroduce(it.getIntroduce());
        novelBean.setImg(it.getImg());
        novelBean.setAuthor(it.getAuthor());
        novelBean.setLocal(it.isLocal());
        novelBean.setChapter(it.getChapterPos());
        novelBean.setPagePos(it.getPagePos());
        if (it.isLocal()) {
            // A local book reuses its bookUrl as the cover.
            novelBean.setCover(it.getBookUrl());
        }
        ActivityNovelReadBinding binding = novelReadActivity.getBinding();
        binding.setBean(novelReadActivity.getNovelBean());
        PageView pageView = binding.readPvPage;
        NovelBean loaderBean = novelReadActivity.getNovelBean();
        PageLoader pageLoader = pageView.getPageLoader(loaderBean);
        novelReadActivity.setPageLoader(pageLoader);
        PageLoader currentLoader = pageLoader;
        currentLoader.setPageChangeListener(new PageLoaderListener(novelReadActivity, currentLoader));
        // A failure already reported reaches the new callback at once.
        currentLoader.setErrorCallback(new RetryBookCallback(novelReadActivity, currentLoader));
        // A local book or one with a filled chapter list refreshes from that list; otherwise the
        // view model fetches the chapters, and the callback calls chapterError on this loader when
        // it reports an error.
        if (novelReadActivity.getNovelBean().isLocal() || !novelReadActivity.getNovelBean().getBookChapterList().isEmpty()) {
            currentLoader.refreshChapterList();
        } else if (novelReadActivity.getNovelBean().getBookChapterList().isEmpty()) {
            ReadViewModel readViewModel = novelReadActivity.getReadViewModel();
            NovelBean chapterBean = novelReadActivity.getNovelBean();
            Objects.requireNonNull(chapterBean, "novelBean");
            readViewModel.getChapter(chapterBean, error -> {
                if (error) currentLoader.chapterError();
                // The callback must return Unit.INSTANCE to satisfy the Kotlin function type that
                // getChapter takes.
                return Unit.INSTANCE;
            });
        }
        // The menu is bound to this emission's loader, so it acts on the same pages that the
        // callbacks above watch.
        novelReadActivity.bindMenu(currentLoader);
    }
}

package com.video.cotton.ui.novel.read;

import androidx.lifecycle.Observer;

import com.core.engine.coroutine.Coroutine;
import com.lanrorex.novel.bean.NovelBean;
import com.lanrorex.novel.page.LocalPageLoader;
import com.lanrorex.novel.page.NetPageLoader;
import com.lanrorex.novel.page.PageLoader;
import com.lanrorex.novel.page.PageView;
import com.sigmob.sdk.base.views.j0_2;
import com.sigmob.sdk.newInterstitial.m_2;
import com.video.cotton.bean.novel.DBBook;
import com.video.cotton.databinding.ActivityNovelReadBinding;
import com.video.cotton.model.novel.LBaseViewModel;

import d8.d;
import d8.e_2;

import java.util.Objects;

import n0.b;

import app.intrinsics.i_2;

public final class NovelReadObserver implements Observer {
    public final NovelReadActivity activity;

    public NovelReadObserver(NovelReadActivity novelReadActivity) {
        this.activity = novelReadActivity;
    }

    @Override
    public final void onChanged(Object t) {
        NovelReadActivity novelReadActivity = this.activity;
        DBBook it = (DBBook) t;
        int i = NovelReadActivity.defaultIndex;
        i_2.u(novelReadActivity, "this$0");
        i_2.t(it, "it");
        novelReadActivity.book = it;
        NovelBean novelBean = novelReadActivity.getNovelBean();
        // Assumes getChapters() is non-null. The list is filled only when the current chapter is
        // not the last one: with 10 chapters, chapterPos 9 skips it.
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
        // Local books use their bookUrl as the cover.
        if (it.isLocal()) {
            novelBean.setCover(it.getBookUrl());
        }
        ActivityNovelReadBinding binding = novelReadActivity.getBinding();
        binding.b(novelReadActivity.getNovelBean());
        PageView pageView = binding.h;
        NovelBean loaderBean = novelReadActivity.getNovelBean();
        // The loader is created only once per PageView. Local or network is chosen from the first
        // emission, and later emissions reuse that loader even if isLocal changes.
        PageLoader pageLoader = pageView.n;
        if (pageLoader == null) {
            if (loaderBean.isLocal()) {
                pageView.n = new LocalPageLoader(pageView, loaderBean);
            } else {
                pageView.n = new NetPageLoader(pageView, loaderBean);
            }
            if (!(pageView.a == 0 && pageView.b == 0)) {
                pageView.n.s(pageView.a, pageView.b);
            }
            pageLoader = pageView.n;
        }
        novelReadActivity.pageLoader = pageLoader;
        // Local books, and books that already have chapters, start loading at once. A remote book
        // with no chapters first fetches them through ReadViewModel.
        if (novelReadActivity.getNovelBean().isLocal() || !novelReadActivity.getNovelBean().getBookChapterList().isEmpty()) {
            PageLoader loader = novelReadActivity.pageLoader;
            if (loader != null) {
                loader.t();
            }
        } else if (novelReadActivity.getNovelBean().getBookChapterList().isEmpty()) {
            ReadViewModel readViewModel = novelReadActivity.getReadViewModel();
            NovelBean chapterBean = novelReadActivity.getNovelBean();
            NovelReadActivity$initPageLoader$2 callback = NovelReadActivity$initPageLoader$2.a;
            Objects.requireNonNull(readViewModel);
            i_2.u(chapterBean, "novelBean");
            i_2.u(callback, "callback");
            Coroutine coroutine = LBaseViewModel.e(readViewModel, null, null, new ReadViewModel$getChapter$1(chapterBean, readViewModel, callback, null), 3, null);
            // Failures are routed to the same callback as success, so both outcomes reach it.
            coroutine.onError = new Coroutine.ValueBlock<>(null, new ReadViewModel$getChapter$2(callback, null));
        }
        PageLoader currentLoader = novelReadActivity.pageLoader;
        if (currentLoader != null) {
            currentLoader.S = new NovelReadActivity$initPageLoader$3$1(novelReadActivity, currentLoader);
            NovelReadActivity$initPageLoader$3$2 chapterCallback = new NovelReadActivity$initPageLoader$3$2(novelReadActivity, currentLoader);
            currentLoader.d_3 = chapterCallback;
            // When t is already true, the new callback receives b_4 immediately instead of waiting
            // for a later call.
            if (currentLoader.t) {
                chapterCallback.a(currentLoader.b_4);
            }
            ActivityNovelReadBinding readBinding = novelReadActivity.getBinding();
            // These listeners are set again on every emission, each replacing the one set before.
            readBinding.j.setOnSeekBarChangeListener(new d(readBinding, novelReadActivity, currentLoader));
            readBinding.h.setTouchListener(new e_2(novelReadActivity));
            readBinding.l.setOnClickListener(new d8.a_2(novelReadActivity, currentLoader, readBinding));
            readBinding.d.setOnClickListener(new n0.a_2(novelReadActivity, 4));
            readBinding.m.setOnClickListener(new b(novelReadActivity, 3));
            readBinding.b.setOnClickListener(new d8.b(novelReadActivity, readBinding, currentLoader));
            readBinding.r.setOnClickListener(new j0_2(novelReadActivity, 1));
            readBinding.q.setOnClickListener(new l6.a_2(novelReadActivity, 1));
            readBinding.n.setOnClickListener(new l6.b(novelReadActivity, 2));
            readBinding.o.setOnClickListener(new m_2(novelReadActivity, 2));
        }
    }
}

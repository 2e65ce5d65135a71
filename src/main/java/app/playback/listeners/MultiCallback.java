package app.playback.listeners;

import android.content.Context;
import android.content.Intent;

import analytics.EventListener;
import app.intrinsics.Intrinsics;

import com.lanrorex.novel.weight.ZoomRecyclerView;
import com.sigmob.sdk.base.common.aa_2;
import com.video.cotton.bean.NGBean;
import com.video.cotton.fragment.NovelFragment;
import com.video.cotton.ui.novel.search.SearchBookActivity;
import com.youth.banner.listener.OnBannerListener;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jsoup.nodes.Element;

import util.ListenerDispatcher;
import visitor.NodeCallback;

/**
 * One class answers several callback interfaces. The interface it is registered under decides how
 * target is cast, so target must fit that use. type only affects invoke.
 */
public final class MultiCallback implements ListenerDispatcher.Event, aa_2, OnBannerListener, ZoomRecyclerView.Callback, NodeCallback {
    public final int type;
    public final Object target;

    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // com.youth.banner.listener.OnBannerListener
    public final void OnBannerClick(Object obj, int i) {
        NovelFragment fragment = (NovelFragment) this.target;
        int i2 = NovelFragment.START_INDEX;
        Intrinsics.checkParameterNotNull(fragment, "this$0");
        // i indexes fragment.banners, and an index out of range throws.
        NGBean.Banner banner = (NGBean.Banner) fragment.banners.get(i);
        // Banners carrying an ad are ignored. A plain banner opens book search with its title as
        // the query.
        if (banner.getAd() == null) {
            Pair[] mPairs = {TuplesKt.to("mQuery", banner.getTitle())};
            Pair[] pairs = Arrays.copyOf(mPairs, 1);
            Context context = fragment.getContext();
            Intent intent;
            if (context != null) {
                Pair[] extras = Arrays.copyOf(pairs, pairs.length);
                intent = new Intent(context, SearchBookActivity.class);
                if (extras.length != 0) {
                    com.bumptech.glide.manager.g_2.E(intent, Arrays.copyOf(extras, extras.length));
                }
            } else {
                // With no context, an empty Intent is started.
                intent = new Intent();
            }
            fragment.startActivity(intent);
        }
    }

    @Override
    public final void visit(org.jsoup.nodes.g_2 node, int i) {
        // target must be a StringBuilder for this callback.
        Element.K(node, (StringBuilder) this.target);
    }

    @Override
    public final void invoke(Object obj) {
        // Type 0 forwards playback parameters from a PlaybackInfo target. Any other type calls
        // notifyEvent and ignores target.
        switch (this.type) {
            case 0:
                PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
                ((com.google.android.exoplayer2.v_2.b) obj).q0(playbackInfo.playbackParameters);
                return;
            default:
                ((EventListener) obj).notifyEvent();
                return;
        }
    }

    @Override
    public final void onAdClick(boolean z, com.sigmob.sdk.base.a_2 ad) {
        com.sigmob.sdk.newInterstitial.h_2.t((com.sigmob.sdk.newInterstitial.h_2) this.target, z, ad);
    }
}

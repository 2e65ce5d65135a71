package app.playback.listeners;

import android.content.Context;
import android.content.Intent;

import com.lanrorex.novel.weight.ZoomRecyclerView;
import com.video.cotton.bean.NGBean;
import com.video.cotton.fragment.NovelFragment;
import com.video.cotton.ui.novel.search.SearchBookActivity;
import com.youth.banner.listener.OnBannerListener;

import java.util.Objects;

/**
 * One class answers several callback interfaces. The interface it is registered under decides how
 * target is cast, so target must fit that use: a NovelFragment for banner clicks, a
 * ZoomRecyclerView.Callback (the comic reader, type 4) for taps.
 */
public final class MultiCallback implements OnBannerListener<Object>, ZoomRecyclerView.Callback {
    public final int type;
    public final Object target;

    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // com.youth.banner.listener.OnBannerListener
    public final void OnBannerClick(Object obj, int i) {
        NovelFragment fragment = (NovelFragment) this.target;
        Objects.requireNonNull(fragment, "this$0");
        // obj is the clicked banner item.
        NGBean.Banner banner = (NGBean.Banner) obj;
        // Banners carrying an ad are ignored. A plain banner opens book search with its title as
        // the query.
        if (banner.getAd() == null) {
            Context context = fragment.getContext();
            Intent intent;
            if (context != null) {
                intent = new Intent(context, SearchBookActivity.class);
                intent.putExtra("mQuery", banner.getTitle());
            } else {
                // With no context, nothing is started.
                return;
            }
            fragment.startActivity(intent);
        }
    }

    @Override // ZoomRecyclerView.Callback: the reader screen handles the tap (type 4).
    public final void onTap(float x, float y) {
        if (this.target instanceof ZoomRecyclerView.Callback) {
            ((ZoomRecyclerView.Callback) this.target).onTap(x, y);
        }
    }
}

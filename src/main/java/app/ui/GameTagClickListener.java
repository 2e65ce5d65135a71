/*
 * Click handler bound to one tag index. On click it selects that index in the game tab layout,
 * stores the URL of the GameTagBean at the same index of the fragment's tags as currentUrl, and
 * refreshes the refresh layout.
 */
package app.ui;

import android.view.View;

import com.video.cotton.bean.GameTagBean;
import com.video.cotton.databinding.FragmentGameBinding;
import com.video.cotton.fragment.GameFragment;

import github.xuqk.kdtablayout.KDTabLayout;

import java.util.Objects;

public final class GameTagClickListener implements View.OnClickListener {
    public final FragmentGameBinding binding;

    public final int position;

    public final GameFragment fragment;

    public GameTagClickListener(FragmentGameBinding fragmentGameBinding, int position, GameFragment gameFragment) {
        this.binding = fragmentGameBinding;
        this.position = position;
        this.fragment = gameFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentGameBinding fragmentGameBinding = this.binding;
        int position = this.position;
        GameFragment gameFragment = this.fragment;
        // If the binding or the fragment is null, the handler throws a NullPointerException before
        // any view changes. The messages are the names those values were captured under.
        Objects.requireNonNull(fragmentGameBinding, "$this_apply");
        Objects.requireNonNull(gameFragment, "this$0");
        KDTabLayout tabChildGame = fragmentGameBinding.tabChildGame;
        Objects.requireNonNull(tabChildGame, "tabChildGame");
        // The same position selects the tab and indexes tags, so it must be valid for both.
        tabChildGame.setCurrentItem(position);
        // currentUrl is assigned before refreshLayout.refresh() is called, so that call runs after the
        // fragment already holds the tapped tag's URL.
        gameFragment.currentUrl = ((GameTagBean) gameFragment.tags.get(position)).getUrl();
        fragmentGameBinding.refreshLayout.refresh();
    }
}

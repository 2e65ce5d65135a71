package app.ui;

import android.view.View;
import com.video.cotton.databinding.FragmentHomeBinding;

public final class HideViewRunnable implements Runnable {
    public final FragmentHomeBinding binding;

    public HideViewRunnable(FragmentHomeBinding fragmentHomeBinding) {
        this.binding = fragmentHomeBinding;
    }

    @Override
    public final void run() {
        // Hidden with GONE, so tipView takes no layout space.
        this.binding.tipView.setVisibility(View.GONE);
    }
}

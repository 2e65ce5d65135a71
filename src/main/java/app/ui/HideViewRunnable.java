package app.ui;

import com.video.cotton.databinding.FragmentHomeBinding;

public final class HideViewRunnable implements Runnable {
    public final FragmentHomeBinding binding;

    public HideViewRunnable(FragmentHomeBinding fragmentHomeBinding) {
        this.binding = fragmentHomeBinding;
    }

    @Override
    public final void run() {
        // 8 is View.GONE, so tipView is hidden and takes no layout space.
        this.binding.tipView.setVisibility(8);
    }
}

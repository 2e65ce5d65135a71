/*
 * Handles a click by moving the live screen's view pager to the page index fixed at construction.
 */
package app.jalribex;

import android.view.View;

import com.video.cotton.databinding.ActivityLiveBinding;

public final class PageSelectClickListener implements View.OnClickListener {
    public final ActivityLiveBinding binding;
    /**
     * Passed unchanged to setCurrentItem; no range check happens here.
     */
    public final int position;

    @Override
    public final void onClick(View it) {
        ActivityLiveBinding liveBinding = this.binding;
        int i = this.position;
        liveBinding.viewPager.setCurrentItem(i);
    }

    public PageSelectClickListener(ActivityLiveBinding activityLiveBinding, int n) {
        this.binding = activityLiveBinding;
        this.position = n;
    }
}

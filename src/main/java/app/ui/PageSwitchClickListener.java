/*
 * Click handler that moves a ViewPager to a stored page index. The type value decides which
 * binding it holds and casts to: 0 means a FragmentHomeBinding, and any other value means an
 * ActivityRankBinding. Each branch checks the binding is non-null and then sets that binding's
 * viewPager to the stored position.
 */
package app.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.video.cotton.databinding.ActivityRankBinding;
import com.video.cotton.databinding.FragmentHomeBinding;

import java.util.Objects;

public final class PageSwitchClickListener implements View.OnClickListener {
    public final int type;

    public final ViewDataBinding binding;

    public final int position;

    /**
     * The constructor takes its arguments as binding, position, type, which is a different order
     * from the fields. Callers must pass type last.
     */
    public PageSwitchClickListener(ViewDataBinding viewDataBinding, int position, int type) {
        this.type = type;
        this.binding = viewDataBinding;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // If type does not match the binding's real class, the cast throws ClassCastException at
        // click time, not at construction.
        switch (this.type) {
            case 0:
                FragmentHomeBinding fragmentHomeBinding = (FragmentHomeBinding) this.binding;
                int homePosition = this.position;
                Objects.requireNonNull(fragmentHomeBinding, "$this_apply");
                fragmentHomeBinding.viewPager.setCurrentItem(homePosition);
                return;
            default:
                ActivityRankBinding activityRankBinding = (ActivityRankBinding) this.binding;
                int rankPosition = this.position;
                Objects.requireNonNull(activityRankBinding, "$this_apply");
                activityRankBinding.viewPager.setCurrentItem(rankPosition);
                return;
        }
    }
}

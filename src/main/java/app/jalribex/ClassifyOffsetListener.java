/*
 * Fades the classify screen's type text in as the app bar collapses. The text stays hidden and
 * unclickable while the bar is fully expanded or while all four filters equal DEFAULT_VALUE.
 */
package app.jalribex;

import com.google.android.material.appbar.AppBarLayout;
import com.video.cotton.databinding.ActivityClassifyBinding;
import com.video.cotton.ui.ClassifyActivity;

import java.util.Objects;

public final class ClassifyOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ActivityClassifyBinding binding;
    public final ClassifyActivity activity;

    @Override
    public final void onOffsetChanged(AppBarLayout it, int i) {
        ActivityClassifyBinding classifyBinding = this.binding;
        ClassifyActivity classifyActivity = this.activity;
        // The app bar offset is zero or negative, so negating it gives the distance collapsed; an
        // offset of -120 gives 120.
        float alpha = -(float) i;
        float max = (float)classifyBinding.classifyLayout.getHeight();
        // The type text only shows while collapsing and when some filter differs from "全部".
        if (alpha == 0.0f || Objects.equals(classifyActivity.getTypeName(), ClassifyActivity.DEFAULT_VALUE) && Objects.equals(classifyActivity.getExtTypeName(), ClassifyActivity.DEFAULT_VALUE) && Objects.equals(classifyActivity.getAreaName(), ClassifyActivity.DEFAULT_VALUE) && Objects.equals(classifyActivity.getByName(), ClassifyActivity.DEFAULT_VALUE)) {
            // Clickability is turned off so the invisible text does not take taps.
            classifyBinding.typeText.setClickable(false);
            classifyBinding.typeText.setAlpha(0.0f);
        } else {
            classifyBinding.typeText.setClickable(true);
            // Alpha is the collapsed distance over classifyLayout's height; 120 collapsed of 240
            // gives 0.5.
            classifyBinding.typeText.setAlpha(alpha /= max);
        }
    }

    public ClassifyOffsetListener(ActivityClassifyBinding activityClassifyBinding, ClassifyActivity classifyActivity) {
        this.binding = activityClassifyBinding;
        this.activity = classifyActivity;
    }
}

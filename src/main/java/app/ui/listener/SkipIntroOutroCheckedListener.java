/*
 * Shows a toast saying skipping of openings and endings was turned on or off, then stores the
 * checked state in the player settings; the toast shows on every change, including changes made in
 * code.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.core.video.help.PlayerInitializer;
import com.drake.tooltip.ToastKt;

public final class SkipIntroOutroCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static final SkipIntroOutroCheckedListener INSTANCE = new SkipIntroOutroCheckedListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ToastKt.toast(isChecked ? "已开启跳过片头片尾" : "已关闭跳过片头片尾");
        PlayerInitializer.Play.INSTANCE.setSkipIntroOutro(isChecked);
    }
}

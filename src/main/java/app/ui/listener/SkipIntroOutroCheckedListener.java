package app.ui.listener;

import android.widget.CompoundButton;

import com.core.video.help.PlayerInitializer;
import com.core.video.weight.SkipPtPopup;
import com.drake.tooltip.ToastKt;

public final class SkipIntroOutroCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static final SkipIntroOutroCheckedListener INSTANCE = new SkipIntroOutroCheckedListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = SkipPtPopup.defaultIndex;
        // The toast text follows the new checked state and is shown before the value is stored.
        ToastKt.toast(z ? "已开启跳过片头片尾" : "已关闭跳过片头片尾");
        PlayerInitializer.Play.INSTANCE.setSkipIntroOutro(z);
    }
}

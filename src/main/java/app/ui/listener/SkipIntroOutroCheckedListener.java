package app.ui.listener;

import android.widget.CompoundButton;

import com.core.video.help.PlayerInitializer$Play;
import com.core.video.weight.SkipPtPopup;
import com.drake.tooltip.ToastKt;

public final class SkipIntroOutroCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static final SkipIntroOutroCheckedListener INSTANCE = new SkipIntroOutroCheckedListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = SkipPtPopup.defaultIndex;
        // The toast text follows the new checked state and is shown before the value is stored.
        ToastKt.b(z ? "已开启跳过片头片尾" : "已关闭跳过片头片尾");
        // Index 20 must match skipIntroOutroOption's position in delegatedProperties.
        PlayerInitializer$Play.skipIntroOutroOption.setValue(PlayerInitializer$Play.INSTANCE, PlayerInitializer$Play.delegatedProperties[20], z);
    }
}

package app.ui.listener;

import android.widget.CompoundButton;

import com.core.video.help.PlayerInitializer$Play;
import com.core.video.weight.SettingPopup;

public final class PlayLoopCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The listener is stateless, so one shared instance serves every switch.
     */
    public static final PlayLoopCheckedListener INSTANCE = new PlayLoopCheckedListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = SettingPopup.initialPosition;
        // Index 9 must match loopOption's position in delegatedProperties.
        PlayerInitializer$Play.loopOption.setValue(PlayerInitializer$Play.INSTANCE, PlayerInitializer$Play.delegatedProperties[9], z);
    }
}

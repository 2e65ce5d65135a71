package app.ui.listener;

import android.widget.CompoundButton;

import com.core.video.help.PlayerInitializer$Play;
import com.core.video.weight.SettingPopup;

public final class PlayAutoNextCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The listener is stateless, so one shared instance serves every switch.
     */
    public static final PlayAutoNextCheckedListener INSTANCE = new PlayAutoNextCheckedListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = SettingPopup.initialPosition;
        // Index 10 must match autoNextOption's position in delegatedProperties.
        PlayerInitializer$Play.autoNextOption.setValue(PlayerInitializer$Play.INSTANCE, PlayerInitializer$Play.delegatedProperties[10], z);
    }
}

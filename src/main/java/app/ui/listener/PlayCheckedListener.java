package app.ui.listener;

import android.widget.CompoundButton;

import com.core.video.help.PlayerInitializer$Play;
import com.core.video.weight.SettingPopup;

public final class PlayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The listener is stateless, so one shared instance serves every switch.
     */
    public static final PlayCheckedListener INSTANCE = new PlayCheckedListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = SettingPopup.initialPosition;
        // Index 7 must match playOption's position in delegatedProperties.
        PlayerInitializer$Play.playOption.setValue(PlayerInitializer$Play.INSTANCE, PlayerInitializer$Play.delegatedProperties[7], z);
    }
}

/*
 * Stateless shared listener that copies a switch's checked state into the player's play-item
 * setting; one instance serves all buttons.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.core.video.help.PlayerInitializer;

public final class PlayItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static final PlayItemCheckedListener INSTANCE = new PlayItemCheckedListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PlayerInitializer.Play.INSTANCE.setPlayItem(isChecked);
    }
}

/*
 * Stateless shared listener that copies a switch's checked state into the player's loop setting;
 * one instance serves all buttons.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.core.video.help.PlayerInitializer;

public final class PlayLoopCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static final PlayLoopCheckedListener INSTANCE = new PlayLoopCheckedListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PlayerInitializer.Play.INSTANCE.setLoop(isChecked);
    }
}

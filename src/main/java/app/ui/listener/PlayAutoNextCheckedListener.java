/*
 * Stateless shared listener that copies a switch's checked state into the player's auto-next
 * setting; one instance can serve every such button.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.core.video.help.PlayerInitializer;

public final class PlayAutoNextCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static final PlayAutoNextCheckedListener INSTANCE = new PlayAutoNextCheckedListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PlayerInitializer.Play.INSTANCE.setAutoNext(isChecked);
    }
}

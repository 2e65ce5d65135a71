/*
 * Reacts to the auto-brightness checkbox of the reading settings popup. Checking it applies the
 * system brightness to the popup's activity, and unchecking it applies the brightness seekbar's
 * current value from the popup binding.
 */
package app.readsettings.listeners;

import android.widget.CompoundButton;

import com.lanrorex.novel.databinding.PopupReadSettingBinding;
import com.lanrorex.novel.dialog.ReadSettingPopup;

import java.util.Objects;
import app.readutils.BrightnessUtils;
import setting.ReadSettingManager;

public final class AutoBrightnessCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PopupReadSettingBinding binding;
    public final ReadSettingPopup popup;

    public AutoBrightnessCheckListener(ReadSettingPopup popup, PopupReadSettingBinding binding) {
        this.popup = popup;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Objects.requireNonNull(popup, "this$0");
        Objects.requireNonNull(binding, "$this_apply");
        if (isChecked) {
            BrightnessUtils.setBrightness(popup.getActivity(), BrightnessUtils.getSystemBrightness(popup.getActivity()));
        } else {
            BrightnessUtils.setBrightness(popup.getActivity(), binding.mSbBrightness.getProgress());
        }
        // The flag is stored after the brightness is applied in both branches, so the saved
        // setting follows each toggle.
        ReadSettingManager.getInstance().preferences.putBoolean("shared_read_is_brightness_auto", isChecked);
    }
}

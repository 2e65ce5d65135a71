/*
 * Lowers reading brightness by one seekbar step when clicked, applying it to the popup's activity
 * and saving it. Auto brightness is turned off first, so a manual step leaves auto mode unchecked.
 */
package app.readsettings.listeners;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lanrorex.novel.databinding.PopupReadSettingBinding;
import com.lanrorex.novel.dialog.ReadSettingPopup;

import java.util.Objects;
import app.readutils.BrightnessUtils;
import setting.ReadSettingManager;

public final class BrightnessDecreaseClickListener implements View.OnClickListener {
    public final PopupReadSettingBinding binding;
    public final ReadSettingPopup popup;

    public BrightnessDecreaseClickListener(PopupReadSettingBinding binding, ReadSettingPopup popup) {
        this.binding = binding;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        PopupReadSettingBinding this_apply = binding;
        BasePopupView this$0 = popup;
        Objects.requireNonNull(this_apply, "$this_apply");
        Objects.requireNonNull(this$0, "this$0");
        if (this_apply.mCbBrightnessAuto.isChecked()) {
            // setChecked(false) runs any change listener registered on the checkbox before the
            // step below is applied.
            this_apply.mCbBrightnessAuto.setChecked(false);
        }
        int progress = this_apply.mSbBrightness.getProgress() - 1;
        // At progress 0 the step gives -1, so nothing is applied or saved, though the checkbox has
        // already been unchecked.
        if (progress >= 0) {
            this_apply.mSbBrightness.setProgress(progress);
            BrightnessUtils.setBrightness(this$0.getActivity(), progress);
            // Saved under "shared_read_brightness", as the increase step does.
            ReadSettingManager.getInstance().preferences.putInt("shared_read_brightness", progress);
        }
    }
}

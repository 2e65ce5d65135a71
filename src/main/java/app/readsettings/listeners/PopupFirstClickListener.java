/*
 * Click listener that forwards its popup binding and ReadSettingPopup to
 * ReadSettingPopup.increaseFont. Both are fixed at construction and passed unchanged on every
 * click.
 */
package app.readsettings.listeners;

import android.view.View;

import com.lanrorex.novel.databinding.PopupReadSettingBinding;
import com.lanrorex.novel.dialog.ReadSettingPopup;

public final class PopupFirstClickListener implements View.OnClickListener {
    public final PopupReadSettingBinding binding;
    public final ReadSettingPopup popup;

    public PopupFirstClickListener(PopupReadSettingBinding binding, ReadSettingPopup popup) {
        this.binding = binding;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        ReadSettingPopup.increaseFont(binding, popup);
    }
}

package app.readsettings.listeners;

import android.content.Context;
import android.view.View;

import app.reflect.Property;

import com.drake.tooltip.ToastKt;
import com.lxj.xpopup.core.BasePopupView;
import com.lanrorex.novel.dialog.ReadSettingPopup;
import com.video.cotton.fragment.ShareFragment;
import com.video.cotton.ui.MainViewModel;
import com.video.cotton.weight.InvitationPopup;

import app.intrinsics.Intrinsics;
import app.popup.PopupConfig;

/**
 * One click listener shared by several views, which picks its action by kind. Kind 0 resets the
 * font of a ReadSettingPopup target. Kind 1 hands the target and the clicked view to a static
 * method of the target's type. Any other value treats the target as a ShareFragment and runs the
 * invitation flow. The target must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ReadSettingPopup.resetFont((ReadSettingPopup) target);
                break;
            }
            case 1: {
                com.sigmob.sdk.newInterstitial.h_2.v((com.sigmob.sdk.newInterstitial.h_2) target, view);
                break;
            }
            default: {
                ShareFragment shareInviteFragment = (ShareFragment) target;
                Property<Object>[] delegatedProperties = ShareFragment.$$delegatedProperties;
                Intrinsics.checkParameterNotNull(shareInviteFragment, "this$0");
                MainViewModel.Companion companion = MainViewModel.Companion;
                // An empty parent invite code opens an InvitationPopup built from the fragment's
                // context and MainViewModel with a fresh PopupConfig. Any other value only shows a
                // toast.
                boolean inviteCodeIsBlank = MainViewModel.parentInviteCode.length() == 0;
                if (inviteCodeIsBlank) {
                    shareInviteFragment.requireContext();
                    PopupConfig popupConfig = new PopupConfig();

                    Context context = shareInviteFragment.requireContext();
                    Intrinsics.checkNotNullNamed(context, "requireContext()");
                    MainViewModel mainViewModel = shareInviteFragment.getMainViewModel();

                    BasePopupView popupView = new InvitationPopup(context, mainViewModel);
                    popupView.a = popupConfig;
                    popupView.q();
                } else {
                    ToastKt.b("已绑定");
                }
                break;
            }
        }
    }
}

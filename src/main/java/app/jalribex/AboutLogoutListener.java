/*
 * Handles the confirm button of the logout dialog on the about screen. It swaps in a new empty
 * Userinfo through Api, then starts LoginActivity from the stored activity.
 */
package app.jalribex;

import android.content.Context;
import android.content.Intent;

import com.video.cotton.bean.Userinfo;
import com.video.cotton.model.Api;
import com.video.cotton.ui.AboutActivity;
import com.video.cotton.ui.LoginActivity;

import java.util.Arrays;

import kotlin.Pair;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class AboutLogoutListener implements OnConfirmListener {
    public final AboutActivity activity;

    @Override
    public final void onConfirm() {
        AboutActivity aboutActivity = this.activity;
        // Replaces the user info with an empty one (no token: logged out).
        Api.INSTANCE.setUserinfo(new Userinfo());
        // The extras array is empty, so the length check below skips bundleOf and the intent
        // carries no extras.
        Pair[] extras = new Pair[0];
        Intent intent = new Intent((Context)aboutActivity, LoginActivity.class);
        int extraCount = extras.length;
        if (extraCount > 0) {
            intent.putExtras(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(extras, extras.length)));
        }

        aboutActivity.startActivity(intent);
    }

    public AboutLogoutListener(AboutActivity activity) {
        this.activity = activity;
    }
}

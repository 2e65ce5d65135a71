package app.jalribex;

import android.content.Context;
import android.content.Intent;

import com.video.cotton.bean.Userinfo;
import com.video.cotton.model.Api;
import com.video.cotton.ui.AboutActivity;
import com.video.cotton.ui.LoginActivity;

import java.util.Arrays;

import kotlin.Pair;

import listeners.ConfirmListener;

public final class AboutLogoutListener implements ConfirmListener {
    public final AboutActivity activity;

    @Override
    public final void onConfirm() {
        AboutActivity aboutActivity = this.activity;
        // Replaces the user info with one built from nulls and zeros plus 127.
        Api.INSTANCE.setUserinfo(new Userinfo(null, null, 0, null, null, null, 0, 127, null));
        Pair[] extras = new Pair[0];
        Intent intent = new Intent((Context)aboutActivity, LoginActivity.class);
        int extraCount = extras.length;
        if (extraCount > 0) {
            com.bumptech.glide.manager.g_2.E(intent, Arrays.copyOf(extras, extras.length));
        }

        // Starts from the About screen's own context, so LoginActivity stacks on top of it.
        aboutActivity.startActivity(intent);
    }

    public AboutLogoutListener(AboutActivity activity) {
        this.activity = activity;
    }
}

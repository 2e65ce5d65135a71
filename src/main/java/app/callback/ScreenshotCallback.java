/*
 * Binds one target behind four callback interfaces, and only event delivery switches on kind. Most
 * of the work is in saveScreenshot. For a captured frame it makes a copy with a small bitmap,
 * built from the current play URL, drawn at the lower left. It then shows the shot panel with the
 * original frame as preview and writes the composed image as a JPEG into an Image folder in the
 * external cache. Finally it records the path on the controller and schedules a runnable three
 * seconds later.
 */
package app.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import analytics.PlayerEventListener;

import app.intrinsics.NullChecks;
import app.playback.listeners.PlaybackState;

import capture.OnScreenshotListener;

import com.core.engine.Engine;
import com.core.video.help.PlayerInitializer$Play;
import com.core.video.videocontroller.StandardVideoController;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.v_2;
import com.sigmob.sdk.videoAd.m_2;

import events.ListenerGroup;

import image.UrlBitmaps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import ui.Dimens;

public final class ScreenshotCallback implements CallbackToFutureAdapter.Resolver, OnScreenshotListener, ListenerGroup.Event, com.sigmob.sdk.base.views.o_2.a_2 {

    public final Object target;
    public final int kind;

    public ScreenshotCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind; the target must be a Camera2CameraControl.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer obj) {
        return Camera2CameraControl.e((Camera2CameraControl) target, obj);
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 2 gives the listener the state's suppression reason; any other kind treats the
        // target as an event stamp and the argument as a PlayerEventListener.
        switch (kind) {
            case 2: {
                PlaybackState playbackState = (PlaybackState) this.target;
                v_2.b listener = (v_2.b) obj;
                int playerConstant = j_2.c0;
                listener.B(playbackState.suppressionReason);
                break;
            }
            default: {
                PlayerEventListener.EventStamp eventStamp = (PlayerEventListener.EventStamp) this.target;
                ((PlayerEventListener) obj).onEvent(eventStamp);
            }
        }
    }

    /**
     * Ignores kind and forwards both motion events unchanged.
     */
    @Override
    public final void onWebViewClick(MotionEvent motionEvent, MotionEvent motionEvent2) {
        m_2.X((m_2) target, motionEvent, motionEvent2);
    }

    @Override
    public final void saveScreenshot(Bitmap bitmap) {
        // The target must be the StandardVideoController; a null controller throws before the
        // bitmap is looked at.
        StandardVideoController this$0 = (StandardVideoController) this.target;
        Bitmap bitmap2 = bitmap;
        int i = StandardVideoController.sharedFlags;
        Objects.requireNonNull(this$0);
        // A null bitmap makes the whole call do nothing: no panel, no file, no path.
        if (bitmap2 != null) {
            String mUrl = (String) PlayerInitializer$Play.urlDelegate.getValue(PlayerInitializer$Play.INSTANCE, PlayerInitializer$Play.delegatedProperties[1]);
            NullChecks.checkParameterNotNull(mUrl, "mUrl");
            // The overlay is requested at 50 dp from the URL; when it comes back null, the frame
            // is saved without one.
            Bitmap logo = UrlBitmaps.create(mUrl, Dimens.dp(50));
            Bitmap newBm;
            if (logo != null) {
                // Draws the overlay into the lower left corner of a copy
                int left = Dimens.dp(10);
                // Example: a frame 1080 pixels high, a logo 150 pixels high and 10 dp equal to 30
                // pixels give top = 1080 - 150 - 30 = 900, so the logo's bottom sits 10 dp above
                // the frame's bottom.
                int top = bitmap2.getHeight() - logo.getHeight() - Dimens.dp(10);
                int width = bitmap2.getWidth();
                int height = bitmap2.getHeight();
                // A new ARGB_8888 bitmap of the frame's size receives both draws, so the captured
                // frame itself is left unchanged.
                Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newb);
                canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
                canvas.save();
                canvas.drawBitmap(logo, (float) left, (float) top, null);
                canvas.restore();
                newBm = newb;
                if (newBm == null) {
                    newBm = logo;
                }
            } else {
                newBm = bitmap2;
            }
            this$0.tipView.setText("截图成功");
            this$0.shotPanel.setVisibility(0);
            this$0.shotShade.setVisibility(0);
            // The preview shows the original frame, not the composed image that is written to
            // disk.
            this$0.shotPreview.setImageBitmap(bitmap2);
            Context context = Engine.engineApp;
            // Without the engine app context, the method ends by throwing, after the panel is
            // already visible.
            if (context != null) {
                File externalCacheDir = context.getExternalCacheDir();

                File fileImagePath = new File(externalCacheDir, "Image");
                if (!fileImagePath.exists()) {
                    fileImagePath.mkdirs();
                }
                // The name comes from the current time in milliseconds, so a second shot in the
                // same millisecond writes over the first.
                String fileName = System.currentTimeMillis() + ".jpg";
                File file = new File(fileImagePath, fileName);
                try {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // Quality 100 is the top of the JPEG range; try-with-resources closes the
                        // stream even if compress throws.
                        newBm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    }
                } catch (IOException ignored) {
                }
                // IOExceptions, including failure to open the file, are swallowed above, so the
                // path is recorded even when nothing was written.
                String path = file.getAbsolutePath();
                NullChecks.checkNotNullNamed(path, "file.absolutePath");
                this$0.shotPath = path;
                // Posting on shotPanel puts the delayed runnable on that view's message queue,
                // 3000 ms after the path is stored.
                this$0.shotPanel.postDelayed(new androidx.activity.c_2(this$0, 5), 3000L);
                return;
            }
            NullChecks.throwUninitialized("engineApp");
            throw null;
        }
    }
}

/*
 * Applies one focus-change code to the manager reached through the callback's outer instance,
 * turning each code into calls on that manager. The code and callback are fixed at construction,
 * so the action can be posted and run later.
 */
package app.playback.listeners;

import java.util.Objects;

import util.Logger;

public final class AudioFocusRunnable implements Runnable {
    public final com.google.android.exoplayer2.c_2.a_2 callback;
    public final int focusChange;

    public AudioFocusRunnable(com.google.android.exoplayer2.c_2.a_2 callback, int focusChange) {
        this.callback = callback;
        this.focusChange = focusChange;
    }

    @Override
    public final void run() {
        com.google.android.exoplayer2.c_2 manager = this.callback.this$0;
        int i = this.focusChange;
        Objects.requireNonNull(manager);
        // Example: -3 with no attributes, or attributes.a other than 1, gives d(3) and stops; -3
        // with a == 1, or any -2, falls through to b(0) then d(2).
        if (i == -3 || i == -2) {
            if (i != -2) {
                com.google.android.exoplayer2.audio.a_2 attributes = manager.d;
                if (!(attributes != null && attributes.a == 1)) {
                    manager.d(3);
                    return;
                }
            }
            manager.b(0);
            manager.d(2);
        } else if (i != -1) {
            if (i != 1) {
                Logger.warn();
            } else {
                manager.d(1);
                manager.b(1);
            }
        } else {
            manager.b(-1);
            manager.a();
        }
    }
}

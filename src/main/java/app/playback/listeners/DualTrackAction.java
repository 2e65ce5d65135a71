/*
 * ListenerSet event that delivers two c_2 values and an int code to each listener, calling h1()
 * first and then A with the two values and the code.
 */
package app.playback.listeners;

import util.ListenerSet;

public final class DualTrackAction implements ListenerSet.Event {
    public final int code;
    public final com.google.android.exoplayer2.v_2.c_2 first;
    public final com.google.android.exoplayer2.v_2.c_2 second;

    public DualTrackAction(int code, com.google.android.exoplayer2.v_2.c_2 first, com.google.android.exoplayer2.v_2.c_2 second) {
        this.code = code;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        int code = this.code;
        com.google.android.exoplayer2.v_2.c_2 first = this.first;
        com.google.android.exoplayer2.v_2.c_2 second = this.second;
        com.google.android.exoplayer2.v_2.b playerListener = (com.google.android.exoplayer2.v_2.b) listener;
        playerListener.h1();
        // The code goes last here, although the constructor takes it first.
        playerListener.A(first, second, code);
    }
}

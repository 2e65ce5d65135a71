/*
 * Exposes an untyped payload together with a c0_2 value.
 */
package app.playback.listeners;

public interface SourceHolder {
    Object getPayload();

    com.google.android.exoplayer2.c0_2 getFormat();
}

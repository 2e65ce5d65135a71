package app.playback.listeners;

import android.os.Binder;
import android.os.IBinder;

import android.os.Build;

public final class IpcBinder extends Binder {
    public static final int DEFAULT_MAX_IPC_SIZE_BYTES;

    static {
        // Stays 0 on every API level. The queried size is discarded.
        DEFAULT_MAX_IPC_SIZE_BYTES = 0;
        // The suggested size is queried on API 30+ but not stored.
        if (Build.VERSION.SDK_INT >= 30) {
            IBinder.getSuggestedMaxIpcSizeBytes();
        }
    }

}

package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A lightweight {@link CacheKey} that provides no additional information about
 * a piece of data for use in signature comparisons.
 */
public final class EmptySignature implements Key {
    /**
     * The class has no state, so one shared instance serves every caller.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * Adds no bytes, so this signature leaves the disk cache key unchanged.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}

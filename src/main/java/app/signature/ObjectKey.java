package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

/**
 * A class for creating an arbitrary key object that will be used to uniquely identify a resource.
 */
public final class ObjectKey implements Key {
    public final Object object;

    /**
     * Creates an instance that will use the given object's {@link Object#toString()} method
     * to uniquely identify an object.
     *
     * @param object the object to use to identify the object, must not be null and in most cases
     *               must be immutable so future calls to {@link Object#toString()} always
     *               return the same value
     */
    public ObjectKey(@NonNull Object object) {
        // Null is rejected here, so equals, hashCode and updateDiskCacheKey never see a null
        // object.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            // Equality and hashing follow the wrapped object's own equals and hashCode.
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key comes from toString, not equals. Objects that are equal but print
        // differently give different disk keys.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }
}

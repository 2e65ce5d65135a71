package androidx.core.util;

import android.annotation.SuppressLint;


import java.util.Objects;

/**
 * Represents a predicate (boolean-valued function) of one argument.
 *
 * <p> This is a functional interface whose functional method is {@link #test(Object)}.
 */
@SuppressLint("UnknownNullness")
public interface Predicate<T> {
    boolean test(T t);

    @SuppressLint("MissingNullability")
    default Predicate<T> and(@SuppressLint("MissingNullability") Predicate<? super T> other) {
        // A null other fails here, when the predicate is built, not later at the first test.
        Objects.requireNonNull(other);
        // Short-circuits, so other runs only when this predicate returns true.
        return value -> test(value) && other.test(value);
    }

    @SuppressLint("MissingNullability")
    static <T> Predicate<T> isEqual(@SuppressLint("MissingNullability") Object targetRef) {
        // A null target matches only null values. Otherwise the target's equals decides, not the
        // tested value's.
        return (targetRef == null) ? value -> Objects.isNull(value) : value -> targetRef.equals(value);
    }

    @SuppressLint("MissingNullability")
    default Predicate<T> negate() {
        return value -> !test(value);
    }

    @SuppressLint("MissingNullability")
    default Predicate<T> or(@SuppressLint("MissingNullability") Predicate<? super T> other) {
        Objects.requireNonNull(other);
        // Short-circuits, so other runs only when this predicate returns false.
        return value -> test(value) || other.test(value);
    }

    @SuppressLint("MissingNullability")
    static <T> Predicate<T> not(@SuppressLint("MissingNullability") Predicate<? super T> target) {
        Objects.requireNonNull(target);
        // The cast holds because a predicate over a supertype of T accepts any T.
        return (Predicate<T>) target.negate();
    }

    // Returns the negated result of the given predicate for the value.
    static boolean d(Predicate predicate, Object o) {
        return !predicate.test(o);
    }
}

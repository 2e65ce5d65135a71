/*
 * Static runtime helpers for null checks and type coercion, plus a few instance callbacks. Every
 * null-check helper builds an exception and passes it through sanitizeStackTrace with this class's
 * name, so the thrown trace starts at the code that called the helper. TypeIntrinsicsKt reuses the
 * same trimming. findSegment walks and extends a lock-free chain of Segment objects through
 * LinkedListNode.nextUpdater and stops when it meets the shared closedMarker. The instance methods
 * implement ShapeStyleable by returning ShapeImageView entries from R$styleable, and
 * KsInitCallback with onSuccess and onFail.
 */
package app.intrinsics;

import com.hjq.shape.R$styleable;
import com.kwad.sdk.api.KsInitCallback;

import java.util.Arrays;
import java.util.Map;

import kotlin.KotlinNullPointerException;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function2;

import concurrent.LinkedListNode;
import concurrent.Marker;
import concurrent.Segment;
import styleable.ShapeStyleable;

public final class Intrinsics implements ShapeStyleable, KsInitCallback {
    /**
     * Throws an NPE with no message, with this class's frames trimmed from its trace.
     */
    public static void checkNotNull(Object object) {
        if (object == null) {
            throw sanitizeStackTrace(new NullPointerException(), Intrinsics.class.getName());
        }
    }

    public static void checkNotNullMessage(Object object, String message) {
        if (object == null) {
            throw sanitizeStackTrace(new NullPointerException(message), Intrinsics.class.getName());
        }
    }

    /**
     * For example, name "view" gives the message "view must not be null".
     */
    public static void checkNotNullNamed(Object object, String name) {
        if (object == null) {
            throw sanitizeStackTrace(new NullPointerException(name + " must not be null"), Intrinsics.class.getName());
        }
    }

    /**
     * The message names the method that called this helper, because buildParamMessage reads the
     * current thread's stack at the point of the call.
     */
    public static void checkParameterNotNull(Object object, String parameterName) {
        if (object == null) {
            throw sanitizeStackTrace(new NullPointerException(buildParamMessage(parameterName)), Intrinsics.class.getName());
        }
    }

    /**
     * Finds the first frame after the run of Intrinsics frames, which is the caller of
     * checkParameterNotNull. For example, Foo.bar calling checkParameterNotNull(null, "x") yields
     * "Parameter specified as non-null is null: method Foo.bar, parameter x".
     */
    public static String buildParamMessage(String parameterName) {
        StackTraceElement[] stackTraceElements =
                Thread.currentThread().getStackTrace();

        String intrinsicsClassName = Intrinsics.class.getName();

        // skip to the first frame of this class, then past all of its frames to reach the caller
        int i = 0;
        // Frames above this class, such as the one for getStackTrace itself, are passed over
        // before the Intrinsics run begins.
        while (!stackTraceElements[i].getClassName().equals(intrinsicsClassName)) {
            ++i;
        }

        while (stackTraceElements[i].getClassName().equals(intrinsicsClassName)) {
            ++i;
        }

        StackTraceElement caller = stackTraceElements[i];

        String className = caller.getClassName();
        String methodName = caller.getMethodName();

        return "Parameter specified as non-null is null: method " + className + "." + methodName + ", parameter " + parameterName;
    }

    public static void throwNpe() {
        throw sanitizeStackTrace(new KotlinNullPointerException(), Intrinsics.class.getName());
    }

    /**
     * For example, "adapter" gives "lateinit property adapter has not been initialized".
     */
    public static void throwUninitialized(String propertyName) {
        throw sanitizeStackTrace(new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized"), Intrinsics.class.getName());
    }

    /**
     * Builds the same message text as checkNotNullNamed, but throws IllegalStateException instead
     * of NullPointerException.
     */
    public static void requireNonNull(Object parameter, String name) {
        if (parameter == null) {
            throw sanitizeStackTrace(new IllegalStateException(name + " must not be null"), Intrinsics.class.getName());
        }
    }

    /**
     * Always throws, and unlike the other throwers it leaves the stack trace untouched.
     */
    public static void throwReifiedError() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * Two nulls are equal. Otherwise a.equals(b) decides, so a's equals implementation sets the
     * result.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Compares instead of subtracting, so extreme values do not wrap around.
     * compareInts(Integer.MIN_VALUE, 1) gives -1, whereas MIN_VALUE - 1 would overflow to a
     * positive number.
     */
    public static int compareInts(int a, int b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    // truncates a double to int from its IEEE 754 bits; out-of-range values give 0
    public static int exactDoubleToInt(double a) {
        // Fast path: whole numbers inside int range survive the round trip. For example, 3.0
        // returns 3 here.
        int i = (int) a;
        if (i == a) {
            return i;
        }

        long bits = Double.doubleToLongBits(a);
        long ur_biased = bits & 0x7ff0000000000000L;
        // Gives the power of two of the lowest mantissa bit, with subnormals fixed at -1074. For
        // 2.5, the biased exponent is 1024, so this gives 1024 - 1023 - 52 = -51.
        int exponent = ur_biased == 0 ? -1074 : ((int) (ur_biased >> 52)) - 1023 - 52;

        // At -53 or below, the shift clears every mantissa bit, so the magnitude is under 1 and
        // the result is 0. At -21 or above the magnitude is 2^31 or more (NaN and infinities give
        // 972), also 0, except values just below MIN_VALUE, which truncate to it.
        if (exponent <= -53 || exponent >= -21 && !(a < 0 && a > -2147483649.0)) {
            return 0;
        }

        long u_mantissa = bits & 0xfffffffffffffL;
        // Normal numbers get their implicit leading 1 bit back. For 2.5 the mantissa becomes
        // 5·2^50.
        long mantissa = ur_biased == 0 ? u_mantissa : u_mantissa + (1L << 52);

        // The sign is applied after shifting the magnitude, so truncation goes toward zero. For
        // example, 2.5 becomes 2 and -2.5 becomes -2.
        int unshiftedResult = (bits & Long.MIN_VALUE) != 0 ? -1 : 1;

        // For 2.5, shifting 5·2^50 right by 51 gives 2. For -2147483648.5 the shift gives 2^31,
        // the int cast wraps it to MIN_VALUE, and multiplying by -1 leaves MIN_VALUE.
        int mantissaResult = (int) (exponent < 0 ? mantissa >> -exponent : mantissa << exponent);

        return unshiftedResult * mantissaResult;
    }

    /**
     * Any non-primitive class, such as String.class, is returned as is.
     */
    public static Class toBoxedClass(Class primitive) {
        if (primitive == int.class) {
            return Integer.class;
        } else if (primitive == float.class) {
            return Float.class;
        } else if (primitive == byte.class) {
            return Byte.class;
        } else if (primitive == double.class) {
            return Double.class;
        } else if (primitive == long.class) {
            return Long.class;
        } else if (primitive == char.class) {
            return Character.class;
        } else if (primitive == boolean.class) {
            return Boolean.class;
        } else if (primitive == short.class) {
            return Short.class;
        } else if (primitive == void.class) {
            return Void.class;
        } else {
            return primitive;
        }
    }

    // drops every stack frame up to and including the last one of the given class
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;

        // A value of -1 means no frame matched. The copy then starts at index 0 and the whole
        // trace is kept.
        int lastIntrinsic = -1;
        // The scan runs to the end and keeps the last match, so frames of other classes that sit
        // between matches are dropped too.
        for (int i = 0; i < size; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }

        // If the bottom frame belongs to the class, the trace becomes an empty array.
        StackTraceElement[] newStackTrace = Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size);
        throwable.setStackTrace(newStackTrace);
        return throwable;
    }

    @Override
    public void onSuccess() {
        System.currentTimeMillis();
    }

    @Override
    public void onFail(int code, String msg) {
    }

    /**
     * Sentinel that can occupy a segment's next link. findSegment returns it as soon as it reads
     * it, in place of a Segment.
     */
    public static final Marker closedMarker = new Marker("CLOSED", 0);

    /**
     * Shared instance. Neither constructor stores any state.
     */
    public static final Intrinsics instance = new Intrinsics();

    public Intrinsics() {
    }

    public Intrinsics(long value) {
    }

    // walks the segment chain until a live segment with at least the given id, appending new segments as needed
    public static final Object findSegment(Segment p, long id, Function2 createSegment) {
        Segment curSegment = p;
        // The walk continues while the current segment is below the target id or reports itself
        // removed. The returned segment therefore had id ≥ the target and was not removed when it
        // was checked.
        while (curSegment.id < id || curSegment.isRemoved()) {
            // The next link is read through the atomic field updater so that links published by
            // other threads are seen.
            Object next = LinkedListNode.nextUpdater.get(curSegment);
            if (next == closedMarker) {
                return closedMarker;
            }

            Segment n = (Segment) next;

            if (n == null) {
                // The new segment gets the next id and receives curSegment. If another thread
                // links its own segment first, this one is discarded, so createSegment may run
                // without effect.
                Segment newSegment = (Segment) createSegment.invoke(curSegment.id + 1L, curSegment);

                boolean linked;
                // The loop ends when the compare-and-set succeeds or the link is seen as non-null.
                // In the second case the outer loop runs again from the same segment and picks up
                // the winner's segment.
                while (true) {
                    if (LinkedListNode.nextUpdater.compareAndSet(curSegment, null, newSegment)) {
                        linked = true;
                        break;
                    }
                    if (LinkedListNode.nextUpdater.get(curSegment) != null) {
                        linked = false;
                        break;
                    }
                }
                if (!linked) {
                    continue;
                }
                // A segment that reports itself removed is asked to remove() itself again once the
                // new segment is linked after it.
                if (curSegment.isRemoved()) {
                    curSegment.remove();
                }
                // For example, starting at a tail with id 3 and seeking 5, the walk creates and
                // links 4, then 5, and returns 5.
                n = newSegment;
            }

            curSegment = n;
        }
        return curSegment;
    }

    /**
     * Returns -9223372036854775807 (one above Long.MIN_VALUE) when the key is absent, maps to
     * null, or does not parse, as with "12a". A stored "-9223372036854775807" cannot be told apart
     * from that default.
     */
    public static long getLongOrDefault(Map<String, String> map, String key) {
        try {
            String v = map.get(key);
            if (v != null) return Long.parseLong(v);
        } catch (NumberFormatException ignore) {

        }
        return -9223372036854775807L;
    }

    /**
     * Each ShapeStyleable getter returns the matching ShapeImageView index from R$styleable. A
     * consumer reading shape attributes through this object therefore gets ShapeImageView indices.
     */
    @Override
    public int getShadowOffsetXStyleable() {
        return R$styleable.ShapeImageView_shape_shadowOffsetX;
    }

    @Override
    public int getEndColorStyleable() {
        return R$styleable.ShapeImageView_shape_endColor;
    }

    @Override
    public int getGradientRadiusStyleable() {
        return R$styleable.ShapeImageView_shape_gradientRadius;
    }

    @Override
    public int getThicknessStyleable() {
        return R$styleable.ShapeImageView_shape_thickness;
    }

    @Override
    public int getUseLevelStyleable() {
        return R$styleable.ShapeImageView_shape_useLevel;
    }

    @Override
    public int getStrokeFocusedColorStyleable() {
        return R$styleable.ShapeImageView_shape_strokeFocusedColor;
    }

    @Override
    public int getStrokeWidthStyleable() {
        return R$styleable.ShapeImageView_shape_strokeWidth;
    }

    @Override
    public int getStrokePressedColorStyleable() {
        return R$styleable.ShapeImageView_shape_strokePressedColor;
    }

    @Override
    public int getStrokeDisabledColorStyleable() {
        return R$styleable.ShapeImageView_shape_strokeDisabledColor;
    }

    @Override
    public int getShadowOffsetYStyleable() {
        return R$styleable.ShapeImageView_shape_shadowOffsetY;
    }

    @Override
    public int getSolidSelectedColorStyleable() {
        return R$styleable.ShapeImageView_shape_solidSelectedColor;
    }

    @Override
    public int getCenterXStyleable() {
        return R$styleable.ShapeImageView_shape_centerX;
    }

    @Override
    public int getInnerRadiusRatioStyleable() {
        return R$styleable.ShapeImageView_shape_innerRadiusRatio;
    }

    @Override
    public int getInnerRadiusStyleable() {
        return R$styleable.ShapeImageView_shape_innerRadius;
    }

    @Override
    public int getGradientTypeStyleable() {
        return R$styleable.ShapeImageView_shape_gradientType;
    }

    @Override
    public int getHeightStyleable() {
        return R$styleable.ShapeImageView_shape_height;
    }

    @Override
    public int getBottomRightRadiusStyleable() {
        return R$styleable.ShapeImageView_shape_bottomRightRadius;
    }

    @Override
    public int getTopRightRadiusStyleable() {
        return R$styleable.ShapeImageView_shape_topRightRadius;
    }

    @Override
    public int getSolidPressedColorStyleable() {
        return R$styleable.ShapeImageView_shape_solidPressedColor;
    }

    @Override
    public int getRadiusStyleable() {
        return R$styleable.ShapeImageView_shape_radius;
    }

    @Override
    public int getShadowColorStyleable() {
        return R$styleable.ShapeImageView_shape_shadowColor;
    }

    @Override
    public int getDashGapStyleable() {
        return R$styleable.ShapeImageView_shape_dashGap;
    }

    @Override
    public int getStrokeSelectedColorStyleable() {
        return R$styleable.ShapeImageView_shape_strokeSelectedColor;
    }

    @Override
    public int getSolidColorStyleable() {
        return R$styleable.ShapeImageView_shape_solidColor;
    }

    @Override
    public int getBottomLeftRadiusStyleable() {
        return R$styleable.ShapeImageView_shape_bottomLeftRadius;
    }

    @Override
    public int getStartColorStyleable() {
        return R$styleable.ShapeImageView_shape_startColor;
    }

    @Override
    public int getThicknessRatioStyleable() {
        return R$styleable.ShapeImageView_shape_thicknessRatio;
    }

    @Override
    public int getCenterYStyleable() {
        return R$styleable.ShapeImageView_shape_centerY;
    }

    @Override
    public int getShadowSizeStyleable() {
        return R$styleable.ShapeImageView_shape_shadowSize;
    }

    /**
     * Unlike the other getters, this one returns the bare ShapeImageView_shape entry, not a
     * shape_-prefixed attribute index.
     */
    @Override
    public int getShapeStyleable() {
        return R$styleable.ShapeImageView_shape;
    }

    @Override
    public int getCenterColorStyleable() {
        return R$styleable.ShapeImageView_shape_centerColor;
    }

    @Override
    public int getSolidFocusedColorStyleable() {
        return R$styleable.ShapeImageView_shape_solidFocusedColor;
    }

    @Override
    public int getStrokeStartColorStyleable() {
        return R$styleable.ShapeImageView_shape_strokeStartColor;
    }

    @Override
    public int getWidthStyleable() {
        return R$styleable.ShapeImageView_shape_width;
    }

    @Override
    public int getTopLeftRadiusStyleable() {
        return R$styleable.ShapeImageView_shape_topLeftRadius;
    }

    @Override
    public int getStrokeEndColorStyleable() {
        return R$styleable.ShapeImageView_shape_strokeEndColor;
    }

    @Override
    public int getLineGravityStyleable() {
        return R$styleable.ShapeImageView_shape_lineGravity;
    }

    @Override
    public int getAngleStyleable() {
        return R$styleable.ShapeImageView_shape_angle;
    }

    @Override
    public int getSolidDisabledColorStyleable() {
        return R$styleable.ShapeImageView_shape_solidDisabledColor;
    }

    @Override
    public int getDashWidthStyleable() {
        return R$styleable.ShapeImageView_shape_dashWidth;
    }

    @Override
    public int getStrokeColorStyleable() {
        return R$styleable.ShapeImageView_shape_strokeColor;
    }

    /**
     * Like its neighbours, this returns a fixed index and does not depend on any instance state.
     */
    @Override
    public int getStrokeCenterColorStyleable() {
        return R$styleable.ShapeImageView_shape_strokeCenterColor;
    }
}

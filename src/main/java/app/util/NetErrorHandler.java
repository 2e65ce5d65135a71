/*
 * Turns network-request failures into user-facing messages: onError maps each exception type to a
 * localized string from the application context, logs the throwable and shows the text as a toast,
 * while onStateError toasts only four types and merely logs the rest. The class also serves as a
 * Gson ObjectConstructor whose construct yields an empty TreeMap, and carries Rhino helpers, wrap
 * and wrapNativeObject, that turn Java values into script objects. Two static helpers compute
 * unsigned modular differences for 32-bit and 64-bit values, and a long run of getters returns
 * ShapeEditText styleable indices. The class declares no instance fields, so no call leaves state
 * behind.
 */
package app.util;

import android.view.View;

import com.google.gson.internal.ObjectConstructor;

import com.wandou.plan.xczj.R;
import com.drake.net.exception.ConvertException;
import com.drake.net.exception.DownloadFileException;
import com.drake.net.exception.HttpFailureException;
import com.drake.net.exception.NetConnectException;
import com.drake.net.exception.NetException;
import com.drake.net.exception.NetSocketTimeoutException;
import com.drake.net.exception.NoCacheException;
import com.drake.net.exception.RequestParamsException;
import com.drake.net.exception.ResponseException;
import com.drake.net.exception.ServerResponseException;
import com.drake.net.exception.URLParseException;
import com.drake.net.utils.TipUtils;
import com.hjq.shape.R$styleable;

import org.mozilla.javascript.Scriptable;

import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.UInt;
import kotlin.ULong;

import com.drake.logcat.LogCat;

import org.mozilla.javascript.NativeJavaArray;
import org.mozilla.javascript.NativeJavaList;
import org.mozilla.javascript.NativeJavaMap;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Undefined;

import com.video.cotton.App;

/**
 * 网络错误处理
 */
public final class NetErrorHandler implements com.drake.net.interfaces.NetErrorHandler, ObjectConstructor<Object> {
    public static NetErrorHandler instance;
    /**
     * Created when the class loads; since instances hold no fields, this single object can be
     * shared by every caller.
     */
    public static final NetErrorHandler DEFAULT = new NetErrorHandler();

    /**
     * Unsigned difference of two UInt values modulo the third.
     */
    public static final int addUnsignedMod(int $this$addUnsignedMod, int b, int other) {
        // Masking with 0xffffffffL reads each int as unsigned, so -1 counts as 4294967295; a zero
        // divisor makes the remainder throw ArithmeticException.
        long mod = other & 0xffffffffL;
        int al = (int) (($this$addUnsignedMod & 0xffffffffL) % mod);
        int bl = (int) ((b & 0xffffffffL) % mod);
        // Flipping the sign bit maps unsigned order onto signed order, so this compare tells
        // whether al lies below bl as unsigned numbers.
        int compare = Integer.compare(al ^ Integer.MIN_VALUE, bl ^ Integer.MIN_VALUE);
        int diff = al - bl;
        // When al is below bl the difference goes negative and adding the modulus brings it back
        // into range, e.g. 3, 5, 7 gives 3 - 5 = -2, then -2 + 7 = 5, which is (3 - 5) mod 7.
        return compare < 0 ? diff + other : diff;
    }


    /**
     * Unsigned difference of two ULong values modulo the third.
     */
    public static final long addUnsignedLongMod(long $this$addUnsignedLongMod, long a, long other) {
        // Unsigned remainder of the first argument by other, worked out without unsigned division.
        long al;
        // A negative divisor is at least 2^63 as unsigned, so the quotient is 0 or 1 and one
        // conditional subtraction suffices.
        if (other < 0L) {
            al = (($this$addUnsignedLongMod ^ Long.MIN_VALUE) < (other ^ Long.MIN_VALUE)) ?
                $this$addUnsignedLongMod : $this$addUnsignedLongMod - other;
        } else {
            if ($this$addUnsignedLongMod >= 0L) {
                al = $this$addUnsignedLongMod % other;
            } else {
                // The dividend is at least 2^63 unsigned, so it is halved to make it non-negative,
                // divided, and the quotient doubled, which is off by at most one; e.g. -1 with
                // other 10 gives quotient 1844674407370955160, leaves 15, and the check below
                // reduces that to 5. A zero divisor throws ArithmeticException here or at the
                // plain remainder above.
                long quot = ($this$addUnsignedLongMod >>> 1) / other << 1;
                $this$addUnsignedLongMod -= quot * other;
                // Corrects the estimated quotient, which may be one too small, so the remainder
                // ends below other.
                if (($this$addUnsignedLongMod ^ Long.MIN_VALUE) >= (other ^ Long.MIN_VALUE)) {
                    $this$addUnsignedLongMod -= other;
                }
                al = $this$addUnsignedLongMod;
            }
        }

        // Same unsigned reduction, this time applied to a.
        long bl;
        if (other < 0L) {
            bl = (a ^ Long.MIN_VALUE) < (other ^ Long.MIN_VALUE) ? a : a - other;
        } else {
            if (a >= 0L) {
                bl = a % other;
            } else {
                long quot = (a >>> 1) / other << 1;
                a -= quot * other;
                if ((a ^ Long.MIN_VALUE) >= (other ^ Long.MIN_VALUE)) {
                    a -= other;
                }
                bl = a;
            }
        }

        // As in the int version, the sign-bit flip gives an unsigned compare, and when al is below
        // bl, diff + other wraps back into range modulo 2^64.
        int compare = Long.compare(al ^ Long.MIN_VALUE, bl ^ Long.MIN_VALUE);
        long diff = al - bl;
        return compare < 0
            ? diff + other
            : diff;
    }

    /**
     * Convert, request-parameter, response and null-pointer failures are shown as a tip through
     * onError. Every other throwable is only logged: the state view already shows it.
     */
    public void onStateError(Throwable e, View view) {
        // 这些异常弹出提示，其余只记录日志（缺省页已展示错误）
        if (e instanceof ConvertException ||
            e instanceof RequestParamsException ||
            e instanceof ResponseException ||
            e instanceof NullPointerException) {
            // onError also logs e, so every throwable that reaches this method gets logged, and
            // only these four types also produce a toast.
            onError(e);
        } else {
            LogCat.e(e);
        }
    }

    /**
     * Converts a Java value into what a Rhino script sees; staticType may be null, in which case
     * only the runtime class decides.
     */
    public Object wrap(org.mozilla.javascript.Context javaScriptContext, Scriptable scope, Object javaObject, Class staticType) {
        // null, Undefined.instance and objects that are already a Scriptable are returned unchanged.
        if (javaObject == null || javaObject == Undefined.instance || javaObject instanceof Scriptable) {
            return javaObject;
        }
        // For primitive static types the boxed value is handed back as is, with two exceptions
        // below.
        if (staticType != null && staticType.isPrimitive()) {
            if (staticType == Void.TYPE)
                return Undefined.instance;
            // javaObject must then be a Character, otherwise the cast throws ClassCastException.
            if (staticType == Character.TYPE)
                return Integer.valueOf(((Character) javaObject).charValue());
            return javaObject;
        }
        // Arrays are matched before the List and Map checks, so they always get an array wrapper.
        if (javaObject.getClass().isArray()) {
            return new NativeJavaArray(scope, javaObject);
        }
        return wrapNativeObject(scope, javaObject, staticType);
    }

    /**
     * javaObject must be non-null because getClass is called on it; wrap filters out null before
     * calling here.
     */
    public Scriptable wrapNativeObject(Scriptable scope, Object javaObject, Class staticType) {
        // List is tested before Map, so an object implementing both is wrapped as a list.
        if (List.class.isAssignableFrom(javaObject.getClass())) {
            return new NativeJavaList(scope, javaObject);
        }
        if (Map.class.isAssignableFrom(javaObject.getClass())) {
            return new NativeJavaMap(scope, javaObject);
        }
        return new NativeJavaObject(scope, javaObject, staticType);
    }

    /**
     * Branches are taken in order and the first instanceof that matches wins, so a type listed
     * earlier takes precedence over any of its subclasses listed later; anything that is not a
     * NetException or one of the listed types falls through to the generic text.
     */
    public void onError(Throwable e) {
        String text = null;
        if (e instanceof UnknownHostException) {
            text = App.getContext().getString(R.string.net_host_error);
        } else if (e instanceof URLParseException) {
            text = App.getContext().getString(R.string.net_url_error);
        } else if (e instanceof NetConnectException) {
            text = App.getContext().getString(R.string.net_connect_error);
        } else if (e instanceof NetSocketTimeoutException) {
            // The exception message is passed as a format argument to the timeout string.
            text = App.getContext().getString(R.string.net_connect_timeout_error, e.getMessage());
        } else if (e instanceof DownloadFileException) {
            text = App.getContext().getString(R.string.net_download_error);
        } else if (e instanceof ConvertException) {
            text = App.getContext().getString(R.string.net_parse_error);
        } else if (e instanceof RequestParamsException) {
            text = App.getContext().getString(R.string.net_request_error);
        } else if (e instanceof ServerResponseException) {
            text = App.getContext().getString(R.string.net_server_error);
        } else if (e instanceof NullPointerException) {
            text = App.getContext().getString(R.string.net_null_error);
        } else if (e instanceof NoCacheException) {
            text = App.getContext().getString(R.string.net_no_cache_error);
        } else if (e instanceof ResponseException) {
            // The server-side message is shown verbatim instead of a resource string, so a null
            // message leaves text null.
            text = e.getMessage();
        } else if (e instanceof HttpFailureException) {
            text = App.getContext().getString(R.string.request_failure);
        } else if (e instanceof NetException) {
            text = App.getContext().getString(R.string.net_error);
        } else {
            text = App.getContext().getString(R.string.net_other_error);
        }
        // Logging happens before the toast for every branch, including the final fallback.
        LogCat.e(e);
        TipUtils.toast(text);
    }

    /**
     * Each getter from here down returns a styleable index into the ShapeEditText attribute array,
     * not the attribute value itself; a caller reads the value through TypedArray using this
     * index.
     */
    public int getEndColor() {
        return R$styleable.ShapeEditText_shape_endColor;
    }

    public int getGradientRadius() {
        return R$styleable.ShapeEditText_shape_gradientRadius;
    }

    public int getThickness() {
        return R$styleable.ShapeEditText_shape_thickness;
    }

    public int getUseLevel() {
        return R$styleable.ShapeEditText_shape_useLevel;
    }

    public int getTextFocusedColor() {
        return R$styleable.ShapeEditText_shape_textFocusedColor;
    }

    public int getStrokeEndColor() {
        return R$styleable.ShapeEditText_shape_strokeEndColor;
    }

    public int getShadowOffsetY() {
        return R$styleable.ShapeEditText_shape_shadowOffsetY;
    }

    public int getShadowOffsetX() {
        return R$styleable.ShapeEditText_shape_shadowOffsetX;
    }

    public int getStrokePressedColor() {
        return R$styleable.ShapeEditText_shape_strokePressedColor;
    }

    public int getInnerRadiusRatio() {
        return R$styleable.ShapeEditText_shape_innerRadiusRatio;
    }

    public int getInnerRadius() {
        return R$styleable.ShapeEditText_shape_innerRadius;
    }

    public int getCenterX() {
        return R$styleable.ShapeEditText_shape_centerX;
    }

    public int getBottomLeftRadius() {
        return R$styleable.ShapeEditText_shape_bottomLeftRadius;
    }

    public int getCenterY() {
        return R$styleable.ShapeEditText_shape_centerY;
    }

    public int getTextColor() {
        return R$styleable.ShapeEditText_shape_textColor;
    }

    public int getSolidPressedColor() {
        return R$styleable.ShapeEditText_shape_solidPressedColor;
    }

    public int getThicknessRatio() {
        return R$styleable.ShapeEditText_shape_thicknessRatio;
    }

    public int getTextEndColor() {
        return R$styleable.ShapeEditText_shape_textEndColor;
    }

    public int getTextSelectedColor() {
        return R$styleable.ShapeEditText_shape_textSelectedColor;
    }

    public int getTextStrokeSize() {
        return R$styleable.ShapeEditText_shape_textStrokeSize;
    }

    public int getSolidColor() {
        return R$styleable.ShapeEditText_shape_solidColor;
    }

    public int getStrokeDisabledColor() {
        return R$styleable.ShapeEditText_shape_strokeDisabledColor;
    }

    public int getStartColor() {
        return R$styleable.ShapeEditText_shape_startColor;
    }

    public int getLineGravity() {
        return R$styleable.ShapeEditText_shape_lineGravity;
    }

    public int getTextDisabledColor() {
        return R$styleable.ShapeEditText_shape_textDisabledColor;
    }

    public int getShadowSize() {
        return R$styleable.ShapeEditText_shape_shadowSize;
    }

    public int getStrokeCenterColor() {
        return R$styleable.ShapeEditText_shape_strokeCenterColor;
    }

    public int getTextGradientOrientation() {
        return R$styleable.ShapeEditText_shape_textGradientOrientation;
    }

    public int getTextStartColor() {
        return R$styleable.ShapeEditText_shape_textStartColor;
    }

    public int getDashWidth() {
        return R$styleable.ShapeEditText_shape_dashWidth;
    }

    public int getStrokeSelectedColor() {
        return R$styleable.ShapeEditText_shape_strokeSelectedColor;
    }

    public int getShadowColor() {
        return R$styleable.ShapeEditText_shape_shadowColor;
    }

    public int getShape() {
        return R$styleable.ShapeEditText_shape;
    }

    public int getAngle() {
        return R$styleable.ShapeEditText_shape_angle;
    }

    public int getGradientType() {
        return R$styleable.ShapeEditText_shape_gradientType;
    }

    /**
     * Like the other getters, getWidth and getHeight return attribute indices, not sizes of any
     * view.
     */
    public int getWidth() {
        return R$styleable.ShapeEditText_shape_width;
    }

    public int getSolidDisabledColor() {
        return R$styleable.ShapeEditText_shape_solidDisabledColor;
    }

    public int getDashGap() {
        return R$styleable.ShapeEditText_shape_dashGap;
    }

    public int getStrokeStartColor() {
        return R$styleable.ShapeEditText_shape_strokeStartColor;
    }

    public int getSolidFocusedColor() {
        return R$styleable.ShapeEditText_shape_solidFocusedColor;
    }

    public int getTextPressedColor() {
        return R$styleable.ShapeEditText_shape_textPressedColor;
    }

    public int getTextCenterColor() {
        return R$styleable.ShapeEditText_shape_textCenterColor;
    }

    public int getCenterColor() {
        return R$styleable.ShapeEditText_shape_centerColor;
    }

    public int getTopRightRadius() {
        return R$styleable.ShapeEditText_shape_topRightRadius;
    }

    public int getStrokeWidth() {
        return R$styleable.ShapeEditText_shape_strokeWidth;
    }

    public int getHeight() {
        return R$styleable.ShapeEditText_shape_height;
    }

    public int getStrokeFocusedColor() {
        return R$styleable.ShapeEditText_shape_strokeFocusedColor;
    }

    public int getTopLeftRadius() {
        return R$styleable.ShapeEditText_shape_topLeftRadius;
    }

    public int getBottomRightRadius() {
        return R$styleable.ShapeEditText_shape_bottomRightRadius;
    }

    public int getRadius() {
        return R$styleable.ShapeEditText_shape_radius;
    }

    public int getStrokeColor() {
        return R$styleable.ShapeEditText_shape_strokeColor;
    }

    public int getSolidSelectedColor() {
        return R$styleable.ShapeEditText_shape_solidSelectedColor;
    }

    public int getTextStrokeColor() {
        return R$styleable.ShapeEditText_shape_textStrokeColor;
    }

    /**
     * Each call returns a new empty TreeMap with natural ordering, so keys put into it must be
     * mutually Comparable and a null key throws NullPointerException.
     */
    @Override
    public Object construct() {
        TreeMap<Object, Object> map = new TreeMap<Object, Object>();
        return map;
    }

}

/*
 * Runtime checks behind Kotlin-style casts. Mutability of lists is judged by the CollectionMarker
 * and MutableListMarker marker interfaces. Functions are judged by their arity, taken from
 * FunctionBase or from the FunctionN interface they implement. Any failure goes through
 * throwCastError, which builds a ClassCastException of the form "X cannot be cast to Y". That
 * exception and the ClassCastException from a failed List cast both go through
 * Intrinsics.sanitizeStackTrace with this class's name, so their traces begin at the caller.
 */
package app.intrinsics;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;

import collections.CollectionMarker;
import collections.MutableListMarker;

public final class TypeIntrinsicsKt {
    /**
     * A List that carries CollectionMarker without MutableListMarker is rejected even though the
     * plain cast would succeed. A java.util.ArrayList has neither marker and passes. Null also
     * passes and is returned as null.
     */
    public static List castToMutableList(Object _this) {
        if (_this instanceof CollectionMarker && (!(_this instanceof MutableListMarker))) {
            // throwCastError always throws, so a rejected object never reaches the cast below.
            throwCastError(_this, "kotlin.collections.MutableList");
        }

        try {
            return (List) _this;
        } catch (ClassCastException e) {
            // Objects that are not Lists fail the cast here, and this class's frames are trimmed
            // from the resulting exception.
            throw Intrinsics.sanitizeStackTrace(e, TypeIntrinsicsKt.class.getName());
        }

    }

    public static boolean isMutableList(Object _this) {
        // A plain List gives true, and so does a List with both markers. A List with only
        // CollectionMarker gives false, as do non-Lists and null.
        return _this instanceof List && (!(_this instanceof CollectionMarker) || _this instanceof MutableListMarker);
    }

    // null passes through unchanged
    public static Object castToFunction(Object _this, int arity) {
        // For example, passing a Function2 with arity 1 throws "… cannot be cast to
        // kotlin.jvm.functions.Function1".
        if (_this != null && (!(_this instanceof Function) || getArity(_this) != arity)) {
            throwCastError(_this, "kotlin.jvm.functions.Function" + arity);
        }

        return _this;
    }

    /**
     * FunctionBase is checked first, so its reported arity wins over any FunctionN interface it
     * implements. Otherwise the lowest matching interface from 0 to 22 decides, and -1 means none
     * matched.
     */
    private static int getArity(Object _this) {
        return _this instanceof FunctionBase ? ((FunctionBase) _this).getArity() :
                _this instanceof Function0 ? 0 :
                        _this instanceof Function1 ? 1 :
                                _this instanceof Function2 ? 2 :
                                        _this instanceof Function3 ? 3 :
                                                _this instanceof Function4 ? 4 :
                                                        _this instanceof Function5 ? 5 :
                                                                _this instanceof Function6 ? 6 :
                                                                        _this instanceof Function7 ? 7 :
                                                                                _this instanceof Function8 ? 8 :
                                                                                        _this instanceof Function9 ? 9 :
                                                                                                _this instanceof Function10 ? 10 :
                                                                                                        _this instanceof Function11 ? 11 :
                                                                                                                _this instanceof Function12 ? 12 :
                                                                                                                        _this instanceof Function13 ? 13 :
                                                                                                                                _this instanceof Function14 ? 14 :
                                                                                                                                        _this instanceof Function15 ? 15 :
                                                                                                                                                _this instanceof Function16 ? 16 :
                                                                                                                                                        _this instanceof Function17 ? 17 :
                                                                                                                                                                _this instanceof Function18 ? 18 :
                                                                                                                                                                        _this instanceof Function19 ? 19 :
                                                                                                                                                                                _this instanceof Function20 ? 20 :
                                                                                                                                                                                        _this instanceof Function21 ? 21 :
                                                                                                                                                                                                _this instanceof Function22 ? 22 : -1;
    }

    /**
     * Null is reported by the word "null", as in "null cannot be cast to
     * kotlin.collections.MutableList". This method never returns normally.
     */
    public static void throwCastError(Object _this, String _fqName) {
        String _name = _this == null ? "null" : _this.getClass().getName();
        throw Intrinsics.sanitizeStackTrace(new ClassCastException(_name + " cannot be cast to " + _fqName), TypeIntrinsicsKt.class.getName());
    }
}

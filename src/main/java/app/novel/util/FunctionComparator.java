/*
 * Adapts a two-argument Kotlin function to a raw Comparator: compare invokes it with both objects
 * and converts the returned Number to an int.
 */
package app.novel.util;


import java.util.Comparator;

import kotlin.jvm.functions.Function2;

import java.util.Objects;

public final class FunctionComparator implements Comparator {
    public final Function2 comparator;

    public FunctionComparator(Function2 comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Function2 tmp0 = comparator;
        Objects.requireNonNull(tmp0, "$tmp0");
        return ((Number) tmp0.invoke(obj, obj2)).intValue();
    }
}

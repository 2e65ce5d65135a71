/*
 * Interface with a single method returning a Kotlin Function of any type.
 */
package app.intrinsics;

import kotlin.Function;
import kotlin.SinceKotlin;

@SinceKotlin(version = "1.4")
public interface FunctionDelegate {
    Function<?> getFunctionDelegate();
}

package util

/** The JVM system property [name] as an Int in [min]..[max], or [default] when unset. */
fun systemProp(name: String, default: Int, min: Int, max: Int): Int =
    (System.getProperty(name)?.toIntOrNull() ?: default).also { require(it in min..max) { "System property '$name' should be in $min..$max, but is '$it'" } }

// Stand-in for Net (com.drake.net, not served by any registry): how a request uses the response cache.
package com.drake.net.cache

enum class CacheMode {
    /** Only the cache; NoCacheException when absent. */
    READ,
    /** Network, and a successful response is written to the cache. */
    WRITE,
    /** The cache if present, else network (written). */
    READ_THEN_REQUEST,
    /** Network (written); the cache when the request fails. */
    REQUEST_THEN_READ
}

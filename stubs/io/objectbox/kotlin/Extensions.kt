// Stand-in for objectbox-kotlin (io.objectbox:objectbox-kotlin): the query { } builder extension.
package io.objectbox.kotlin

import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

inline fun <T> Box<T>.query(block: QueryBuilder<T>.() -> Unit): Query<T> = query().apply(block).build()

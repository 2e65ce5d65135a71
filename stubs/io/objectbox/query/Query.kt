// Stand-in for ObjectBox queries (io.objectbox:objectbox-java; its JVM native library is x86_64-only):
// conditions and orders are evaluated on the stored property values of the box's entities.
package io.objectbox.query

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import io.objectbox.Box
import io.objectbox.Property

class QueryBuilder<T> internal constructor(private val box: Box<T>) {
    enum class StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    private val conditions = ArrayList<(JsonObject) -> Boolean>()
    private var order: Comparator<JsonObject>? = null

    private fun where(property: Property<T>, test: (JsonPrimitive) -> Boolean) =
        apply { conditions += { (it[property.name] as? JsonPrimitive)?.let(test) == true } }

    fun equal(property: Property<T>, value: String?, order: StringOrder) =
        where(property) { it.isString && it.asString.equals(value, order == StringOrder.CASE_INSENSITIVE) }
    fun equal(property: Property<T>, value: Long) = where(property) { it.isNumber && it.asLong == value }
    fun equal(property: Property<T>, value: Boolean) = where(property) { it.isBoolean && it.asBoolean == value }

    fun orderDesc(property: Property<T>) = apply {
        val desc = Comparator<JsonObject> { a, b -> compareValues(key(b[property.name]), key(a[property.name])) }
        order = order?.thenComparing(desc) ?: desc
    }

    private fun key(e: JsonElement?): Comparable<*>? = (e as? JsonPrimitive)?.run { if (isNumber) asDouble else if (isBoolean) asBoolean else asString }

    fun build() = Query(box, conditions.toList(), order)
}

class Query<T> internal constructor(
    private val box: Box<T>,
    private val conditions: List<(JsonObject) -> Boolean>,
    private val order: Comparator<JsonObject>?,
) {
    /** Matches in order (by id unless ordered); skips [offset], keeps at most [limit] (0 = all). */
    fun find(offset: Long, limit: Long): List<T> = box.select({ o -> conditions.all { it(o) } }, order, offset, limit)
    fun find() = find(0, 0)
    fun findFirst(): T? = find(0, 1).firstOrNull()
}

// Stand-in for ObjectBox relations (io.objectbox:objectbox-java; its JVM native library is x86_64-only):
// ToOne keeps a target id and resolves it through the store; ToMany here is the backlink side of a ToOne
// in the target entity, loaded on first use and applied (targets re-pointed and put) when its source is put.
package io.objectbox.relation

import io.objectbox.BoxStore
import io.objectbox.Ids

/** Relation [name] (a field) from SOURCE to TARGET; [backlink] is the target's ToOne field for a ToMany. */
class RelationInfo<SOURCE, TARGET>(
    @JvmField val sourceClass: Class<SOURCE>,
    @JvmField val targetClass: Class<TARGET>,
    @JvmField val name: String,
    @JvmField val backlink: String? = null,
) {
    internal val field by lazy { sourceClass.getDeclaredField(name).apply { isAccessible = true } }
    internal val backlinkField by lazy { targetClass.getDeclaredField(backlink!!).apply { isAccessible = true } }
}

class ToOne<TARGET>(@Transient private val entity: Any, @Transient private val relationInfo: RelationInfo<*, TARGET>) {
    @Transient internal var store: BoxStore? = null
    @Transient internal var cached: Any? = null
    @Transient var targetId = 0L

    @Suppress("UNCHECKED_CAST")
    var target: TARGET
        get() {
            if (cached == null && targetId != 0L) cached = store?.boxFor(relationInfo.targetClass)?.get(targetId)
            return cached as TARGET
        }
        set(value) {
            cached = value
            targetId = if (value == null) 0L else Ids.of(value)
        }
}

class ToMany<TARGET>(@Transient private val entity: Any, @Transient private val relationInfo: RelationInfo<*, TARGET>) : AbstractMutableList<TARGET>() {
    @Transient internal var store: BoxStore? = null
    @Transient private var list: MutableList<TARGET>? = null
    @Transient private var changed = false

    private fun items(): MutableList<TARGET> = list ?: run {
        val id = Ids.of(entity)
        val s = store
        (if (s == null || id == 0L) ArrayList() else s.boxFor(relationInfo.targetClass).backlinked(relationInfo.backlink + "Id", id)).also { list = it }
    }

    override val size get() = items().size
    override fun get(index: Int) = items()[index]
    override fun set(index: Int, element: TARGET) = items().set(index, element).also { changed = true }
    override fun add(index: Int, element: TARGET) = items().add(index, element).also { changed = true }
    override fun removeAt(index: Int) = items().removeAt(index).also { changed = true }

    /** Points each target's backlink ToOne at the source and puts it; targets dropped from the list are unlinked. */
    @Suppress("UNCHECKED_CAST")
    internal fun applyChanges(s: BoxStore, sourceId: Long) {
        val l = list?.takeIf { changed } ?: return
        val box = s.boxFor(relationInfo.targetClass)
        box.unlink(relationInfo.backlink + "Id", sourceId, l.mapTo(HashSet()) { Ids.of(it as Any) })
        for (t in l) {
            s.attach(t as Any)
            (relationInfo.backlinkField.get(t) as ToOne<Any>).target = entity
            box.putOne(t)
        }
        changed = false
    }
}

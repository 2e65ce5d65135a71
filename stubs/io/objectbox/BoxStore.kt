// Stand-in for ObjectBox's BoxStore/BoxStoreBuilder/Box/Property/EntityInfo (io.objectbox:objectbox-java;
// its JVM native library is x86_64-only): each box keeps its entities as JSON rows in memory and in one
// JSON file per box in the store directory, so a new store on the same directory sees the same data.
package io.objectbox

import android.content.Context
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.query.QueryBuilder
import io.objectbox.relation.RelationInfo
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.io.File
import java.lang.reflect.Field
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

/** A generated meta class (`Xxx_`): the entity class and its relations. */
interface EntityInfo<T> {
    val entityClass: Class<T>
    val relations: List<RelationInfo<*, *>> get() = emptyList()
}

/** A stored property of ENTITY, named as its field. */
class Property<ENTITY>(@JvmField val name: String)

class BoxStoreBuilder(private val entities: List<EntityInfo<*>>) {
    private var context: Context? = null
    fun androidContext(context: Any): BoxStoreBuilder = apply { this.context = context as Context }
    /**
     * This stub allows a second store on a directory that is still open, whereas ObjectBox throws
     * in that case.
     */
    fun build() = BoxStore(File(context?.filesDir, "objectbox/objectbox"), entities)
}

class BoxStore internal constructor(internal val directory: File, entities: List<EntityInfo<*>>) {
    private val relations = entities.associate { it.entityClass to it.relations }
    private val boxes = HashMap<Class<*>, Box<*>>()
    internal val dirty = LinkedHashSet<Box<*>>()
    internal val gson = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes) = f.getAnnotation(Transient::class.java) != null ||
            f.declaredClass == ToOne::class.java || f.declaredClass == ToMany::class.java || f.declaredClass == BoxStore::class.java
        override fun shouldSkipClass(c: Class<*>) = false
    }).create()

    @Suppress("UNCHECKED_CAST")
    fun <T> boxFor(entityClass: Class<T>): Box<T> = synchronized(this) { boxes.getOrPut(entityClass) { Box(this, entityClass) } as Box<T> }

    internal fun relationsOf(c: Class<*>) = relations[c].orEmpty()

    /** Gives the entity's relation fields (also uninitialized lateinit ones) their ToOne/ToMany bound to this store. */
    internal fun attach(e: Any) {
        for (r in relationsOf(e.javaClass)) {
            val v = r.field.get(e) ?: (if (r.backlink == null) ToOne(e, r) else ToMany(e, r)).also { r.field.set(e, it) }
            if (v is ToOne<*>) v.store = this else (v as ToMany<*>).store = this
        }
    }

    internal fun flush() {
        dirty.forEach { it.save() }
        dirty.clear()
    }
}

internal object Ids {
    private val fields = ConcurrentHashMap<Class<*>, Field>()
    fun field(c: Class<*>): Field = fields.getOrPut(c) { c.declaredFields.first { it.isAnnotationPresent(Id::class.java) }.apply { isAccessible = true } }
    fun of(e: Any) = field(e.javaClass).getLong(e)
}

class Box<T> internal constructor(private val store: BoxStore, private val entityClass: Class<T>) {
    private val file = File(store.directory, entityClass.simpleName + ".json")
    private val idField = Ids.field(entityClass)
    private val rows = TreeMap<Long, JsonObject>()
    private var nextId = 1L

    init {
        if (file.exists()) JsonParser.parseString(file.readText()).asJsonObject.let { o ->
            nextId = o["nextId"].asLong
            o["rows"].asJsonArray.forEach { rows[it.asJsonObject[idField.name].asLong] = it.asJsonObject }
        }
    }

    fun get(id: Long): T? = synchronized(store) { rows[id]?.let(::load) }
    val all: List<T> get() = synchronized(store) { rows.values.map(::load) }
    fun put(entity: T): Long = synchronized(store) { putOne(entity).also { store.flush() } }
    fun put(entities: Collection<T>) = synchronized(store) { entities.forEach(::putOne); store.flush() }
    fun remove(id: Long): Boolean = synchronized(store) { (rows.remove(id) != null).also { changed(); store.flush() } }
    fun remove(entities: Collection<T>) = synchronized(store) { entities.forEach { rows.remove(Ids.of(it!!)) }; changed(); store.flush() }
    fun removeAll() = synchronized(store) { rows.clear(); changed(); store.flush() }
    fun query() = QueryBuilder(this)

    internal fun select(where: (JsonObject) -> Boolean, order: Comparator<JsonObject>?, offset: Long, limit: Long): List<T> = synchronized(store) {
        var found = rows.values.filter(where)
        if (order != null) found = found.sortedWith(order)
        found.drop(offset.toInt()).let { if (limit > 0) it.take(limit.toInt()) else it }.map(::load)
    }

    /** Entities whose ToOne stored under [key] points at [id]. */
    internal fun backlinked(key: String, id: Long): MutableList<T> = synchronized(store) {
        rows.values.filter { it[key]?.asLong == id }.mapTo(ArrayList(), ::load)
    }

    /** Clears the ToOne stored under [key] of entities pointing at [id] that are not in [keep]. */
    internal fun unlink(key: String, id: Long, keep: Set<Long>) =
        rows.forEach { (rowId, o) -> if (rowId !in keep && o[key]?.asLong == id) o.addProperty(key, 0L).also { changed() } }

    @Suppress("UNCHECKED_CAST")
    internal fun putOne(entity: T): Long {
        val e = entity as Any
        var id = idField.getLong(e)
        // This stub accepts any non-zero id and moves nextId past it, whereas ObjectBox rejects
        // ids it did not assign unless the @Id is marked assignable.
        if (id == 0L) id = nextId++.also { idField.setLong(e, it) } else if (id >= nextId) nextId = id + 1
        store.attach(e)
        val json = store.gson.toJsonTree(e).asJsonObject
        val relations = store.relationsOf(entityClass)
        for (r in relations) if (r.backlink == null) {
            val one = r.field.get(e) as ToOne<Any>
            one.cached?.let { t -> one.targetId = if (Ids.of(t) == 0L) store.boxFor(t.javaClass).putOne(t) else Ids.of(t) }
            json.addProperty(r.name + "Id", one.targetId)
        }
        rows[id] = json
        changed()
        for (r in relations) if (r.backlink != null) (r.field.get(e) as ToMany<Any>).applyChanges(store, id)
        return id
    }

    @Suppress("UNCHECKED_CAST")
    private fun load(json: JsonObject): T = store.gson.fromJson(json, entityClass).also { e ->
        store.attach(e as Any)
        for (r in store.relationsOf(entityClass)) if (r.backlink == null) (r.field.get(e) as ToOne<Any>).targetId = json[r.name + "Id"]?.asLong ?: 0L
    }

    private fun changed() { store.dirty += this }

    internal fun save() {
        file.parentFile?.mkdirs()
        file.writeText(JsonObject().apply {
            addProperty("nextId", nextId)
            add("rows", JsonArray().apply { rows.values.forEach(::add) })
        }.toString())
    }
}

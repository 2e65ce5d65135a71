// Stand-in for ObjectBox annotations (io.objectbox:objectbox-java; its JVM native library is x86_64-only):
// the entity markers the stand-in store reads by reflection.
package io.objectbox.annotation

@Target(AnnotationTarget.CLASS) annotation class Entity

/** The Long id field: 0 means new, the box assigns the next id on put. */
@Target(AnnotationTarget.FIELD) annotation class Id(val assignable: Boolean = false)

@Target(AnnotationTarget.FIELD) annotation class Index

/** The field is not stored. */
@Target(AnnotationTarget.FIELD) annotation class Transient

/** The ToMany is the reverse of a ToOne in the target entity. */
@Target(AnnotationTarget.FIELD) annotation class Backlink(val to: String = "")

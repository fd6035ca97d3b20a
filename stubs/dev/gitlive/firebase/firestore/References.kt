// Stand-in for dev.gitlive.firebase Firestore references and queries over the in-process store; not the real SDK.
package dev.gitlive.firebase.firestore

import dev.gitlive.firebase.randomId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.serializer

/**
 * Documents of one collection, ordered by the orderBy fields (ascending, ties by id; documents lacking such a
 * field are left out, as on the server), or by id when there is none, and cut to the limit.
 */
open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val collectionPath: String,
    internal val orderFields: List<String> = emptyList(),
    internal val limitCount: Long? = null,
) {
    /**
     * Any value is kept here; real Firestore throws for a limit below 1.
     */
    fun limit(limit: Number): Query = Query(db, collectionPath, orderFields, limit.toLong())

    /** The current result at once, then again whenever it changes. */
    val snapshots: Flow<QuerySnapshot>
        get() = db.version
            .map { execute() }
            .distinctUntilChanged { old, new -> old.contents() == new.contents() }

    suspend fun get(): QuerySnapshot = execute()

    private fun execute(): QuerySnapshot {
        val ordering = orderFields.fold(Comparator<Map.Entry<String, JsonObject>> { _, _ -> 0 }) { order, field ->
            order.then { a, b -> compareFieldValues(a.value.getValue(field), b.value.getValue(field)) }
        }.thenBy { it.key }
        val documents = db.readAll(collectionPath).entries
            .filter { (_, document) -> orderFields.all { it in document } }
            .sortedWith(ordering)
            .take(limitCount?.toInt() ?: Int.MAX_VALUE)
            .map { (id, document) -> DocumentSnapshot(id, document) }
        return QuerySnapshot(documents)
    }

    private fun QuerySnapshot.contents() = documents.map { it.id to it.json }
}

fun Query.orderBy(field: String): Query = Query(db, collectionPath, orderFields + field, limitCount)

class CollectionReference internal constructor(db: FirebaseFirestore, collectionPath: String) :
    Query(db, collectionPath) {

    // A slashed path stays one id here; real Firestore reads it as subcollection segments.
    fun document(documentPath: String): DocumentReference = DocumentReference(db, collectionPath, documentPath)

    /** Stores [data] under a new random id. */
    suspend inline fun <reified T : Any> add(data: T): DocumentReference = addDocument(encodeDocument(serializer<T>(), data))

    @PublishedApi
    internal fun addDocument(document: JsonObject): DocumentReference {
        val reference = document(randomId(20))
        reference.setDocument(document)
        return reference
    }
}

class DocumentReference internal constructor(
    private val db: FirebaseFirestore,
    private val collectionPath: String,
    private val id: String,
) {
    /** Replaces the whole document with [data]. */
    suspend inline fun <reified T : Any> set(data: T) = setDocument(encodeDocument(serializer<T>(), data))

    @PublishedApi
    internal fun setDocument(document: JsonObject) = db.write(collectionPath, id) { document }

    suspend fun get(): DocumentSnapshot = read()

    /** The current document at once, then again whenever it changes (exists == false while it is absent). */
    val snapshots: Flow<DocumentSnapshot>
        get() = db.version
            .map { read() }
            .distinctUntilChanged { old, new -> old.json == new.json }

    suspend fun delete() = db.write(collectionPath, id) { null }

    /** Sets top-level fields (a dotted name is one field here); fails with NOT_FOUND when the document is absent. */
    suspend fun updateFields(vararg fieldsAndValues: Pair<String, Any?>) {
        val changes = fieldsAndValues.map { (field, value) ->
            field to (value as? FieldValue ?: FieldValue.replace(encodeValue(value)))
        }
        db.write(collectionPath, id) { document ->
            document ?: throw FirebaseFirestoreException("NOT_FOUND: No document to update: $collectionPath/$id")
            val fields = document.toMutableMap()
            for ((field, change) in changes) fields[field] = change.applyTo(fields[field])
            JsonObject(fields)
        }
    }

    private fun read() = DocumentSnapshot(id, db.read(collectionPath, id))
}

/** Firestore's order of values: null, booleans, numbers, strings, then arrays and maps (by their text). */
private fun compareFieldValues(a: JsonElement, b: JsonElement): Int {
    val rank = kindRank(a)
    if (rank != kindRank(b)) return rank.compareTo(kindRank(b))
    // Arrays and maps compare by their JSON text here, not element by element as in Firestore, so
    // [10] sorts before [9].
    return when (rank) {
        1 -> a.jsonPrimitive.boolean.compareTo(b.jsonPrimitive.boolean)
        2 -> compareNumbers(a.jsonPrimitive, b.jsonPrimitive)
        3 -> a.jsonPrimitive.content.compareTo(b.jsonPrimitive.content)
        else -> a.toString().compareTo(b.toString())
    }
}

private fun compareNumbers(a: JsonPrimitive, b: JsonPrimitive): Int {
    val longA = a.longOrNull
    val longB = b.longOrNull
    if (longA != null && longB != null) return longA.compareTo(longB)
    return a.double.compareTo(b.double)
}

private fun kindRank(value: JsonElement): Int = when {
    value is JsonNull -> 0
    value is JsonArray -> 4
    value is JsonObject -> 5
    value.jsonPrimitive.isString -> 3
    value.jsonPrimitive.booleanOrNull != null -> 1
    else -> 2
}

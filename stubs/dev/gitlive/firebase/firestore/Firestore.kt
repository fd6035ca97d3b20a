// Stand-in for dev.gitlive.firebase Firestore: an in-process document store shared by every caller, documents kept
// as kotlinx-serialization JSON; not the real SDK.
package dev.gitlive.firebase.firestore

import dev.gitlive.firebase.Firebase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.instance

/** The one store of the process: collection path -> document id -> document. */
class FirebaseFirestore private constructor() {
    private val lock = Any()
    /**
     * This is held in memory only, so nothing outlives the process, unlike real Firestore with its
     * server.
     */
    private val collections = HashMap<String, HashMap<String, JsonObject>>()
    private val changes = MutableStateFlow(0L)

    /** Counts the writes so far; snapshot flows re-read the store each time it moves. */
    internal val version: StateFlow<Long> = changes

    /**
     * Any path is accepted here; real Firestore throws for a collection path with an even number
     * of segments.
     */
    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun read(collectionPath: String, id: String): JsonObject? =
        synchronized(lock) { collections[collectionPath]?.get(id) }

    internal fun readAll(collectionPath: String): Map<String, JsonObject> =
        synchronized(lock) { collections[collectionPath].orEmpty().toMap() }

    /** Replaces one document by [change] of its current value (null: absent); a null result deletes it. */
    internal fun write(collectionPath: String, id: String, change: (JsonObject?) -> JsonObject?) {
        synchronized(lock) {
            val documents = collections.getOrPut(collectionPath) { HashMap() }
            val updated = change(documents[id])
            if (updated == null) documents.remove(id) else documents[id] = updated
            changes.value += 1
        }
    }

    internal companion object {
        val instance = FirebaseFirestore()
    }
}

/** Thrown where the server would refuse a write, e.g. an update of a missing document. */
class FirebaseFirestoreException(message: String) : Exception(message)

@PublishedApi
internal val firestoreJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

@PublishedApi
internal fun <T> encodeDocument(serializer: SerializationStrategy<T>, data: T): JsonObject =
    firestoreJson.encodeToJsonElement(serializer, data) as? JsonObject
        ?: throw IllegalArgumentException("A document must be an object, not $data")

/** Encodes a field value known only at run time: plain values directly, others by their class's serializer. */
internal fun encodeValue(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Collection<*> -> JsonArray(value.map(::encodeValue))
    is Array<*> -> JsonArray(value.map(::encodeValue))
    is Map<*, *> -> JsonObject(value.entries.associate { (key, item) -> key.toString() to encodeValue(item) })
    is FieldValue -> throw IllegalArgumentException("FieldValue is only allowed as a field of updateFields")
    is Enum<*> -> firestoreJson.encodeToJsonElement(serializer(value.declaringJavaClass), value)
    else -> firestoreJson.encodeToJsonElement(serializer(value::class.java), value)
}

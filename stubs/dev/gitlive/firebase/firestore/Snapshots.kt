// Stand-in for dev.gitlive.firebase Firestore snapshots: read-only views of the in-process store; not the real SDK.
package dev.gitlive.firebase.firestore

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

/** The store keeps no server timestamps, so every behaviour reads the same. */
enum class ServerTimestampBehavior { ESTIMATE, NONE, PREVIOUS }

class DocumentSnapshot @PublishedApi internal constructor(
    val id: String,
    @PublishedApi internal val json: JsonObject?,
) {
    val exists: Boolean
        get() = json != null

    /** Decodes the document; unknown keys are skipped, a missing document throws. */
    inline fun <reified T : Any> data(serverTimestampBehavior: ServerTimestampBehavior = ServerTimestampBehavior.NONE): T =
        firestoreJson.decodeFromJsonElement(
            serializer<T>(),
            json ?: throw IllegalStateException("Document $id does not exist (timestamps: $serverTimestampBehavior)"),
        )
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

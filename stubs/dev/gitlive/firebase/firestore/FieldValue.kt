// Stand-in for dev.gitlive.firebase FieldValue: field changes applied by the in-process store; not the real SDK.
package dev.gitlive.firebase.firestore

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/** A change to one field, given its current value (null when the field is absent). */
class FieldValue private constructor(private val change: (JsonElement?) -> JsonElement) {
    internal fun applyTo(current: JsonElement?): JsonElement = change(current)

    companion object {
        /** Appends to the field's array those elements not already in it; a field that is no array becomes one. */
        fun arrayUnion(vararg elements: Any): FieldValue {
            val added = elements.map(::encodeValue).distinct()
            return FieldValue { current ->
                val existing = current as? JsonArray ?: JsonArray(emptyList())
                JsonArray(existing + added.filterNot { it in existing })
            }
        }

        internal fun replace(value: JsonElement): FieldValue = FieldValue { value }
    }
}

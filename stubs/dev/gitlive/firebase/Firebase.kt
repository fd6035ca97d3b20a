// Stand-in for dev.gitlive.firebase Firebase: the entry object that auth and firestore hang off; not the real SDK.
package dev.gitlive.firebase

object Firebase

private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

/** A random id of letters and digits, as used for user ids and auto document ids. */
internal fun randomId(length: Int): String = (1..length).map { ID_CHARS.random() }.joinToString("")

// Stand-in for dev.gitlive.firebase auth: one process-wide user, anonymous sign-in gives a random uid; not the real SDK.
package dev.gitlive.firebase.auth

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.randomId

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.instance

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Signs in with a new random uid, or keeps the user already signed in. */
    suspend fun signInAnonymously(): AuthResult {
        val user = synchronized(this) {
            // Kept in memory only; real Firebase Auth persists the user across restarts.
            currentUser ?: FirebaseUser(randomId(28)).also { currentUser = it }
        }
        return AuthResult(user)
    }

    internal companion object {
        val instance = FirebaseAuth()
    }
}

class FirebaseUser internal constructor(val uid: String)

class AuthResult internal constructor(val user: FirebaseUser?)

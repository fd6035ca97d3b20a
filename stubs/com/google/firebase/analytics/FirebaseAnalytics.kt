// Stand-in for com.google.firebase.analytics FirebaseAnalytics: writes each event and its parameters to
// android.util.Log (tag "FirebaseAnalytics") instead of sending them; not the real SDK.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    /** Logs e.g. "logEvent create_session {game_mode=TWO_TEAMS}". */
    fun logEvent(name: String, params: Bundle?) {
        @Suppress("DEPRECATION")
        val text = params?.keySet().orEmpty().sorted().joinToString(", ", "{", "}") { key -> "$key=${params?.get(key)}" }
        Log.i(TAG, "logEvent $name $text")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}

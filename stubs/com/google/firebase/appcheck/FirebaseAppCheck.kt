// Stand-in for com.google.firebase.appcheck: keeps the installed provider factory and logs it; no tokens are made;
// not the real SDK.
package com.google.firebase.appcheck

import android.util.Log

interface AppCheckProviderFactory

class FirebaseAppCheck private constructor() {
    @Volatile
    private var providerFactory: AppCheckProviderFactory? = null

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        providerFactory = factory
        Log.i(TAG, "installAppCheckProviderFactory ${factory::class.java.simpleName}")
    }

    companion object {
        private const val TAG = "FirebaseAppCheck"
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance
    }
}

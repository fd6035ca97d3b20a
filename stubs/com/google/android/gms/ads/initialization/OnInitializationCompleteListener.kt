// Stand-in for com.google.android.gms.ads.initialization: the listener MobileAds.initialize calls; not the real SDK.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

/** Carries nothing: there are no mediation adapters to report on. */
class InitializationStatus internal constructor()

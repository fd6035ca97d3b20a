/*
 * At process start, installs the App Check provider factory and starts the Mobile Ads SDK, then
 * preloads an interstitial only after the SDK reports initialization complete.
 */
package com.pelnonex.android

import android.app.Application
import com.pelnonex.android.ads.AdMobManager
import com.pelnonex.android.appcheck.appCheckProviderFactory
import com.google.android.gms.ads.MobileAds
import com.google.firebase.appcheck.FirebaseAppCheck

class CodenamesApp : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(appCheckProviderFactory())
        MobileAds.initialize(this) {
            AdMobManager.preload(this)
        }
    }
}

/*
 * Keeps process-wide state: at most one cached interstitial and an isLoading flag. Together they
 * make overlapping load requests collapse into a single request. Both preload and showInterstitial
 * go through loadInterstitial. Showing takes the cached ad out of its slot before displaying it,
 * so a given ad object is displayed at most once, and the slot is empty again when the dismiss or
 * failure callback asks for the next load.
 */
package com.pelnonex.android.ads

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Shows at most one interstitial at a time. Preloads the next ad after each show/failure.
 * Uses the test ad unit ID in debuggable builds.
 */
object AdMobManager {

    private const val TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
    private const val RELEASE_AD_UNIT_ID = "YOUR_RELEASE_INTERSTITIAL_AD_UNIT_ID"

    private var interstitial: InterstitialAd? = null
    private var isLoading = false

    fun preload(context: Context) {
        loadInterstitial(context)
    }

    /**
     * Shows an interstitial if one is loaded; then calls [onFinished].
     * If not loaded or ad fails to show, calls [onFinished] and triggers load.
     */
    fun showInterstitial(activity: Activity, onFinished: () -> Unit) {
        // A closing activity cannot host the ad. The caller's flow still continues, and any cached
        // ad stays for a later call.
        if (activity.isFinishing || activity.isDestroyed) {
            onFinished()
            return
        }
        val ad = interstitial
        if (ad == null) {
            // On a cache miss, the load is only started. onFinished runs at once, without waiting
            // for an ad.
            loadInterstitial(activity.applicationContext)
            onFinished()
            return
        }
        // Clearing the slot before show lets the reload in the callbacks below pass
        // loadInterstitial's guard.
        interstitial = null
        // This flag ensures onFinished runs at most once, even if both the dismiss and failure
        // callbacks fire for the same ad.
        var callbackInvoked = false
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadInterstitial(activity.applicationContext)
                if (!callbackInvoked) {
                    callbackInvoked = true
                    onFinished()
                }
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                loadInterstitial(activity.applicationContext)
                if (!callbackInvoked) {
                    callbackInvoked = true
                    onFinished()
                }
            }
        }
        ad.show(activity)
    }

    private fun loadInterstitial(context: Context) {
        // Returns early when an ad is already cached or a request is in flight. Repeated preload
        // calls are therefore cheap no-ops.
        if (interstitial != null || isLoading) return
        isLoading = true
        // Reads the manifest's debuggable bit from the runtime ApplicationInfo, so the build type
        // alone picks the ad unit.
        val adUnitId = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            TEST_AD_UNIT_ID
        } else {
            RELEASE_AD_UNIT_ID
        }
        InterstitialAd.load(
            context,
            adUnitId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    isLoading = false
                    interstitial = ad
                }
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failed load is not retried here. The next attempt happens only on the next
                    // preload call or the next showInterstitial call.
                    isLoading = false
                }
            },
        )
    }
}

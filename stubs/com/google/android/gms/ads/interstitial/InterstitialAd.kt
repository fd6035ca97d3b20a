// Stand-in for com.google.android.gms.ads.interstitial: every load fails at once with "no fill" (logged with
// android.util.Log), so no interstitial is ever shown; not the real SDK.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

/** Never made: [load] always fails. */
class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        // Reports dismissal at once and shows nothing; a real ad does so when the user closes it.
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        private const val ERROR_CODE_NO_FILL = 3

        /** Reports "no fill" to [loadCallback] at once, on the calling thread. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            Log.i("InterstitialAd", "load $adUnitId: no fill (stand-in, no ads SDK)")
            loadCallback.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

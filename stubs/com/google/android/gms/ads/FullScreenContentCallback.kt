// Stand-in for com.google.android.gms.ads FullScreenContentCallback: what a shown ad reports back; not the real SDK.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

// Stand-in for com.google.android.gms.ads MobileAds and AdRequest: initialising completes at once, no network;
// not the real SDK.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    /** Calls [listener] at once, on the calling thread. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Log.i("MobileAds", "initialize: complete (stand-in, no ads SDK)")
        // The real SDK calls back later, not synchronously.
        listener.onInitializationComplete(InitializationStatus())
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

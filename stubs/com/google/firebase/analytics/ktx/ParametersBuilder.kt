// Stand-in for com.google.firebase.analytics.ktx ParametersBuilder: collects event parameters into a Bundle;
// not the real SDK.
package com.google.firebase.analytics.ktx

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}

package com.pelnonex.android

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import com.pelnonex.android.analytics.FirebaseAnalyticsTracker
import com.pelnonex.shared.di.SharedModule

class MainActivity : ComponentActivity() {
    private val deepLinkUriState = mutableStateOf<Uri?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared setup runs before the tracker is assigned and before any content is composed.
        SharedModule.init(applicationContext)
        SharedModule.analyticsTracker = FirebaseAnalyticsTracker(applicationContext)
        // A null intent or one without data leaves the state null, meaning no deep link.
        deepLinkUriState.value = intent?.data
        setContent {
            MaterialTheme {
                MainApp(deepLinkUriState)
            }
        }
    }

    /**
     * With an already running activity, new deep links arrive here instead of onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see this one, not the launch intent.
        setIntent(intent)
        // Writing the state recomposes MainApp with the new link.
        deepLinkUriState.value = intent?.data
    }
}

package com.pelnonex.android.presentation.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import com.google.android.play.core.review.ReviewManagerFactory

/** Walks the Context chain to the hosting Activity, or null if there is none. */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Starts the Play In-App Review flow, then calls [onComplete] whether or not the
 * review flow could be shown.
 */
fun requestInAppReview(activity: Activity, onComplete: () -> Unit) {
    // Completion is reported on every path, so callers can continue even when the review flow
    // fails or is not shown.
    val reviewManager = ReviewManagerFactory.create(activity)
    reviewManager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful && request.result != null) {
            // Launch only with a successful non-null flow result; otherwise skip straight to
            // completion.
            reviewManager.launchReviewFlow(activity, request.result)
                .addOnCompleteListener { onComplete() }
        } else {
            onComplete()
        }
    }
}

/*
 * Holds compile-time switches; solo mode is off and is read through soloModeEnabled.
 */
package com.pelnonex.shared.config

object FeatureFlags {
    const val SOLO_MODE_ENABLED = false

    val soloModeEnabled: Boolean
        get() = SOLO_MODE_ENABLED
}

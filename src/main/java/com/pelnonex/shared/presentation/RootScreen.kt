/*
 * A closed set of top-level destinations, Play and Settings, for root navigation.
 */
package com.pelnonex.shared.presentation

sealed class RootScreen {
    data object Play : RootScreen()
    data object Settings : RootScreen()
}

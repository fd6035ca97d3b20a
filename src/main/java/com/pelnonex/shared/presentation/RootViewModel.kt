/*
 * Holds the current top-level destination, starting at Play. onNavigateTo replaces it outright and
 * keeps no back stack. Picking the current destination again emits nothing, since StateFlow skips
 * equal values.
 */
package com.pelnonex.shared.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RootViewModel : BaseViewModel() {
    private val _uiState = MutableStateFlow<RootScreen>(RootScreen.Play)
    val uiState: StateFlow<RootScreen> = _uiState.asStateFlow()

    fun onNavigateTo(screen: RootScreen) {
        _uiState.value = screen
    }
}

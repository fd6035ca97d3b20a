/*
 * Settings screen state, wrapping a Settings built from its default constructor.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.domain.Settings

data class SettingsUiState(
    val settings: Settings = Settings()
)

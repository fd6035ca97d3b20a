/*
 * User intents for the settings screen; changing the language is the only one.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.domain.Language

sealed class SettingsAction {
    data class UpdateLanguage(val language: Language) : SettingsAction()
}

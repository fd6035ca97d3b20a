package com.pelnonex.android.presentation.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel

import com.pelnonex.android.presentation.components.AndroidKmmViewModel
import com.pelnonex.shared.di.SharedModule
import com.pelnonex.shared.presentation.SettingsAction
import com.pelnonex.shared.presentation.SettingsViewModel

/**
 * The language destination with its own settings view model, for callers that pass nothing. The
 * key keeps this wrapper apart from any other AndroidKmmViewModel in the same store.
 */
@Composable
fun LanguageScreen() {
    // This is the same key QrScanScreen uses for its settings wrapper, so within one store both
    // screens share one settings view model.
    val vm = viewModel<AndroidKmmViewModel<SettingsViewModel>>(key = SettingsViewModel::class.simpleName) {
        AndroidKmmViewModel(SharedModule.provideSettingsViewModel())
    }.kmmVm
    val state by vm.uiState.collectAsState()

    // Each tap sends UpdateLanguage. The radio mark moves only when the new settings come back
    // through uiState.
    SettingsScreen(
        language = state.settings.language,
        onLanguageChanged = { vm.onAction(SettingsAction.UpdateLanguage(it)) },
    )
}

package com.pelnonex.android.presentation.play

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.pelnonex.android.presentation.components.AndroidKmmViewModel
import com.pelnonex.shared.di.SharedModule
import com.pelnonex.shared.presentation.QrGameConfigViewModel
import com.pelnonex.shared.presentation.SettingsViewModel
import com.pelnonex.shared.presentation.theme.AppColors
import com.pelnonex.shared.presentation.theme.AppStrings

/**
 * Join screen. There is no camera here, so a code field stands in for the scanner: what is typed
 * goes to the view model exactly as a scanned QR text would (a join link or a bare session id).
 */
@Composable
fun QrScanScreen(onSessionScanned: (sessionId: String) -> Unit) {
    // Both wrappers share one class, so each needs its own key or the store would hand back the
    // first one for the second call.
    val qrViewModel = viewModel<AndroidKmmViewModel<QrGameConfigViewModel>>(key = QrGameConfigViewModel::class.simpleName) {
        // The factory runs only when the store has no wrapper under this key, so the shared view
        // model is made once per store, not on every recomposition.
        AndroidKmmViewModel(SharedModule.provideQrGameConfigViewModel())
    }.kmmVm
    val settingsViewModel = viewModel<AndroidKmmViewModel<SettingsViewModel>>(key = SettingsViewModel::class.simpleName) {
        AndroidKmmViewModel(SharedModule.provideSettingsViewModel())
    }.kmmVm
    val session by qrViewModel.uiState.collectAsState()
    val settingsState by settingsViewModel.uiState.collectAsState()
    // The strings follow the saved language, so a change made elsewhere re-renders this screen in
    // the new language.
    val language = settingsState.settings.language
    // rememberSaveable keeps the typed code across configuration changes and saved-state
    // restoration.
    var code by rememberSaveable { mutableStateOf("") }

    // Keyed on the joined session, so each join navigates once. A code that matches no session
    // leaves the state null: nothing opens and the field stays editable.
    LaunchedEffect(session) {
        session?.let { onSessionScanned(it.sessionId) }
    }

    // A blank field sends nothing, so no join is tried.
    val submit = {
        val text = code.trim()
        if (text.isNotEmpty()) {
            // The trimmed text is sent, so a code pasted with spaces around it is read the same as
            // one typed cleanly.
            qrViewModel.onQrScanned(text)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = AppStrings.joinGame(language),
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
        )
        // singleLine with ImeAction.Go shows a Go key on the keyboard, and that key submits the
        // same way the button does.
        OutlinedTextField(
            value = code,
            onValueChange = { code = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(AppStrings.enterCode(language)) },
            placeholder = { Text(AppStrings.codePlaceholder(language)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
            keyboardActions = KeyboardActions(onGo = { submit() }),
        )
        // The button is off while the field is blank. submit checks again after trimming, because
        // the Go key does not look at this flag.
        Button(
            onClick = submit,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            enabled = code.isNotBlank(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(AppColors.ButtonPrimary),
                contentColor = Color(AppColors.ButtonOnPrimary),
            ),
        ) {
            Text(
                text = AppStrings.joinButton(language),
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

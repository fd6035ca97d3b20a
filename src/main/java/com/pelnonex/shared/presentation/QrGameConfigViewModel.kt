/*
 * Turns scanned QR content into a joined game session. The scan use case extracts a session id,
 * and only when one is found does the join run in a coroutine, whose result replaces uiState as
 * is. Unrecognized content returns early and leaves the previous state untouched.
 */
package com.pelnonex.shared.presentation

import com.pelnonex.shared.domain.GameSession
import com.pelnonex.shared.usecase.JoinSessionUseCase
import com.pelnonex.shared.usecase.ScanQrConfigUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class QrGameConfigViewModel(
    private val scanQrConfigUseCase: ScanQrConfigUseCase,
    private val joinSessionUseCase: JoinSessionUseCase
) : BaseViewModel() {

    private val _uiState = MutableStateFlow<GameSession?>(null)
    val uiState: StateFlow<GameSession?> = _uiState.asStateFlow()

    fun onQrScanned(content: String) {
        val sessionId = scanQrConfigUseCase(content) ?: return
        scope.launch {
            val session = joinSessionUseCase(sessionId)
            _uiState.value = session
        }
    }
}

package com.pelnonex.shared.usecase

import com.pelnonex.shared.presentation.theme.AppLinks

/**
 * Extracts session IDs from QR code content.
 */
class ScanQrConfigUseCase {
    operator fun invoke(qrContent: String): String? {
        // Both link forms and plain text are accepted; anything not starting with a known prefix
        // is returned whole as the session id.
        val isHttps = qrContent.startsWith(AppLinks.joinSessionBaseUrl)
        val isDeepLink = qrContent.startsWith("codenames://")
        
        // If it's neither a deep link nor a universal link, we assume it's a plain sessionId
        if (!isHttps && !isDeepLink) {
            return qrContent
        }
        
        // Extract from ?sessionId=... or &sessionId=...
        return qrContent.split("sessionId=").getOrNull(1)?.split("&")?.firstOrNull()
    }
}

package com.pelnonex.shared.presentation.theme

/**
 * Configuración centralizada de enlaces de la aplicación.
 */
object AppLinks {
    /**
     * URL base de unión a partida compartida.
     */
    const val joinSessionBaseUrl = "https://codenames-app.example/secretcode/join"

    /**
     * URL base deep link nativa directa hacia la app instalada.
     */
    const val joinSessionSchemeBaseUrl = "codenames://join"

    /**
     * URL de la política de privacidad de la aplicación.
     */
    const val privacyPolicyUrl = "https://codenames-app.example/SecretCode-Privacy/privacy-policy/"

    /**
     * Construye la URL compartible completa para entrar a una sala concreta.
     */
    fun joinSessionUrl(sessionId: String): String {
        // The session id is appended to the query unchanged, so it must already be valid in a
        // query string.
        return "$joinSessionBaseUrl?sessionId=$sessionId"
    }

    /**
     * Construye la URL compartible directa a la app para entrar a una sala concreta.
     */
    fun joinSessionSchemeUrl(sessionId: String): String {
        // Uses the same sessionId query parameter as joinSessionUrl, so both links carry the id
        // the same way.
        return "$joinSessionSchemeBaseUrl?sessionId=$sessionId"
    }
}

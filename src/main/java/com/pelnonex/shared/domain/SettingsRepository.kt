/*
 * Reads settings as a Flow of values and replaces them whole.
 */
package com.pelnonex.shared.domain

import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    fun getSettings(): Flow<Settings>

    suspend fun updateSettings(settings: Settings)
}

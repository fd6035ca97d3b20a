/*
 * Keeps settings only in memory; getSettings starts with defaults until updateSettings replaces
 * them.
 */
package com.pelnonex.shared.data

import com.pelnonex.shared.domain.Settings
import com.pelnonex.shared.domain.SettingsRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FakeSettingsRepository : SettingsRepository {
    private val settings = MutableStateFlow(Settings())

    /**
     * As a StateFlow, collectors get the current value first, and equal updates are not emitted
     * again.
     */
    override fun getSettings(): Flow<Settings> = settings

    override suspend fun updateSettings(settings: Settings) {
        this.settings.value = settings
    }
}

/*
 * Persists app settings as one JSON string under a single DataStore preferences key. getSettings
 * maps each preferences emission to a Settings, and updateSettings serializes the whole object and
 * overwrites that string.
 */
package com.pelnonex.shared.data

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.pelnonex.shared.domain.Settings
import com.pelnonex.shared.domain.SettingsRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AndroidSettingsRepository(private val context: Context) : SettingsRepository {
    private val SETTINGS_KEY = stringPreferencesKey("app_settings")
    /**
     * Fields that Settings does not declare are skipped, so stored JSON with extra keys still
     * decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override fun getSettings(): Flow<Settings> = context.getDataStore().data.map { preferences ->
        val settingsString = preferences[SETTINGS_KEY]
        if (settingsString != null) {
            // Unreadable JSON yields default Settings instead of failing the flow, the same as a
            // missing key below.
            try {
                json.decodeFromString<Settings>(settingsString)
            } catch (e: Exception) {
                Settings()
            }
        } else {
            Settings()
        }
    }

    override suspend fun updateSettings(settings: Settings) {
        val settingsString = json.encodeToString(settings)
        context.getDataStore().edit { preferences ->
            preferences[SETTINGS_KEY] = settingsString
        }
    }
}

package com.pelnonex.shared.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.pelnonex.shared.domain.SettingsRepository

/**
 * The delegate yields one DataStore for the "settings" file. Reading it through applicationContext
 * keeps every caller on that same instance.
 */
private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * One DataStore per process, kept in the application's files.
 */
fun Context.getDataStore(): DataStore<Preferences> = applicationContext.settingsDataStore

/**
 * The Android context keeps settings on the device; without one they live in memory only.
 */
fun createSettingsRepository(context: Any?): SettingsRepository =
    if (context is Context) AndroidSettingsRepository(context) else FakeSettingsRepository()

/*
 * Streams a language's word libraries: all of them, or only active ones.
 */
package com.pelnonex.shared.domain

import kotlinx.coroutines.flow.Flow

interface WordLibraryRepository {
    fun getLibraries(language: Language): Flow<List<WordLibrary>>
    fun getActiveLibraries(language: Language): Flow<List<WordLibrary>>
}

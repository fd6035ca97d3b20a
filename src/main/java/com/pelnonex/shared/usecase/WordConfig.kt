/*
 * A word's text plus the same-index words of other languages.
 */
package com.pelnonex.shared.usecase

import com.pelnonex.shared.domain.Language

data class WordConfig(val text: String, val translations: Map<Language, String>)

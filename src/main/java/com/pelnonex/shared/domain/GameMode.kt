/*
 * Enumerates the three game modes, serializable by enum constant name through
 * kotlinx.serialization.
 */
package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

@Serializable
enum class GameMode { ONE_TEAM, TWO_TEAMS, SOLO_AI }

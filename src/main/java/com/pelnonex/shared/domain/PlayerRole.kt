package com.pelnonex.shared.domain

import kotlinx.serialization.Serializable

/**
 * Encoded by constant name, so renaming HOST or GUEST changes serialized values.
 */
@Serializable
enum class PlayerRole {
    /**
     * El jugador que creó la sala.
     */
    HOST,

    /**
     * Jugador que se une a una sala existente.
     */
    GUEST
}

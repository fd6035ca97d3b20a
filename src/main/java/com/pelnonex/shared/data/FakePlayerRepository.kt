/*
 * Gives an in-memory player ID and ignores role assignment, so nothing is persisted.
 */
package com.pelnonex.shared.data

import com.pelnonex.shared.domain.PlayerRepository
import com.pelnonex.shared.domain.PlayerRole

import kotlin.random.Random

class FakePlayerRepository : PlayerRepository {
    private var localId: String? = null

    override fun getOrCreateLocalPlayerId(): String {
        if (localId == null) {
            // The ID is created lazily and then reused, e.g. Player_4821, drawn from 1000 to 9998
            // because the upper bound is exclusive.
            localId = "Player_${Random.nextInt(1000, 9999)}"
        }
        return localId!!
    }

    override suspend fun setRoleForSession(sessionId: String, role: PlayerRole) {
        // no-op
    }
}

/*
 * Holds a team's revealed card count together with its total.
 */
package com.pelnonex.shared.presentation

data class TeamScore(val revealed: Int, val total: Int)

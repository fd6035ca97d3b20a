/*
 * Defines three composable icon lambdas for the game screen: back, share and end game. Each draws
 * a fixed-size filled Material icon with a content description that accessibility services can
 * read.
 */
package com.pelnonex.android.presentation.game

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pelnonex.shared.presentation.theme.AppColors

/**
 * Back and share icons use the same tint, AppColors.IconPrimary.
 */
internal val backIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Filled.ArrowBack,
    contentDescription = "Back",
    modifier = Modifier.size(24.dp),
    tint = Color(AppColors.IconPrimary),
  )
}

/**
 * Share is drawn at 32 dp, larger than the 24 dp back and end-game icons.
 */
internal val shareIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Filled.Share,
    contentDescription = "Share",
    modifier = Modifier.size(32.dp),
    tint = Color(AppColors.IconPrimary),
  )
}

/**
 * Tinted with plain Color.Red instead of an AppColors value, so this icon keeps that colour
 * whatever the theme palette holds.
 */
internal val endGameIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Filled.Close,
    contentDescription = "End Game",
    modifier = Modifier.size(24.dp),
    tint = Color.Red,
  )
}

package com.pelnonex.android.presentation.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.pelnonex.shared.presentation.TeamScore

/**
 * A team's progress as "revealed/total" in a pill of the team colour.
 */
@Composable
fun ScoreCapsule(score: TeamScore, color: Color) {
    // Dark text on light team colours, white on dark ones, so the numbers stay readable.
    val textColor = if (color.luminance() > 0.5f) Color.Black else Color.White
    // RoundedCornerShape(50) is 50 percent of the shorter side, so the ends are full half-circles
    // at any text width.
    Surface(
        shape = RoundedCornerShape(50),
        color = color,
    ) {
        // The counts are shown as given, e.g. revealed 3 and total 9 give "3/9"; nothing is
        // clamped or checked.
        Text(
            text = "${score.revealed}/${score.total}",
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
            color = textColor,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
    }
}

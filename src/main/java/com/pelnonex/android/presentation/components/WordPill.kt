package com.pelnonex.android.presentation.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * One word of the summary in its group's colour. A revealed word is a filled pill; a word left
 * hidden is only outlined, with faded text.
 */
@Composable
fun WordPill(
    text: String,
    color: Color,
    isRevealed: Boolean,
    modifier: Modifier = Modifier,
) {
    // Both branches use this shape and the same 12 by 6 dp padding, so a word keeps its outline
    // when it is revealed.
    val shape = RoundedCornerShape(50)
    if (isRevealed) {
        // Dark text on light colours (neutral), white on dark ones (teams, assassin).
        val textColor = if (color.luminance() > 0.5f) Color.Black else Color.White
        Surface(modifier = modifier, shape = shape, color = color) {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                color = textColor,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
            )
        }
    } else {
        // Hidden words get an 8% fill and a 60% border of the group colour, so the group still
        // shows. The text uses the theme's onSurface at 60%, not the group colour.
        Surface(
            modifier = modifier,
            shape = shape,
            color = color.copy(alpha = 0.08f),
            border = BorderStroke(1.dp, color.copy(alpha = 0.6f)),
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/*
 * Renders a Material button with a 24dp icon, an 8dp gap and a titleMedium label, passing clicks
 * straight to onClick and using the caller's colors.
 */
package com.pelnonex.android.presentation.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun PlayMenuButton(
    text: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    testTag: String? = null,
) {
    // A null testTag leaves the caller's modifier unchanged; otherwise the tag is chained after
    // it.
    Button(
        onClick = onClick,
        modifier = if (testTag != null) modifier.testTag(testTag) else modifier,
        colors = colors
    ) {
        // With a null content description the icon is treated as decorative, so accessibility
        // services announce only the label.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

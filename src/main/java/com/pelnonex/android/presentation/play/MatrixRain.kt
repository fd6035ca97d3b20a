/*
 * Draws a falling-digit backdrop behind the screen: a frame-driven loop stores the latest frame
 * time in a state value, and the Canvas reads that value, so it redraws on every frame. Each
 * 40px-wide column gets a bright head digit and a fainter trail digit. The vertical position,
 * speed and start offset of each column come only from its index and the elapsed seconds, with no
 * per-column state.
 */
package com.pelnonex.android.presentation.play

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp

@Composable
fun MatrixRainBackground(
    modifier: Modifier = Modifier,
    color: Color = Color.Black.copy(alpha = 0.1f)
) {
    val measurer = rememberTextMeasurer()
    // Reading this value inside the Canvas block ties the drawing to it, so each update from the
    // frame loop triggers a redraw.
    val time = remember { mutableStateOf(0L) }
    
    LaunchedEffect(Unit) {
        while (true) {
            // The loop suspends until the next frame and stores that frame's timestamp in
            // nanoseconds. It is cancelled when this composable leaves composition.
            withFrameNanos { frameTime ->
                time.value = frameTime
            }
        }
    }

    Canvas(modifier = modifier.fillMaxSize()) {
        val columnWidth = 40f
        // Truncation drops any partial column at the right edge, for example a width of 1000 gives
        // 25 columns.
        val columns = (size.width / columnWidth).toInt()
        
        // The extra 100 matches the 100 subtracted when drawing, so a head wraps from above the
        // top edge to fully past the bottom.
        val fallingHeight = size.height + 100
        val seconds = time.value / 1_000_000_000.0

        for (i in 0 until columns) {
            val x = i * columnWidth
            
            // Head position: per-column speed and start offset
            val speed = (i * 13 % 100 + 100.0)
            // Speed runs from 100 to 199 px/s. For column 3 it is 39 + 100 = 139, and the start
            // offset is 21 * 50 = 1050. The modulo makes the head wrap around.
            val headY = (seconds * speed + (i * 7 % 100 * 50.0)) % fallingHeight
            
            // Trail sits just above the head
            val trailY = headY - 35f
            
            // The digit flips twice per second, and adding the column index puts neighbouring
            // columns out of phase.
            val headChar = if ((seconds * 2.0 + i).toInt() % 2 == 0) "1" else "0"
            val trailChar = if (headChar == "1") "0" else "1"
            
            // Head character
            drawText(
                textMeasurer = measurer,
                text = headChar,
                topLeft = Offset(x, headY.toFloat() - 100f),
                style = TextStyle(
                    color = color,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            
            // Trail character
            drawText(
                textMeasurer = measurer,
                text = trailChar,
                topLeft = Offset(x, trailY.toFloat() - 100f),
                style = TextStyle(
                    color = color.copy(alpha = color.alpha * 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}

/*
 * Shows a game's join link as a QR code and as text in a dialog, with a button that hands the link
 * to the system share sheet. QrShareDialog encodes the link once through qrBitmap, which asks
 * zxing for a bit matrix and copies it into an ARGB bitmap. It then lays out the image, the
 * prefixed link text and two buttons. The caller owns visibility: the dialog goes away only when
 * the caller reacts to onDismiss, whether that comes from an outside tap, back or the close
 * button.
 */
package com.pelnonex.android.presentation.game

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.presentation.theme.AppStrings

/**
 * The requested edge in pixels of the square QR bitmap; the image is then drawn at 220dp, so it is
 * scaled to fit.
 */
private const val QR_SIZE_PX = 512

/**
 * Host-only dialog with the join link as a QR code and as text, plus the system share sheet.
 */
@Composable
fun QrShareDialog(
    link: String,
    language: Language,
    onDismiss: () -> Unit,
) {
    // Read during composition because startActivity is called later from a click lambda, where
    // composition locals cannot be read.
    val context = LocalContext.current
    // Encoding is done once per link, not on every recomposition.
    val qrImage = remember(link) { qrBitmap(link) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(AppStrings.shareGameTitle(language)) },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Image(
                    bitmap = qrImage,
                    contentDescription = AppStrings.qrCodeContentDescription(language),
                    modifier = Modifier.size(220.dp),
                )
                // linkPrefix ends with its colon but no space, so the space is added here.
                Text(
                    text = "${AppStrings.linkPrefix(language)} $link",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val send = Intent(Intent.ACTION_SEND).apply {
                    // Plain text lets any app that accepts text receive the message, which carries
                    // the link inside a localised sentence.
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, AppStrings.joinGameShareMessage(language, link))
                }
                context.startActivity(Intent.createChooser(send, AppStrings.shareLinkLabel(language)))
            }) {
                Text(AppStrings.shareLinkLabel(language))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(AppStrings.close(language))
            }
        },
    )
}

/**
 * Draws the link's QR matrix as black modules on white; zxing adds the quiet zone itself.
 */
private fun qrBitmap(link: String): ImageBitmap {
    // zxing can return a matrix larger than requested when the code needs more modules, so the
    // size is read back from the matrix rather than taken from QR_SIZE_PX.
    val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, QR_SIZE_PX, QR_SIZE_PX)
    val width = matrix.width
    val height = matrix.height
    // The pixels are in row-major order: with width 512, index 1030 maps to x = 6, y = 2, which
    // matches the stride passed to setPixels below.
    val pixels = IntArray(width * height) { index ->
        if (matrix.get(index % width, index / width)) android.graphics.Color.BLACK else android.graphics.Color.WHITE
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    return bitmap.asImageBitmap()
}

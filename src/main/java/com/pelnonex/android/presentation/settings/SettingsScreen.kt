/*
 * Shows the language choice as a scrolling list of radio rows under a header that names the
 * language in use. SettingsScreen holds no state of its own: the marked row is the one equal to
 * the language passed in. A tap only reports the option through onLanguageChanged, so the mark
 * moves once the caller stores the choice and passes it back. Every visible text, the option names
 * included, is looked up in that current language.
 */
package com.pelnonex.android.presentation.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.presentation.theme.AppColors
import com.pelnonex.shared.presentation.theme.AppStrings

/**
 * Language picker. Stateless: the caller owns the settings and writes the chosen language back
 * through onLanguageChanged; the marked row follows the language passed in.
 */
@Composable
fun SettingsScreen(
    language: Language,
    onLanguageChanged: (Language) -> Unit,
) {
    // Used only for the colour of the selected radio button.
    val accent = Color(AppColors.ButtonPrimary)

    // verticalScroll keeps every option reachable when the list is taller than the screen; padding
    // comes after it, so the padding scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Text(
            text = AppStrings.selectLanguage(language),
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // currentLanguage already ends with its colon, so only a space is added.
        Text(
            text = "${AppStrings.currentLanguage(language)} ${AppStrings.languageName(language, language)}",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.height(16.dp))

        // selectableGroup marks the rows as one group for accessibility services, so they are
        // announced as a single choice.
        Column(modifier = Modifier.selectableGroup()) {
            // Rows follow the order of Language.supported; the language passed in is marked only
            // if it appears in that list.
            Language.supported.forEach { option ->
                val selected = option == language
                // Names are written in the language in use, so the list follows a change at once.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = selected,
                            onClick = { onLanguageChanged(option) },
                            role = Role.RadioButton,
                        )
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(text = option.flagEmoji, style = MaterialTheme.typography.titleLarge)
                    Spacer(modifier = Modifier.width(16.dp))
                    // weight(1f) lets the name take the free width, which pushes the radio button
                    // to the end of the row.
                    Text(
                        text = AppStrings.languageName(option, language),
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                        modifier = Modifier.weight(1f),
                    )
                    // The row handles the click, so the radio button only shows the state.
                    RadioButton(
                        selected = selected,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(selectedColor = accent),
                    )
                }
            }
        }
    }
}

/*
 * Renders the first-run introduction as a swipeable pager above a shared footer of swipe hint and
 * page dots. The pager state is the screen's only state: its currentPage drives both whether the
 * hint shows and which dot is highlighted, so a swipe recomposes the footer with no extra
 * bookkeeping. Every text is looked up through AppStrings in the language passed in.
 * OnboardingPage supplies the title and body layout that each page builds on. Nothing is stored
 * here; finishing is reported through onCompleted and left to the caller.
 */
package com.pelnonex.android.presentation.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pelnonex.shared.domain.Language
import com.pelnonex.shared.presentation.theme.AppColors
import com.pelnonex.shared.presentation.theme.AppStrings

/**
 * Sets both the pager's page count and the number of dots, and PAGE_COUNT - 1 is the last page. A
 * new page also needs its own branch in the when below; otherwise it falls into else and repeats
 * the thanks page with its button.
 */
private const val PAGE_COUNT = 3

/**
 * First-run introduction: three pages swiped left (welcome, language, thanks). Only the last page
 * has a button, and it is the only way out, through onCompleted.
 */
@Composable
fun OnboardingScreen(
    currentLanguage: Language,
    onCompleted: () -> Unit,
) {
    // Holds the current page across recompositions; pageCount is passed as a lambda, and the pager
    // reads it from there.
    val pagerState = rememberPagerState(pageCount = { PAGE_COUNT })
    // One accent colour for the start button and the active dot, so both change together.
    val accent = Color(AppColors.ButtonPrimary)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the pager all the height the footer leaves free, so the footer stays at
        // the bottom on every page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) { page ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // page runs from 0 to PAGE_COUNT - 1; 0 is the welcome page, 1 the language page,
                // and else catches the rest, which with three pages is only page 2.
                when (page) {
                    0 -> OnboardingPage(
                        title = AppStrings.onboardingWelcomeTitle(currentLanguage),
                        body = AppStrings.onboardingWelcomeBody(currentLanguage),
                    )
                    1 -> {
                        OnboardingPage(
                            title = AppStrings.onboardingLanguageTitle(currentLanguage),
                            body = AppStrings.onboardingLanguageBody(currentLanguage),
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // Shows the language in use; it is changed from the settings, not here.
                        Text(
                            text = currentLanguage.flagEmoji,
                            style = MaterialTheme.typography.displayMedium,
                        )
                        // The same language is passed twice, so the name is written in that
                        // language itself, for example ES named in ES.
                        Text(
                            text = AppStrings.languageName(currentLanguage, currentLanguage),
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                    else -> {
                        OnboardingPage(
                            title = AppStrings.onboardingThanksTitle(currentLanguage),
                            body = AppStrings.onboardingThanksBody(currentLanguage),
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                        // This is the only call to onCompleted, so the intro cannot be left before
                        // the user has reached the last page.
                        Button(
                            onClick = onCompleted,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(56.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = accent,
                                contentColor = Color(AppColors.ButtonOnPrimary),
                            ),
                        ) {
                            Text(
                                text = AppStrings.onboardingStartButton(currentLanguage),
                                style = MaterialTheme.typography.titleMedium,
                            )
                        }
                    }
                }
            }
        }

        // The hint is shown on every page but the last, where the button takes its place.
        if (pagerState.currentPage < PAGE_COUNT - 1) {
            Text(
                text = AppStrings.onboardingSwipeHint(currentLanguage),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Page dots: the current page is drawn in the accent colour.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One dot per page: the dot whose index equals currentPage is drawn at full accent and
            // the others at 25% alpha, so on page 1 the middle dot stands out.
            repeat(PAGE_COUNT) { index ->
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(
                            color = if (index == pagerState.currentPage) accent else accent.copy(alpha = 0.25f),
                            shape = CircleShape,
                        ),
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * The title and body shared by all three pages. It emits into the caller's Column, so anything a
 * page adds after it appears below the body and keeps that column's centring.
 */
@Composable
private fun OnboardingPage(title: String, body: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.headlineMedium,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = body,
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
    )
}

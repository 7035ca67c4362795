/*
 * Describes one onboarding slide built in code, not parsed from JSON.
 */
package com.cyrara.app.data.models.responses.onboarding

data class OnboardingSliderItem(
    val imgName: String,
    val imgTitle: String,
    val imgTitleDesc: String,
    val imgPosition: Int
)

/*
 * Turns a system back press on the onboarding screen into a programmatic click on its action
 * button, so back runs that button's handling.
 */
package com.cyrara.app.view.onboarding.fragments;

import androidx.activity.OnBackPressedCallback;

public final class OnboardingBackPressCallback
  extends OnBackPressedCallback
{
  final OnboardingFragment fragment;

  OnboardingBackPressCallback(OnboardingFragment fragment)
  {
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed()
  {
    fragment.getBinding().actionButton.performClick();
  }
}

/*
 * Builds the navigation action from the home screen to a policy web view fixed to a travel-loan
 * page, with str passed as the action's second argument.
 */
package com.cyrara.app.view.home.fragments;

import androidx.navigation.NavDirections;

public final class LoanNavigation {

    public static NavDirections actionToTravelLoan(String str) 
    {
        return new ActionHomeFragmentToPolicyWebViewFragment("https://www.travel-portal.example/travelloan", str);
    }
}

/*
 * Supplies the three loyalty-program tabs to a ViewPager2, creating a new fragment for each
 * position the pager asks for; FragmentStateAdapter keeps and restores the created fragments'
 * state.
 */
package com.cyrara.app.view.loyalty_program.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramHistoryFragment;
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramHowItWorksFragment;
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramRewardsFragment;

public final class LoyaltyTabsAdapter extends FragmentStateAdapter {
    public LoyaltyTabsAdapter(FragmentActivity activity) {
        super(activity);
    }

    // Fixed number of tabs.
    @Override
    public final int getItemCount() {
        // Must stay in step with the switch in createFragment, which has distinct cases for 0, 1
        // and a default.
        return 3;
    }

    // The tabs in order: rewards, history, how it works.
    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new LoyaltyProgramRewardsFragment();
            case 1:
                return new LoyaltyProgramHistoryFragment();
            // Position 2 lands here, as would any position other than 0 and 1.
            default:
                return new LoyaltyProgramHowItWorksFragment();
        }
    }
}

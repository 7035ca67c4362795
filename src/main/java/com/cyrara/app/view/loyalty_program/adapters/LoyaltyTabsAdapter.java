package com.cyrara.app.view.loyalty_program.adapters;

import androidx.fragment.app.p_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Pages for a ViewPager2, which requests only positions 0 to 2 from this adapter.
 */
public final class LoyaltyTabsAdapter extends FragmentStateAdapter {
    public LoyaltyTabsAdapter(p_2 activity) {
        super(activity);
    }

    // Fixed number of tabs.
    @Override
    public final int getItemCount() {
        return 3;
    }
}

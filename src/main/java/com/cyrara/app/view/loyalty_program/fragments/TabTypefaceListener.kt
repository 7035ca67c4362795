/*
 * Switches tab labels between two typefaces as tabs are selected and unselected, copies the
 * selected tab's label into the screen's quinaryText, and reports that label to AnalyticsTracker.
 * Each tab must have a custom view that TextViewBinding can bind, since the `!!` throws otherwise;
 * reselecting a tab does nothing.
 */
package com.cyrara.app.view.loyalty_program.fragments

import android.graphics.Typeface
import app.ui.binding.LoyaltyScreenBinding
import app.ui.binding.TextViewBinding
import com.google.android.material.tabs.TabLayout
import com.cyrara.app.utils.AnalyticsTracker
import com.segment.analytics.Properties

class TabTypefaceListener(
    private val selectedTypeface: Typeface,
    private val binding: LoyaltyScreenBinding,
    private val unselectedTypeface: Typeface
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            tab.customView!!.let {
                val textView = TextViewBinding.bind(it).root

                textView.typeface = selectedTypeface

                binding.quinaryText.text = textView.text
                val properties = Properties()
                // An empty Properties object is passed, so the label text is the only detail sent
                // with the event.
                AnalyticsTracker.trackClubLimitlessDetailsExplored(textView.text.toString(), properties)
            }

        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView!!.let {
            TextViewBinding.bind(it).root.typeface = unselectedTypeface

        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}

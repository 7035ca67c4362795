/*
 * Gathers a hotel's facility tags on the caller's dispatcher, then switches to the main thread to
 * hide the tag list when it is empty or to pass up to three tags to the row state.
 */
package com.cyrara.app.view.hotel.search.adapters

import app.ui.binding.OnboardingBinding
import com.cyrara.app.data.models.responses.hotel.Content
import com.cyrara.app.data.models.responses.hotel.FacilityTagsItem
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.show

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadFacilities(content: Content, binding: OnboardingBinding, holder: HotelListAdapter.HotelViewHolder) {
    val facilities = content.facilityDetailsList
    // With a null facility list nothing is changed, so the row keeps what it showed before.
    if (facilities != null) {
        val facilityTags = ArrayList<FacilityTagsItem>()
        for (facilityTag in facilities) {
            val tags = facilityTag?.facility?.facilityTags
            // Entries with a null facility or null tags add nothing, and null tags inside a list
            // are dropped, so the tags of all facilities end up in one list in order.
            if (tags != null) ViewUtils.addAll(facilityTags, tags.filterNotNull())
        }

        withContext(Dispatchers.Main) {
            // At most three facility tags are shown
            when {
                facilityTags.size == 0 -> { binding.recyclerView.hide() }
                facilityTags.size in 1..3 -> {
                    binding.recyclerView.show()
                    holder.rowState.setFacilities(facilityTags)
                }
                else -> {
                    binding.recyclerView.show()
                    // For example, 5 tags give subList(0, 3), which is the first three in
                    // collection order.
                    holder.rowState.setFacilities(facilityTags.subList(0, 3))
                }
            }
        }
    }
}

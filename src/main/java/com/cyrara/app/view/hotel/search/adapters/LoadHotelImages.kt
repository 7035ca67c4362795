/*
 * Builds medium-size image URLs from a hotel's content and binds them to the row's image pager.
 * URL building runs on the caller's dispatcher, and view changes are switched to the main
 * dispatcher.
 */
package com.cyrara.app.view.hotel.search.adapters

import com.cyrara.app.data.models.responses.hotel.Content
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.data.models.responses.hotel.ImageFileSize
import com.cyrara.app.utils.addIfNotNull
import com.cyrara.app.utils.hide
import com.cyrara.app.view.hotel.search.adapters.HotelMapSearchListAdapter.HotelMapSearchListViewHolder
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HotelMapSearchListAdapter.loadHotelImages(
    content: Content,
    hotel: Hotel,
    holder: HotelMapSearchListViewHolder
) {
    // Without an image list, the pager keeps whatever adapter it already had.
    val images = content.images ?: return
    val urls = arrayListOf<String>()
    images.forEach {
        // Keeps images of type id 11 or 4, or hero images, and uses 0 when the hotel source is
        // missing.
        if (it.imageType?.id == 11 || it.imageType?.id == 4 || it.isHeroImage == true) {
            addIfNotNull(
                it.buildImageUrl(
                    ImageFileSize.MEDIUM,
                    hotel.source ?: 0
                ),
                urls
            )
        }
    }
    withContext(Dispatchers.Main) {
        val binding = holder.binding
        val adapter = HotelImageAdapter(holder)
        binding.pager.adapter = adapter
        adapter.setUrls(urls)
        // The indicator is shown only for 2 to 10 URLs, so zero, one or eleven URLs hide it.
        if (urls.size in 2..10) {
            binding.pageIndicator.visibility = View.VISIBLE
            binding.pageIndicator.setViewPager(binding.pager)
        } else {
            binding.pageIndicator.hide()
        }
    }
}

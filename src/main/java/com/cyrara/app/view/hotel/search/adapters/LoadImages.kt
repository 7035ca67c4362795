/*
 * Builds medium-size image URLs for a hotel's qualifying images, then on the main thread gives the
 * row's pager a new HotelImageAdapter with those URLs and sets the page indicator's visibility
 * from the URL count.
 */
package com.cyrara.app.view.hotel.search.adapters

import com.cyrara.app.data.models.responses.hotel.Content
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.data.models.responses.hotel.ImageFileSize
import android.view.View
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.invisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadImages(content: Content, hotel: Hotel, holder: HotelListAdapter.HotelViewHolder) {
    val images = content.images
    // A null image list leaves the row unchanged, but an empty list still resets the pager with no
    // URLs and calls invisible() on the indicator.
    if (images != null) {
        val imagesList = ArrayList<String>()
        if (images.isNotEmpty()) {
            for (image in images) {
                val id = image.imageType
                val type = image.imageType

                // id and type hold the same imageType, so an image qualifies if its type id is 11
                // or 4, or if it is flagged as the hero image.
                if ((id?.id == 11) || (type?.id == 4) || (image.isHeroImage)) {

                    // A null hotel source is passed as 0.
                    val url: String = image.buildImageUrl(ImageFileSize.MEDIUM, hotel.source ?: 0)
                    ViewUtils.add(url, imagesList)
                }
            }
        }

        withContext(Dispatchers.Main) {
            // A new adapter is created on every bind and replaces the one the holder's pager had
            // before.
            val adapter = HotelImageAdapter(holder)
            holder.binding.viewPager.adapter = adapter
            adapter.setUrls(imagesList)
            // The page indicator is only shown for 2 to 10 images
            if (imagesList.size in 2..10) {
                holder.binding.pageIndicator.visibility = View.VISIBLE
                holder.binding.pageIndicator.setViewPager(holder.binding.viewPager)
            } else holder.binding.pageIndicator.invisible()

        }
    }
}

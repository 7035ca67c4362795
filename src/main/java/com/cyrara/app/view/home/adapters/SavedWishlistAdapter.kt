/*
 * Holds the wishlist hotels and binds each one into a pager row. Callers replace the list, or
 * remove or restore an entry by a position passed as a string. Each bind first cancels the
 * holder's earlier jobs. It then builds the image URLs and facility tags on the Default dispatcher
 * and switches to Main to update the pager, indicator and facility list. Clicks on the image or
 * button look up the item at the holder's current adapter position and report it to the listener.
 */
package com.cyrara.app.view.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.hotel.AllHotelWishlistResultsData
import com.cyrara.app.data.models.responses.hotel.FacilityTagsItem
import com.cyrara.app.data.models.responses.hotel.ImageFileSize
import com.cyrara.app.utils.addAllItems
import com.cyrara.app.utils.addUrl
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.show
import com.cyrara.app.view.hotel.search.adapters.HotelFacilityAdapter
import com.cyrara.app.view.hotel.search.adapters.HotelImageAdapter
import com.cyrara.app.view.hotel.search.adapters.IndexSelectionListener
import app.ui.binding.PagerHeaderBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SavedWishlistAdapter(private val listener: OnWishlistListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions used by remove, restore and click handling all index into this list, so it must
     * stay in step with what the adapter has been told.
     */
    val hotelWishlist = ArrayList<AllHotelWishlistResultsData>()

    /**
     * The string is parsed with toInt, so non-numeric text throws NumberFormatException and an
     * out-of-range index throws IndexOutOfBoundsException; only the removed row is animated.
     */
    fun removeWishlistItem(deletePos: String) {
        hotelWishlist.removeAt(deletePos.toInt())
        notifyItemRemoved(deletePos.toInt())
    }

    fun replaceWishlist(hotelWishlist: List<AllHotelWishlistResultsData>) {
        this.hotelWishlist.run {
            clear()
            addAll(hotelWishlist)
        }
        notifyDataSetChanged()
    }

    /**
     * Null data leaves the list untouched and sends no notification. The position may be 0..size,
     * so restoring at "2" in a two-item list appends.
     */
    fun restoreWishlistItem(deletePos: String, data: AllHotelWishlistResultsData?) {
        if (data != null) {
            hotelWishlist.add(deletePos.toInt(), data)
            notifyItemInserted(deletePos.toInt())
        }
    }


    inner class SavedWishlistViewHolder(
        private val binding: PagerHeaderBinding,
        private val listener: OnWishlistListener
    ): RecyclerView.ViewHolder(binding.root), IndexSelectionListener, View.OnClickListener {
        private val adapter = HotelFacilityAdapter()
        /**
         * Each job is kept per holder so that rebinding a recycled holder can cancel its previous
         * item's work before new data arrives.
         */
        private var imageJob: Job? = null
        private var facilityJob: Job? = null
        init {
            binding.contentLayout.setOnClickListener(this)
            binding.shapeImage.setOnClickListener(this)
            binding.button.setOnClickListener(this)
        }
        fun bindData(data: AllHotelWishlistResultsData) {
            imageJob?.cancel()
            facilityJob?.cancel()
            imageJob = CoroutineScope(Dispatchers.Default).launch {
                data.productData?.images?.let { images ->
                    val resources = ArrayList<String>()
                    if(images.isNotEmpty()){
                        images.filterNotNull().forEach { itemData ->
                            // Only image types 11 and 4 and hero images go into the pager
                            if(itemData.imageType?.id == 11 || itemData.imageType?.id == 4 || itemData.isHeroImage){
                                // A missing imageSource falls back to 0 when building the URL.
                                val url = itemData.buildImageUrl(ImageFileSize.MEDIUM, itemData.imageSource ?: 0)
                                addUrl(url, resources)
                            }
                        }
                    }
                    // View changes must run on the main thread, so only the finished URL list
                    // crosses over from the background work.
                    withContext(Dispatchers.Main) {
                        val imageAdapter = HotelImageAdapter(this@SavedWishlistViewHolder)
                        binding.pager.adapter = imageAdapter
                        imageAdapter.setUrls(resources)
                        // The indicator appears only for 2 to 10 URLs; with 1 URL or with 11 it is
                        // removed from layout.
                        when(resources.size) {
                            in 2..10 -> {
                                binding.indicator.show()
                                binding.indicator.setViewPager(binding.pager)
                            }
                            else -> binding.indicator.gone()
                        }
                    }
                }
            }
            data.productData?.run {
                binding.rvHotelFacility.adapter = adapter
                binding.captionText.text = hotelName
                // The guest rating is shown only when all three hold: the first image's
                // imageSource is 4, the rating count is nonzero, and overall is non-null.
                if(images?.firstOrNull()?.imageSource == 4 && (hotelGuestRating?.count ?: 0) != 0 && hotelGuestRating?.overall != null) {
                    binding.tvGuestReviewRating.visibility = View.VISIBLE
                    binding.tvGuestReviewRating.text = hotelGuestRating?.formattedOverall
                } else {
                    binding.tvGuestReviewRating.visibility = View.GONE
                }
                binding.footerText.text =
                    itemView.resources.getString(R.string.star_rating, hotelStarRating?.ratingValue)

                binding.subtitleText.text = "${hotelAddress?.area}, ${hotelAddress?.cityName}"
                // Tags from every facility are flattened into one list, with null facilities and
                // null tags skipped.
                facilityJob = CoroutineScope(Dispatchers.Default).launch {
                    facilityDetailsList?.let { facilities ->
                        val list = ArrayList<FacilityTagsItem>()
                        facilities.forEach { facility ->
                            facility?.facility?.facilityTags?.let { list.addAllItems(it.filterNotNull()) }
                        }
                        withContext(Dispatchers.Main) {
                            // For example, 0 tags hides the list, 2 tags shows both, and 5 tags
                            // shows only the first three.
                            when(list.size) {
                                0 -> binding.rvHotelFacility.hide()
                                in 1..3 -> {
                                    binding.rvHotelFacility.show()
                                    adapter.setFacilities(list)
                                }
                                else -> {
                                    binding.rvHotelFacility.show()
                                    adapter.setFacilities(list.subList(0, 3))
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onIndexSelected(index: Int) {}

        /**
         * The image click sends the item together with its position to onWishlistUpdated, while
         * the button click sends only the item to onWishlistRemoved.
         */
        override fun onClick(v: View?) {
            if(v?.id == binding.shapeImage.id){
                // A holder whose row is being removed or is not yet laid out reports NO_POSITION,
                // and indexing the list with it would throw.
                if(absoluteAdapterPosition != RecyclerView.NO_POSITION){
                    val wishlistItem = hotelWishlist[absoluteAdapterPosition]
                    listener.onWishlistUpdated(wishlistItem, absoluteAdapterPosition)
                }
            } else if(v?.id == binding.button.id){
                if(absoluteAdapterPosition != RecyclerView.NO_POSITION){
                    val wishlistItem = hotelWishlist[absoluteAdapterPosition]
                    listener.onWishlistRemoved(wishlistItem)
                }
            }

        }

    }

    override fun getItemCount(): Int {
        return hotelWishlist.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SavedWishlistViewHolder(
            binding = PagerHeaderBinding.inflate(LayoutInflater.from(parent.context), parent),
            listener = listener
        )
    }

    /**
     * The cast holds because onCreateViewHolder creates only SavedWishlistViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SavedWishlistViewHolder).bindData(hotelWishlist[position])
    }
}

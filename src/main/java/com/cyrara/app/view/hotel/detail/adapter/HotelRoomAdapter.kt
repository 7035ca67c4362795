/*
 * Lists bookable rooms as cards, and each card holds its own nested list of rate options run by a
 * RateOptionsAdapter. updateRooms stores the search state and the rooms, then rebinds everything,
 * and each holder hands that state to its rate adapter when bound. A chosen rate comes back
 * through the holder's onRateChosen and goes on to the RoomRateCallback with the room's images
 * attached. setLoading rebinds so every rate list is disabled or enabled together.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MainScreenBinding
import app.ui.binding.ProfileCardBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.LocalRoomData
import com.cyrara.app.data.models.responses.hotel.ImageFileSize
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.data.models.responses.hotel.RoomInfoItem
import com.cyrara.app.data.models.responses.hotel.detail.Image
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.my_bookings.detail.adapters.PreCachingLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HotelRoomAdapter(private val hotelRoomSelectionListener : RoomRateCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every holder reads this and roomQuantity through the inner class when it sets up its rates,
     * and only updateRooms changes them.
     */
    var roomCode : String? = null
        private set
    var roomQuantity = 1
        private set

    /**
     * All nested rate lists share this pool, so rate rows that leave one room card can be reused
     * by another.
     */
    private val sharedPool = RecyclerView.RecycledViewPool()

    private val localRoomDataList = mutableListOf<LocalRoomData>()
    private var discount: Discount? = null
    private var searchId: String? = null
    private var loading = false
    private var guestCount = 0
    private var priceRatio: Float? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateRooms(
        rooms: List<LocalRoomData>,
        discount: Discount?,
        searchId: String?,
        guestCount: Int,
        roomCode: String?,
        priceRatio: Float,
        roomQuantity: Int
    ){
        // Every field is replaced before the list, so the full refresh below binds each room with
        // the new search state.
        this.searchId = searchId
        this.discount = discount
        this.guestCount = guestCount
        this.priceRatio = priceRatio
        this.roomCode = roomCode
        this.roomQuantity = roomQuantity

        this.localRoomDataList.clear()
        this.localRoomDataList.addAll(rooms)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLoading(loading : Boolean, binding: MainScreenBinding){
        // The indicator is shown first, then the flag is stored and a rebind is forced so each
        // holder passes it to setDisabled on its rate adapter. The indicator is hidden again right
        // away only when loading is false.
        binding.loadingIndicator.visibility = View.VISIBLE
        this.loading = loading
        notifyDataSetChanged()
        if (!loading) binding.loadingIndicator.visibility = View.GONE
    }

    /**
     * searchId must already be set by updateRooms, because the !! throws on null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Falls back to the default ratio until rooms have been set
        (holder as HotelRoomHolder).bindHotelRoom(localRoomDataList[position], discount, searchId!!, loading, guestCount, priceRatio ?: 1.265f)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =  ProfileCardBinding.inflate(LayoutInflater.from(parent.context),parent)
        binding.itemList.setRecycledViewPool(sharedPool)
        return HotelRoomHolder(binding, hotelRoomSelectionListener)
    }

    override fun getItemCount(): Int {
        return localRoomDataList.size
    }

    /**
     * Uses the room id when there is one, else the position. A roomId of 42 gives 42, and a room
     * with no roomsItem at position 3 gives 3.
     */
    override fun getItemId(position: Int): Long {
        return localRoomDataList[position].roomsItem?.roomId?.toLong() ?: position.toLong()
    }



    /**
     * The class is inner so it can read roomCode and roomQuantity from the adapter at bind time.
     * It also serves as the callback for its own rate adapter.
     */
    inner class HotelRoomHolder(
        private val binding: ProfileCardBinding,
        private val hotelRoomSelectionListener: RoomRateCallback
    ) : RecyclerView.ViewHolder(binding.root),
        RateChoiceCallback {

        private var roomData: LocalRoomData? = null

        /**
         * Forwards the images of the first image group whose id equals the room info id, or an
         * empty list when none match, and null only before any room is bound. The thumbnail below
         * takes the last match instead.
         */
        override fun onRateChosen(
            item: RateOptionsItem,
            roomInfo: RoomInfoItem
        ) {
            hotelRoomSelectionListener.onRateSelected(
                item, roomInfo, roomData?.let{ room ->
                    room.images?.firstOrNull{ it.id == room.roomInfoItem.id}?.images ?: listOf()
                }
            )
        }

        /**
         * This is declared before init so it already exists when init assigns it. setHasStableIds
         * is only allowed while the adapter has no observers, which is true for a newly built
         * adapter.
         */
        private val rateAdapter = RateOptionsAdapter(this).apply {
            if (!this.hasObservers()) setHasStableIds(true)
        }

        init {
            with(binding.itemList) {
                // Up to ten off-screen rate rows stay cached before they go to the shared pool.
                // The layout manager gets the full screen height in pixels from the system display
                // metrics.
                setItemViewCacheSize(10)
                layoutManager = PreCachingLayoutManager(
                    Resources.getSystem().displayMetrics.heightPixels,
                    context
                )
                isNestedScrollingEnabled = true
                adapter = rateAdapter
            }
        }

        fun bindHotelRoom(localRoomData: LocalRoomData,
                         discount: Discount?,
                         searchId: String,
                         loading : Boolean,
                         guestCount: Int,
                         priceRatio: Float) {

            roomData = localRoomData
            val roomInfo = localRoomData.roomInfoItem

            // A non-empty bedDescription wins. Otherwise the bed type names are joined with ", "
            // (null names become empty). If bedType itself is null, the fallback is used:
            // numberOfBeds 2 gives "2  bed" with two spaces, and null gives "  bed".
            if (!roomInfo.bedDescription.isNullOrEmpty()) {
                binding.detailText.text = roomInfo.bedDescription
            } else {
                val prevBedTypeText = "${roomInfo.numberOfBeds ?: ""} ${
                    if (!roomInfo.bedType.isNullOrEmpty()) roomInfo.bedType?.joinToString { it?.bedTypeName ?: "" } else ""
                } bed"
                val bedTypesText = roomInfo.bedType?.joinToString { it?.bedTypeName ?: "" } ?: prevBedTypeText
                binding.detailText.text = bedTypesText
            }


            // A missing roomsItem counts as 0. Only values from 1 to 10 show the label: 3 shows
            // it, while 0 or 12 hide it.
            when (val availableRooms = localRoomData.roomsItem?.availableRoom ?: 0) {
                in 1..10 -> {
                    binding.countText.visibility = View.VISIBLE
                    binding.countText.text = itemView.resources.getString(R.string.available_count, availableRooms)
                }
                else -> {
                    binding.countText.visibility = View.GONE
                }
            }

            if(roomInfo.bedDescription == null){
                ViewUtils.setVisibility(listOf(binding.nameText, binding.moreImage), View.GONE)
            }else{
                ViewUtils.setVisibility(listOf(binding.nameText, binding.moreImage), View.VISIBLE)
            }

            // This runs after the bed-description check and sets the same two views, so their
            // final visibility depends on smokingAllowed being exactly false. True or null hides
            // them.
            if(roomInfo.smokingAllowed == false){
                ViewUtils.setVisibility(listOf(binding.nameText, binding.moreImage), View.VISIBLE)
            }else{
                ViewUtils.setVisibility(listOf(binding.nameText, binding.moreImage), View.GONE)
            }

            binding.priceText.text = roomInfo.roomName
            binding.statusText.text = "${roomInfo.adultOccupancies ?: 0} Adults, ${roomInfo.childOccupancies ?: 0} Child "
            // A null rate list hides the whole card. Any non-null list, empty included, shows the
            // card and passes the non-null rates and the search state to the rate adapter.
            localRoomData.roomsItem?.rateOptions?.let {
                if (it.isEmpty()) {
                    binding.root.visibility = View.VISIBLE
                } else {
                    binding.root.visibility = View.VISIBLE
                }
                rateAdapter.setRates(it.filterNotNull(), discount, roomInfo, searchId, guestCount, roomCode, priceRatio, roomQuantity)
            } ?: run {
                binding.root.visibility = View.GONE
            }

            // This runs on every bind, so a recycled card picks up the current loading flag.
            rateAdapter.setDisabled(loading)

            var imageList: List<Image>? = null
            // The listener captures the variable rather than its value, so at click time it sends
            // whatever the loop below assigned.
            binding.dateText.setOnClickListener {
                hotelRoomSelectionListener.onImagesRequested(
                    localRoomData.roomInfoItem,
                    imageList
                )
            }

            // The last image group matching this room wins
            localRoomData.images?.forEach {
                if (it.id == roomInfo.id) {
                    imageList = it.images
                }
            }

            // Only the first image of the matched group is loaded, at SMALL size for the guest
            // count. A null URL skips the load.
            if (!imageList.isNullOrEmpty()) {
                imageList?.get(0)?.let { image ->
                    val imageURL = image.getSizedImageUrl(
                        ImageFileSize.SMALL, guestCount)

                    imageURL?.let {
                        Glide.with(binding.root.context)
                            .load(it)
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(object : RequestListener<Drawable>{
                                // Returning false here and in onLoadFailed lets Glide put the
                                // image or the error placeholder on the view itself.
                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }


                            })
                            .into(binding.avatarImage)
                    }
                }
            }
        }
    }
}

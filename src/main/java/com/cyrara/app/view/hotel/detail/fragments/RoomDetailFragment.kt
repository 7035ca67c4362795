/*
 * Shows the details of one hotel room passed in through navigation arguments, and keeps a
 * bottom-sheet price summary in step with the booking state in a shared hotel-detail view model.
 * onCreateView looks up every required child view by id and throws when one is missing.
 * onViewCreated then fills the labels and the image pager from the room arguments and asks the
 * view model to build the amenity list. It also observes amenities, room selection and both
 * discounts. The binding exists only between onCreateView and onDestroyView, so every observer is
 * bound to viewLifecycleOwner, and the code reaches the views with binding!!.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.hotel.ImageFileSize
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.data.models.responses.hotel.detail.AmenityDetailItem
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.dateFormatterForApi
import com.cyrara.app.utils.formatStayDuration
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.setHotelPriceText
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel
import com.cyrara.app.view.hotel.detail.adapter.FacilityListAdapter
import com.cyrara.app.view.hotel.search.adapters.HotelImageAdapter
import com.cyrara.app.view.hotel.search.adapters.IndexSelectionListener
import app.ui.binding.BottomSheetPriceBinding
import app.ui.binding.RoomDetailBinding
import me.relex.circleindicator.CircleIndicator3
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import app.pricing.RateCalculator
import com.cyrara.app.data.models.local.LocalFacility

/**
 * Serves as the image adapter's IndexSelectionListener, so taps on room images come back to
 * onIndexSelected.
 */
class RoomDetailFragment : BaseFragment(), IndexSelectionListener {

    /**
     * Non-null only after onCreateView has found every view and before onDestroyView clears it;
     * any binding!! outside that window throws.
     */
    private var binding: RoomDetailBinding? = null
    /**
     * Koin's shared state view model is scoped to the host activity, so room selections, discounts
     * and search bodies set on other screens are visible here.
     */
    private val hotelDetailViewModel: HotelDetailViewModel by sharedStateViewModel()
    /**
     * Rebuilt in each onViewCreated, so a recreated view never reuses the pager adapter of the
     * previous view.
     */
    private var roomImageAdapter: HotelImageAdapter? = null
    /**
     * Kept for the whole fragment; the amenityList observer replaces its contents.
     */
    private val amenityAdapter = FacilityListAdapter()
    private val args: RoomDetailFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment's own layoutInflater is used
        // instead of the inflater parameter.
        val view = layoutInflater.inflate(R.layout.fragment_room_detail, container, false)
        // Id of the view currently looked up, reported when it is missing from the layout
        var missingId = R.id.bottomSheetView
        // Each lookup leaves the block early on a null result, so missingId still holds the
        // failing id when control falls through to the throw. Some ids are only checked for
        // presence and are not kept in the binding.
        run {
            val bottomSheetView = ViewBindings.findChildViewById<View>(view, R.id.bottomSheetView) ?: return@run
            // The bottom-sheet child has its own binding, which is nested inside the room binding.
            val bottomSheet = BottomSheetPriceBinding.bind(bottomSheetView)
            missingId = R.id.constraintLayout_02da
            if ((ViewBindings.findChildViewById(view, R.id.constraintLayout_02da) as ConstraintLayout?) == null) return@run
            missingId = R.id.container
            if ((ViewBindings.findChildViewById(view, R.id.container) as RelativeLayout?) == null) return@run
            missingId = R.id.clearButton
            // The view with id clearButton is held as roomsAmenities, and onViewCreated makes it
            // navigate back.
            val roomsAmenities = ViewBindings.findChildViewById(view, R.id.clearButton) as AppCompatImageButton? ?: return@run
            missingId = R.id.pageIndicator
            val indicator = ViewBindings.findChildViewById(view, R.id.pageIndicator) as CircleIndicator3? ?: return@run
            missingId = R.id.secondRecycler
            val amenitiesRecyclerView = ViewBindings.findChildViewById(view, R.id.secondRecycler) as RecyclerView? ?: return@run
            missingId = R.id.adultText
            val adultText = ViewBindings.findChildViewById(view, R.id.adultText) as AppCompatTextView? ?: return@run
            missingId = R.id.appCompatTextView_092c
            if ((ViewBindings.findChildViewById(view, R.id.appCompatTextView_092c) as AppCompatTextView?) == null) return@run
            missingId = R.id.bedTypeText
            val bedTypeText = ViewBindings.findChildViewById(view, R.id.bedTypeText) as AppCompatTextView? ?: return@run
            missingId = R.id.extraBedText
            val extraBedText = ViewBindings.findChildViewById(view, R.id.extraBedText) as AppCompatTextView? ?: return@run
            missingId = R.id.infantText
            val infantText = ViewBindings.findChildViewById(view, R.id.infantText) as AppCompatTextView? ?: return@run
            missingId = R.id.maxOccupanceText
            val maxOccupanceText = ViewBindings.findChildViewById(view, R.id.maxOccupanceText) as AppCompatTextView? ?: return@run
            missingId = R.id.occupantText
            val occupantText = ViewBindings.findChildViewById(view, R.id.occupantText) as AppCompatTextView? ?: return@run
            missingId = R.id.descriptionText_0b6c
            val descriptionText = ViewBindings.findChildViewById(view, R.id.descriptionText_0b6c) as AppCompatTextView? ?: return@run
            missingId = R.id.roomSizeText
            val roomSizeText = ViewBindings.findChildViewById(view, R.id.roomSizeText) as AppCompatTextView? ?: return@run
            missingId = R.id.smokinAllowedText
            val smokinAllowedText = ViewBindings.findChildViewById(view, R.id.smokinAllowedText) as AppCompatTextView? ?: return@run
            missingId = R.id.descriptionTitleText
            val descriptionTitleText = ViewBindings.findChildViewById(view, R.id.descriptionTitleText) as AppCompatTextView? ?: return@run
            missingId = R.id.roomTypeText
            val roomTypeText = ViewBindings.findChildViewById(view, R.id.roomTypeText) as AppCompatTextView? ?: return@run
            missingId = R.id.roomView
            val roomView = ViewBindings.findChildViewById(view, R.id.roomView) as AppCompatTextView? ?: return@run
            missingId = R.id.view_0c42
            if (ViewBindings.findChildViewById<View>(view, R.id.view_0c42) == null) return@run
            missingId = R.id.view_0c43
            if (ViewBindings.findChildViewById<View>(view, R.id.view_0c43) == null) return@run
            missingId = R.id.view_0c44
            if (ViewBindings.findChildViewById<View>(view, R.id.view_0c44) == null) return@run
            missingId = R.id.viewPager
            val roomImageViewPager = ViewBindings.findChildViewById(view, R.id.viewPager) as ViewPager2? ?: return@run
            // Arguments are positional, so their order must match RoomDetailBinding's constructor;
            // casting the root assumes the layout root is a CoordinatorLayout.
            val newBinding = RoomDetailBinding(
                view as CoordinatorLayout,
                bottomSheet,
                roomsAmenities,
                indicator,
                amenitiesRecyclerView,
                adultText,
                bedTypeText,
                extraBedText,
                infantText,
                maxOccupanceText,
                occupantText,
                descriptionText,
                roomSizeText,
                smokinAllowedText,
                descriptionTitleText,
                roomTypeText,
                roomView,
                roomImageViewPager
            )
            binding = newBinding
            ViewUtils.setupUI(newBinding.root, requireActivity())
            return binding!!.root
        }
        // Reached only when a lookup failed; getResourceName turns the stored id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; observers tied to viewLifecycleOwner stop before this, so
        // they don't dereference the null binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the current screen by name in the shared view model.
        getViewModel().setCurrentFragment("RoomDetailFragment")
        roomImageAdapter = HotelImageAdapter(this)

        val roomArgs = args.localRoomInfo
        val amenityList = roomArgs.localRoomInfoItem.amenityList
        // Rooms without an amenity list leave the view model untouched; results come back through
        // the amenityList observer registered below.
        amenityList?.let {
            getViewModel().generateAmenityList(it)
        }

        with(binding!!) {
            roomsAmenities.setOnClickListener {
                requireActivity().onBackPressed()
            }

            amenitiesRecyclerView.run {
                setNestedScrollingEnabled(true)
                adapter = amenityAdapter
            }

            val roomInfo = roomArgs.localRoomInfoItem
            descriptionTitleText.text = roomInfo.roomName

            // A non-empty bed description wins. Otherwise, when bedType is non-null, its names are
            // joined with ", " (null entries become empty), for example "Queen, Twin". Only when
            // bedType is null does the number form survive: numberOfBeds 2 gives "2  bed".
            val bedDescription = roomInfo.bedDescription
            if (!bedDescription.isNullOrEmpty()) {
                bedTypeText.text = roomInfo.bedDescription
            } else {
                var bedTypeString =
                    "${roomInfo.numberOfBeds ?: ""} " + "${roomInfo.bedType?.joinToString { it?.bedTypeName ?: "" } ?: ""} bed"
                bedTypeString = roomInfo.bedType?.joinToString { it?.bedTypeName ?: "" }
                    ?: bedTypeString
                bedTypeText.text = bedTypeString
            }

            // Missing counts show as 0 rather than hiding the line.
            occupantText.text =
                "${roomInfo.adultOccupancies ?: 0} Adults, ${roomInfo.childOccupancies ?: 0} Child"

            roomTypeText.text =
                "Room Type: ${roomInfo.roomTypeName ?: "None"}"

            descriptionText.text =
                "Room Characteristics: ${roomInfo.gzCharacteristicsInformation ?: "None"}"

            roomView.text =
                "Room View: ${roomInfo.gzRoomView ?: "None"}"

            // Both null and false show the non-smoking text.
            smokinAllowedText.text =
                if (roomInfo.smokingAllowed == true) "Smoking Allowed" else "Non-Smoking Room"

            roomSizeText.text =
                "Room Size: ${roomInfo.roomSizeInSquireFeet ?: 0} sqft"

            adultText.text =
                "Adult: ${roomInfo.adultOccupancies ?: 0}"

            // Labels follow the text, not the view ids: extraBedText shows the child occupancy and
            // infantText shows the extra-bed count.
            extraBedText.text =
                "Complimentary Child Occupancy: ${roomInfo.childOccupancies ?: 0}"

            infantText.text =
                "On Demand Extra bed: ${roomInfo.extraBed ?: 0}"

            maxOccupanceText.text =
                "Maximum number of guests allowed: ${roomInfo.maxOccupancies ?: 0}"

            // The adapter is attached before any URLs arrive, so a room without images still has
            // an empty pager.
            roomImageViewPager.adapter = roomImageAdapter

            // Each image is asked for its medium-size URL, using the hotel response's source, or 0
            // when there is no response.
            roomArgs.roomImages?.let { imageList ->
                val fileSize = ImageFileSize.MEDIUM

                val imageUrls = ArrayList<String>()
                for (image in imageList) {
                    imageUrls.add(
                        image.getSizedImageUrl(
                            fileSize,
                            hotelDetailViewModel.hotelDetailResponse?.source ?: 0))
                }

                roomImageAdapter?.setUrls(imageUrls)
                // The indicator is linked only for 2 to 10 images inclusive; 1 or 11 images hide
                // it. When roomImages is null, the indicator is left as it is.
                if (imageUrls.size in 2..10) {
                    indicator.setViewPager(roomImageViewPager)
                } else {
                    ViewUtils.gone(indicator)
                }
            }
        }

        hotelDetailViewModel.amenityList.observe(viewLifecycleOwner) {
            updateAmenities(it)
        }

        // The emitted value is ignored; the summary is rebuilt from getSelectedRateOptions() so it
        // reflects the view model's current selection.
        hotelDetailViewModel.selectedRoomsLiveData.observe(viewLifecycleOwner) {
            updatePriceSummary(hotelDetailViewModel.getSelectedRateOptions())
        }

        // The primary and secondary discounts both write the same divider label. Each observer
        // pairs its new value with the other's current value, so the label is correct whichever
        // emits last.
        hotelDetailViewModel.primaryDiscount.observe(viewLifecycleOwner) {
            updateOriginalPrice(it)
        }

        hotelDetailViewModel.secondaryDiscount.observe(viewLifecycleOwner) {
            updateDiscountText(it)
        }

        // Uses the currency from the availability response when present, else the stored
        // preference.
        ViewUtils.applyCurrencyDrawable(
            this.hotelDetailViewModel.hotelDetailResponse?.availability?.currency
                ?: PrefManager.currency,
            listOf(binding!!.bottomSheet.titleText)
        )
    }

    private fun getViewModel(): HotelDetailViewModel {
        return hotelDetailViewModel
    }

    /**
     * An empty or null selection shows the hotel's base price and stay length; otherwise the total
     * payable and the tax line are computed from the selected or checked rate options.
     */
    private fun updatePriceSummary(selectedRooms: ArrayList<RateOptionsItem>?) {
        if (selectedRooms.isNullOrEmpty()) {
            val hotelDetailsResponse = getViewModel().hotelDetailResponse
            if (hotelDetailsResponse != null) {
                hotelDetailsResponse.setHotelPriceText(binding!!.bottomSheet.tvPrice)
            }
            val singleSearchBody = getViewModel().hotelSingleSearchBody
            // Without a single-search body, the tax/fee line keeps whatever it showed before.
            if (singleSearchBody != null) {
                binding!!.bottomSheet.tvTaxFee.apply {
                    visibility = View.VISIBLE
                    // The duration text is lowercased and prefixed, giving "for " followed by the
                    // formatted stay.
                    text = formatStayDuration(
                        singleSearchBody.checkInDate,
                        singleSearchBody.checkOutDate
                    ).lowercase()
                        .run { "for $this" }
                }
            }
        } else {
            val selectedInsuranceList: ArrayList<AddOnInsuranceResult>? = getViewModel().selectedInsuranceListLiveData.value

            // One markup value feeds both the total and the tax amount, so the two figures are
            // computed on the same basis.
            val priceMarkup = getViewModel().priceMarkup ?: 1.265f

            // Once a check-price result exists, its checked rate options replace the raw selection
            // for pricing.
            val totalPayableAmount = RateCalculator.calculatePayableAmount(
                getViewModel().primaryDiscount.value,
                getViewModel().secondaryDiscount.value,
                if (getViewModel().getCheckPriceResult() == null) getViewModel().getSelectedRateOptions() else getViewModel().getCheckedRateOptions(),
                true,
                PrefManager.hotelSource,
                selectedInsuranceList,
                priceMarkup,
                getViewModel().getConvenienceFeeAmount()
            )
            val formattedTotalPayableAmount = PriceFormatter.formatWholeAmount(totalPayableAmount)

            // Repeats the same choice as the total, so tax and total always come from the same set
            // of rate options.
            val selectedRoomOption = if (getViewModel().getCheckPriceResult() == null) getViewModel().getSelectedRateOptions() else getViewModel().getCheckedRateOptions()
            val formattedTaxAndFeeAmount = PriceFormatter.formatWholeAmount(
                RateCalculator.calculateTaxAmount(
                    selectedRoomOption,
                    priceMarkup
                ).toFloat()
            )
            // Reapplied on each update so the title's currency drawable follows the current
            // response.
            ViewUtils.applyCurrencyDrawable(
                this.hotelDetailViewModel.hotelDetailResponse?.availability?.currency
                    ?: PrefManager.currency,
                listOf(binding!!.bottomSheet.titleText)
            )
            binding!!.bottomSheet.tvPrice.text = formattedTotalPayableAmount
            // Dates come from hotelSearchBody, not from the single-search body used in the empty
            // branch; a null body or date throws here.
            val startDate = getViewModel().hotelSearchBody?.checkInDate!!

            val endDate = getViewModel().hotelSearchBody?.checkOutDate!!
            val checkOut = LocalDate.parse(endDate, dateFormatterForApi)
            val checkIn = LocalDate.parse(startDate, dateFormatterForApi)
            // Check-in on the 10th and check-out on the 12th give 2, which selects "Nights"; 1 or
            // 0 select "Night".
            val daysBetween = ChronoUnit.DAYS.between(checkIn, checkOut).toInt()
            val nightText = if (daysBetween > 1) {
                "Nights"
            } else {
                "Night"
            }

            // first() throws on an empty list, so whichever list is chosen must hold at least one
            // rate option.
            val taxLabel = RateCalculator.getTaxLabel(
                if (getViewModel().getCheckPriceResult() == null) getViewModel().getSelectedRateOptions().first() else getViewModel().getCheckedRateOptions().first()
            )
            binding!!.bottomSheet.tvTaxFee.apply {
                visibility = View.VISIBLE
                // The result has the form "+<currency> <tax> <label>", then a new line with " for
                // 2 Nights".
                text = "+${this@RoomDetailFragment.hotelDetailViewModel.hotelDetailResponse?.availability?.currency
                    ?: PrefManager.currency} ${formattedTaxAndFeeAmount} ${taxLabel}\n for ${daysBetween} ${nightText}"
            }
        }
    }

    /**
     * A null list is ignored, so the adapter keeps its previous facilities.
     */
    private fun updateAmenities(amenityList: List<LocalFacility>?) {
        if (amenityList != null) {
            amenityAdapter.setFacilities(amenityList)
        }
    }

    /**
     * Taps on a pager image are only logged.
     */
    override fun onIndexSelected(index: Int) {
        Log.d(TAG, "click")
    }

    /**
     * Called with the new secondary discount; the primary discount is read from the view model.
     */
    private fun updateDiscountText(discount: Discount?) {
        binding!!.bottomSheet.divider.text =
            getCombinedDealLabel(discount, getViewModel().primaryDiscount.value)
    }

    /**
     * Called with the new primary discount; the secondary discount is read from the view model, so
     * both labels come out the same.
     */
    private fun updateOriginalPrice(discount: Discount?) {
        binding!!.bottomSheet.divider.text =
            getCombinedDealLabel(getViewModel().secondaryDiscount.value, discount)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

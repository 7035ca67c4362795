/*
 * Shows a bottom sheet for changing a hotel search's dates and rooms, working through the
 * HotelDetailViewModel it shares with its host. Selected dates arrive through
 * selectedDatesLiveData and go to bindDatePickerParams, which fills the date labels and keeps one
 * room-count observer on roomPickerLiveData. Row taps open the date or room picker with parameters
 * built from that state. The action button checks the check-out label and connectivity, logs an
 * analytics event, raises the view model's loading and fired flags and navigates up, and onDestroy
 * undoes the search state unless loading was set.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.cyrara.app.HotelNavActions
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import com.cyrara.app.data.models.bodies.hotel.RoomParams
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.segment.analytics.Properties
import app.ui.binding.CoordinatorBinding
import app.pricing.RateCalculator
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class ModifySearchFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView; every later access uses !!, so the callbacks assume the view exists.
     */
    private var binding: CoordinatorBinding? = null
    /**
     * Koin's sharedStateViewModel ties this instance to the hosting activity, so this dialog and
     * other screens of that activity read and write the same state.
     */
    private val viewModel: HotelDetailViewModel by sharedStateViewModel()

    /**
     * Replaced by each non-null dates value, then changed in place just before it is passed to the
     * date picker.
     */
    private var datePickerParams: DatePickerParams = DatePickerParams()


    /**
     * A null p skips every date label but still re-registers the room observer below.
     */
    private fun bindDatePickerParams(binding: CoordinatorBinding, p: DatePickerParams?) {
        if (p != null) {
            datePickerParams = p
            val dates = p.dates
            dates.startDate?.let {
                binding.titleText.text = DateFormats.getShortDateFormat().format(it)
                binding.subtitleText.text = DateFormats.getDayNameFormat().format(it)
            }

            dates.endDate?.let {
                // A check-out equal to check-in counts as not chosen, and the gray placeholder
                // shown here is the exact text the action button checks to block a search.
                if (dates.endDate!!.compareTo(dates.startDate) == 0) {
                    binding.valueText.text = resources.getString(R.string.enter_date)
                    binding.valueText.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                } else {
                    binding.valueText.setTextColor(ContextCompat.getColor(requireContext(), R.color.default_black))

                    dates.endDate?.let {
                        binding.valueText.text = DateFormats.getShortDateFormat().format(it)
                        binding.captionText.text = DateFormats.getDayNameFormat().format(it)
                    }
                }
            } ?: run {
                // A missing check-out date gets the same placeholder.
                binding.valueText.text = resources.getString(R.string.enter_date)
                binding.valueText.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
            }
        }


        // This runs on every dates update, so old observers for this owner are removed first;
        // otherwise each update would add another observer and the footer would be written once
        // per observer.
        viewModel.roomPickerLiveData.removeObservers(viewLifecycleOwner)
        viewModel.roomPickerLiveData.observe(viewLifecycleOwner) { params ->
            // A null value leaves both footer labels as they were: rooms, then guests, e.g.
            // "1 Rooms" and "3 Guests".
            params?.let {
                val counts = RateCalculator.countRoomsAndTotal(it.paramsList)
                binding.footerLabel.text = "${counts.first} Rooms"
                binding.footerText.text = "${counts.second} Guests"
            }
        }
    }

    private fun openRoomPicker() {
        // Nothing happens while no room state exists. Each entry is copied, along with its child
        // ages list, so edits made in the picker do not change the lists held by the view model.
        viewModel.roomPickerLiveData.value?.let { paramsList ->
            val params = arrayListOf<RoomParams>()
            paramsList.paramsList.forEach {
                params.add(
                    RoomParams(
                        it.rooms,
                        it.children,
                        it.childAgeList.clone() as ArrayList<Int>,
                        it.adults
                    )
                )
            }
            val action = HotelNavActions.toRoomPicker(HotelRoomPickerParams(params))
            findNavController().navigate(action)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding!!.closeButton.id -> {
                ViewUtils.navigateBack(findNavController(), requireActivity())
                viewModel.modifySearchVisible = false
            }
            binding!!.row1.id -> {
                // Both date rows reuse the same params object and differ only in oneWay, which is
                // true here and false for row2; in both, range mode is off and selectedIndex is
                // reset to -1.
                datePickerParams.oneWay = true
                datePickerParams.rangeMode = false
                datePickerParams.selectedIndex = -1

                val action = HotelNavActions.toDatePicker(datePickerParams)
                findNavController().navigate(action)
            }
            binding!!.row2.id -> {
                datePickerParams.oneWay = false
                datePickerParams.rangeMode = false
                datePickerParams.selectedIndex = -1

                val action = HotelNavActions.toDatePicker(datePickerParams)
                findNavController().navigate(action)
            }
            binding!!.row4.id -> {
                openRoomPicker()
            }
            binding!!.row5.id -> {
                openRoomPicker()
            }
            binding!!.actionButton.id -> {
                // Compares against the placeholder written in bindDatePickerParams, so a missing
                // check-out date, or one equal to check-in, stops the search here.
                if (binding!!.valueText.text.equals(resources.getString(R.string.enter_date))) {
                    return
                }
                // Offline, a snackbar shows and no search starts.
                if (!sessionHelper.isConnected()) {
                    appUtils.showResourceSnackbar(requireContext())
                    return
                }

                // Every value is read with safe calls, so missing room or date state is sent as
                // null and a missing search text as an empty string.
                val modifySearchEvent = Properties()
                    .putValue("productCategory", "Hotel")
                    .putValue("numberOfAdults", viewModel.roomPickerParamsLiveData.value?.getTotalAdults())
                    .putValue("numberOfChildren", viewModel.roomPickerParamsLiveData.value?.getTotalChildren())
                    .putValue("childAge", viewModel.roomPickerParamsLiveData.value?.getIdsCsv())
                    .putValue("checkInDate", viewModel.selectedDatesLiveData.value?.dates?.startDate)
                    .putValue("checkOutDate", viewModel.selectedDatesLiveData.value?.dates?.endDate)
                    .putValue("hotelSearchText", viewModel.hotelSearchBody?.locationObject?.searchText ?: "")
                AnalyticsTracker.trackSearchModified(modifySearchEvent)

                // These flags tell the shared view model that a new search was requested;
                // onDestroy reads loading to decide whether to reset.
                viewModel.modifySearchVisible = false
                viewModel.loadingLiveData.postValue(true)
                viewModel.isHotelModifySearchFired = true

                findNavController().navigateUp()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast needs the base class to build a BottomSheetDialog; any other dialog type throws
        // here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener(BottomSheetExpandListener())
        // Taps outside the sheet do not close it, so it closes through the close button or the
        // search action.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = CoordinatorBinding.inflate(layoutInflater)
        return binding!!.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Reset the search state when the dialog closes without starting a new search
        if (viewModel.loadingLiveData.value!!.not()) {
            viewModel.setDiscountApplied(false)
            viewModel.loadingLiveData.postValue(false)
            viewModel.isHotelModifySearchFired = false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.actionButton.setOnClickListener(this)
        binding!!.closeButton.setOnClickListener(this)
        binding!!.row3.setOnClickListener(this)

        binding!!.row1.setOnClickListener(this)
        binding!!.row2.setOnClickListener(this)
        binding!!.row4.setOnClickListener(this)
        binding!!.row5.setOnClickListener(this)

        // LiveData delivers its current value on observe, so the labels are filled at start and
        // then again on each later dates update.
        viewModel.selectedDatesLiveData.observe(viewLifecycleOwner) { params ->
            bindDatePickerParams(binding!!, params)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows a calendar for choosing hotel check-in and check-out dates and returns them to the host.
 * Navigation arguments seed the selected index, the flexible flag and the dates; the dates pass
 * through the DatePickerViewModel LiveData, whose observer copies them into checkInDate and
 * checkOutDate, refreshes the labels and sets up the calendar with MonthHeaderBinder and
 * DayBinder. DayBinder reads this fragment's fields on every bind, while header and week clicks
 * change flexible and rangeMode, which only recolour the separator and divider. Confirm writes the
 * dates back into the LiveData value and passes it to the host's DatePickerListener before
 * navigating back.
 */
package com.cyrara.app.view.pickers.hotel.date_picker

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.binding.CalendarLayoutBinding
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.getNightsLabel
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.pickers.flight.date_picker.DatePickerListener
import com.cyrara.app.view.pickers.flight.date_picker.DatePickerViewModel
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.cyrara.app.view.pickers.flight.date_picker.model.Dates
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class HotelDatePickerFragment : BaseFragment(R.layout.calendar_layout), View.OnClickListener {
    internal var binding: CalendarLayoutBinding? = null

    private val viewModel: DatePickerViewModel by viewModel()
    internal val today: LocalDate = LocalDate.now()

    internal val navArgs: HotelDatePickerFragmentArgs by navArgs()
    /**
     * Stays -1 until onViewCreated copies the argument's selectedIndex; 0 or more dims the header,
     * loads minDate and blocks the week_layout click, and DayBinder applies minDate only from 1
     * up.
     */
    internal var selectedPosition: Int = -1
    /**
     * Set by the LiveData observer and read by DayBinder; null means the date is not chosen yet.
     */
    internal var checkInDate: LocalDate? = null
    internal var checkOutDate: LocalDate? = null
    internal var minDate: LocalDate? = null
    private var listener: DatePickerListener? = null
    /**
     * Starts from the argument's oneWay flag, becomes true on a header click and false on a week
     * click; together with rangeMode it picks the separator and divider colours.
     */
    internal var flexible = false

    /**
     * Lazy because requireContext() needs an attached fragment; DayBinder uses it for a check-in
     * day that has a later check-out.
     */
    internal val startBackground by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.calendar_range_start) as GradientDrawable
    }

    internal val endBackground by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.calendar_range_end) as GradientDrawable
    }

    /**
     * Defaults to true and is replaced in init when PrefManager.serviceList is non-null; DayBinder
     * uses it to choose today's text colour.
     */
    private var hotelSearchEnabled: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CalendarLayoutBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released; binding!! calls after this
        // point would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyInsets(view, requireActivity())
        selectedPosition = navArgs.dateData.selectedIndex
        flexible = navArgs.dateData.oneWay
        binding!!.apply {
            if (selectedPosition >= 0) {
                headerLayout.alpha = 0.5f
                minDate = navArgs.dateData.dates.minDate
            } else headerLayout.alpha = 1f
        }

        // The params are posted and then observed, so the observer runs on a later main-thread
        // pass with these arguments rather than inside onViewCreated.
        viewModel.datePickerParams.postValue(navArgs.dateData)
        viewModel.datePickerParams.observe(viewLifecycleOwner, onDatePickerParams())
        binding!!.apply {
            backButton.setOnClickListener(this@HotelDatePickerFragment)
            confirmButton.setOnClickListener(this@HotelDatePickerFragment)
            headerLayout.setOnClickListener(this@HotelDatePickerFragment)
            weekLayout.setOnClickListener(this@HotelDatePickerFragment)
        }
    }

    /**
     * Each params change resets the calendar and its binders, so a new value redraws every cell
     * against the new dates.
     */
    private fun onDatePickerParams() =
        Observer<DatePickerParams> {
            checkInDate = it.dates.startDate
            checkOutDate = it.dates.endDate
            updateDateLabels()
            // The calendar receives the current month, the month twelve after it, and Sunday as
            // the week start.
            val currentMonth = YearMonth.now()
            val firstMonth = currentMonth.plusMonths(12)
            val firstDayOfWeek = DayOfWeek.SUNDAY
            binding!!.apply {
                calendarView.d1(currentMonth, firstMonth, firstDayOfWeek)
                // With a check-in date set, the argument's start date, not checkInDate, is passed
                // to Z0; with none, today is passed.
                if (checkInDate != null) {
                    navArgs.dateData.dates.startDate?.let {
                        calendarView.Z0(it)
                    }
                } else calendarView.Z0(today)
                calendarView.c1(R.layout.calender_header_layout)
                calendarView.b1(MonthHeaderBinder())
                calendarView.a1(DayBinder(this@HotelDatePickerFragment))
            }
        }

    /**
     * Recomputes the title, both date labels and the two colour bars from the current fields; the
     * observer and the header and week clicks call it.
     */
    internal fun updateDateLabels() {
        binding!!.apply {
            titleText.text =
                getNightsLabel(checkInDate.toString(), checkOutDate.toString())
            dateText.apply {
                if (checkInDate != null) {
                    dateText.text = DateFormats.getLongDateFormat().format(checkInDate)
                    ViewUtils.setTextColorRes(
                        dateText,
                        R.color.dark,
                    )
                } else {
                    dateText.text = getString(R.string.departure_date)
                    dateText.setTextColor(Color.GRAY)
                }
            }
            subtitleText.apply {
                // Check-out is shown only when set and different from check-in; a same-day stay
                // such as the 5th to the 5th shows the return placeholder in gray at 13sp instead
                // of a date at 15sp.
                if (checkOutDate != null && checkOutDate!!.compareTo(checkInDate!!) != 0) {
                    subtitleText.text =
                        DateFormats.getLongDateFormat().format(checkOutDate)
                    ViewUtils.setTextColorRes(
                        subtitleText,
                        R.color.dark,
                    )
                    subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                } else {
                    subtitleText.text =
                        subtitleText.resources.getString(R.string.return_date)
                    ViewUtils.setTextColorRes(
                        subtitleText,
                        R.color.gray_dark,
                    )
                    subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                }
            }
            // Separator and divider always take opposite colours: an orange separator with a gray
            // divider only when neither rangeMode nor flexible is set, swapped otherwise.
            separator.background =
                if (!navArgs.dateData.rangeMode && !flexible) {
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.color
                            .orange,
                    )
                } else {
                    ContextCompat
                        .getDrawable(
                            requireContext(),
                            R.color.gray_mid,
                        )
                }
            divider.background =
                if (!navArgs.dateData.rangeMode && !flexible) {
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.color
                            .gray_mid,
                    )
                } else {
                    ContextCompat
                        .getDrawable(
                            requireContext(),
                            R.color.orange,
                        )
                }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement DatePickerListener, otherwise the cast throws
        // ClassCastException.
        listener = context as DatePickerListener
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Ignored once a date index was passed in; otherwise it clears rangeMode on the shared
            // argument object and flexible, then relabels.
            R.id.week_layout -> {
                if (selectedPosition < 0) {
                    navArgs.dateData.rangeMode = false
                    flexible = false
                } else return
                updateDateLabels()
            }
            R.id.header_layout -> {
                flexible = true
                updateDateLabels()
            }
            // Writes the chosen dates and selectedPosition into the LiveData's current params,
            // hands that object to the listener and navigates back; with no listener nothing
            // happens.
            R.id.confirm_button -> {
                listener?.let { listener ->
                    viewModel.datePickerParams.value?.apply {
                        dates = Dates(
                            checkInDate,
                            checkOutDate,
                        )
                        selectedIndex = selectedPosition
                    }.let {
                        listener.onDatesSelected(
                            it!!,
                        )
                        ViewUtils.navigateBack(
                            NavHostFragment.findNavController(this@HotelDatePickerFragment),
                            requireActivity(),
                        )
                    }
                }
            }
            // Back navigates away without calling the listener, so no dates are reported.
            binding!!.backButton.id -> ViewUtils.navigateBack(NavHostFragment.findNavController(this), requireActivity())
        }
    }

    /**
     * Repeats the same listener cast through the Activity overload of onAttach.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        listener = activity as DatePickerListener
    }

    /**
     * Read by DayBinder when styling today's cell.
     */
    fun isHotelSearchEnabled(): Boolean {
        return hotelSearchEnabled
    }

    /**
     * Runs at construction, before any attach, taking serviceList's isSameDayHotel() value when a
     * service list is stored.
     */
    init {
        val package_name = PrefManager.serviceList

        if(package_name!= null) this.hotelSearchEnabled = package_name.isSameDayHotel()

    }
}

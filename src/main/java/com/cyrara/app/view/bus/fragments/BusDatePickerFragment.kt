/*
 * Shows a month calendar for picking a bus journey date and stores the chosen date in the shared
 * BusViewModel. The view model's journeyDateHolder is the source of truth, and each emission is
 * copied into selectedDate. selectedDate in turn drives the title label and a calendar redraw. The
 * confirm button saves selectedDate back as the journey date and moves to the next screen, while
 * the image button moves on without saving.
 */
package com.cyrara.app.view.bus.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.utils.applyWindowInsets
import com.cyrara.app.utils.navigateToNextScreen
import com.cyrara.app.utils.setTextColorRes
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.BusViewModel
import app.ui.binding.CalendarBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class BusDatePickerFragment : BaseFragment(), View.OnClickListener {
  private var binding: CalendarBinding? = null
  private val viewModel by sharedViewModel<BusViewModel>()
  /**
   * Captured once when the fragment is constructed, so it is not refreshed if the fragment
   * outlives the current day.
   */
  val today: LocalDate = LocalDate.now()
  /**
   * Stays empty until journeyDateHolder emits, so the confirm button does nothing before a date
   * exists.
   */
  val selectedDate = MutableLiveData<LocalDate>()
  var busEnabled = true
    private set

  /**
   * busEnabled keeps its default of true when PrefManager.getServiceAvailability() returns null; otherwise
   * it takes isSameDayBus.
   */
  init  {
    PrefManager.getServiceAvailability()?.let {
      busEnabled = it.isSameDayBus()
    }
  }

  override fun onClick(view: View) {
    val binding = binding!!
    when (view.id) {
      binding.button.id -> {
        // A null selection skips both saving and navigation, so the user stays on the calendar.
        selectedDate.value?.let {
          viewModel.setJourneyDate(it)
          findNavController().navigateToNextScreen(requireActivity())
        }
      }
      binding.imageButton.id -> {
        findNavController().navigateToNextScreen(requireActivity())
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = CalendarBinding.inflate(layoutInflater, container)
    binding!!.root.applyWindowInsets(requireActivity())
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding!!

    binding.imageButton.setOnClickListener(this)
    binding.button.setOnClickListener(this)

    // The range runs from the current month to the same month one year later; for example, a start
    // of June ends at June of the next year.
    val currentMonth = YearMonth.now()
    // Return a year in advance
    val nextYearDate = currentMonth.plusMonths(12)
    // Weeks start on Sunday.
    val daysOfWeek = DayOfWeek.SUNDAY
    binding.calendarView.setup(currentMonth, nextYearDate, daysOfWeek)

    // Opens at the stored journey date if one exists, otherwise at today.
    viewModel.journeyDateHolder.value?.let {
      binding.calendarView.scrollToDate(it)
    } ?: run {
      binding.calendarView.scrollToDate(today)
    }

    binding.calendarView.dayViewResource = R.layout.layout_day_calendar_view
    binding.calendarView.monthHeaderBinder = MonthHeaderBinder()
    binding.calendarView.dayBinder = BusDatePickerDayBinder(this)
    // Registered after the binders are set, so the label and the redraw triggered by the first
    // emission use the configured calendar.
    viewModel.journeyDateHolder.observe(viewLifecycleOwner) { updateSelectedDate(this, it) }

    selectedDate.observe(viewLifecycleOwner) { updateDateLabel(this, it) }
  }

  companion object {
    const val DEFAULT_INDEX = 0

    @JvmStatic
    fun updateSelectedDate(fragment: BusDatePickerFragment, date: LocalDate?) {
      fragment.selectedDate.setValue(date)
    }

    @JvmStatic
    fun updateDateLabel(fragment: BusDatePickerFragment, date: LocalDate?) {
      val binding = fragment.binding!!

      val titleView = binding.titleView
      // A date is shown in long format with a dark colour; null shows the prompt in gray.
      if (date != null) {
        titleView.text = DateFormats.getLongDateFormat().format(date)
        titleView.setTextColorRes(R.color.colorBlackOverlay)
      } else {
        titleView.text = fragment.getString(R.string.when_will_you_travel)
        titleView.setTextColor(Color.GRAY)
      }
      // Rebinds every day cell so the highlight follows the new selection.
      fragment.binding!!.calendarView.notifyCalendarChanged()
    }
  }
}

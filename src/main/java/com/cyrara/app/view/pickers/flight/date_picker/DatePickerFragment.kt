/*
 * Runs a flight date picker screen. It reads DatePickerParams from the navigation arguments and
 * posts them to DatePickerViewModel; the observer then calls setupCalendar, which copies the start
 * and end dates and configures the calendar with MonthHeaderBinder and DayBinder. DayBinder and
 * DayViewContainer read this fragment's startDate, endDate, selectedIndex, existingDate and today
 * to style cells and filter taps, and updateDateViews redraws the header from the same fields.
 * Taps on the header panels change isDeparture and rangeMode. The action button writes the dates
 * back into the view model's params, hands them to the host's DatePickerListener and navigates up.
 * The binding exists only between onCreateView and onDestroyView, so every method that touches it
 * needs a live view.
 */
package com.cyrara.app.view.pickers.flight.date_picker

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs

import com.google.android.material.button.MaterialButton
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.cyrara.app.view.pickers.flight.date_picker.model.Dates
import com.kizitonwose.calendarview.CalendarView

import app.ui.binding.CalendarBinding2

import org.koin.androidx.viewmodel.ext.android.viewModel

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.ChronoUnit

class DatePickerFragment :
    BaseFragment(R.layout.calendar), View.OnClickListener {

  /**
   * Holds the params as LiveData: the fragment draws from its value and, on confirm, writes the
   * chosen dates back into that same object.
   */
  private val viewModel by viewModel<DatePickerViewModel>()

  // region constants
  internal val today = LocalDate.now()
  /**
   * Read through the navArgs delegate, which builds DatePickerFragmentArgs from the fragment's
   * arguments Bundle. Its dateData object is shared and mutated: the left panel click clears its
   * rangeMode.
   */
  internal val navArgs: DatePickerFragmentArgs by navArgs()

  // endregion

  // region variables

  private var _binding: CalendarBinding2? = null
  /**
   * The !! throws NullPointerException before onCreateView has set the binding or after
   * onDestroyView has cleared it.
   */
  internal val binding: CalendarBinding2
    get() = _binding!!

  /**
   * Filled by either onAttach overload, which casts the host to DatePickerListener.
   */
  private var listener: DatePickerListener? = null

  /**
   * Stays -1 until onViewCreated copies it from the arguments. Any non-negative value locks the
   * left panel, and a value of 1 or more also makes DayBinder grey out days before existingDate.
   */
  internal var selectedIndex = -1
  /**
   * Both flags default to true and are overwritten only when PrefManager.serviceList is non-null.
   * DayBinder greys out today when allowStart is false.
   */
  private var allowStart = true
  private var allowEnd = true

  /**
   * Lazy, so requireContext is not called before the fragment is attached. DayBinder uses it for a
   * cell that matches endDate while startDate is null.
   */
  internal val endBackground by lazy {
    ContextCompat.getDrawable(requireContext(), R.drawable.calendar_end_bg) as GradientDrawable
  }

  private val startBackground by lazy {
    ContextCompat.getDrawable(requireContext(), R.drawable.calendar_start_bg) as GradientDrawable
  }

  /**
   * Starts from the arguments' oneWay flag. The right panel sets it to true and the left panel to
   * false, and it chooses the footer text and the header colors.
   */
  internal var isDeparture = false

  /**
   * Set to the params' minDate only when selectedIndex is non-negative, and otherwise left null.
   */
  internal var existingDate: LocalDate? = null
  /**
   * startDate and endDate are copied from the params in setupCalendar, read by DayBinder and
   * updateDateViews, and sent back in a new Dates on confirm.
   */
  internal var startDate: LocalDate? = null
  internal var endDate: LocalDate? = null

  // endregion

  // region features

  init {
    // Runs when the fragment is constructed, before it is attached, so the flags come from
    // whatever PrefManager holds at that moment.
    PrefManager.serviceList?.let {
      allowStart = it.isSameDayFlight()
      allowEnd = it.isSameDayReturnFlight()
    }
  }

  /**
   * Runs on every emission of the view model's params, so the dates, the header texts, the month
   * range and both binders are all reapplied each time.
   */
  private fun setupCalendar(params: DatePickerParams) {
    startDate = params.dates.startDate
    endDate = params.dates.endDate

    // Called before the calendar is set up, so the header texts reflect the new dates even though
    // the cells are configured afterwards.
    updateDateViews()

    val currentMonth = YearMonth.now()
    val firstMonth = currentMonth
    // The range covers thirteen months, from the current month through the same month next year.
    // For example, a current month of March runs through March of the following year.
    val lastMonth = currentMonth.plusMonths(12L)
    val firstDayOfWeek = DayOfWeek.SUNDAY

    binding.calendarView.setup(firstMonth, lastMonth, firstDayOfWeek)

    // When the params carry a start date, the start date from the navigation arguments, if it is
    // non-null, is passed to CalendarView.Z0; otherwise today is passed.
    when {
      startDate != null -> navArgs.dateData.dates.startDate?.let {
        CalendarView.Z0(binding.calendarView, it)
      }
      else -> CalendarView.Z0(binding.calendarView, today)
    }

    binding.calendarView.c1(R.layout.calendar_month_header)

    binding.calendarView.b1(MonthHeaderBinder())
    // DayBinder receives this fragment so that every cell bind reads the fragment's current dates
    // and flags.
    binding.calendarView.a1(DayBinder(this@DatePickerFragment))
  }

  /**
   * Internal entry point to updateDateViews for other classes in this package.
   */
  internal fun refreshDateViews() {
    updateDateViews()
  }

  private fun updateDateViews() {
    binding.titleText.let {
      // The day count is inclusive of both ends. For example, a start on the 10th and an end on
      // the 12th give a difference of 2, plus 1, which is 3 and displays as "03 Days". Counts from
      // 0 to 9 get a leading zero.
      when (val r = endDate) {
        null -> it.text = it.context.getString(R.string.select_return_date)
        else -> ChronoUnit.DAYS.between(startDate, r).plus(1).toInt().let { days ->
          when (days) {
            in 0..9 -> it.text = "0${days} Days"
            else -> it.text = "${days} Days"
          }
        }
      }
    }

    // Shows the start date in the long format in black, or the departure placeholder in gray when
    // no start date is set.
    binding.captionText.let {
      when {
        startDate != null -> {
          it.text = DateFormats.getLongDateFormat().format(startDate)
          ViewUtils.setTextColorRes(it, R.color.text_black)
        }
        else -> {
          it.text = getString(R.string.departure_date)
          it.setTextColor(Color.GRAY)
        }
      }
    }

    // The end date line switches between a 13sp gray prompt and the 15sp formatted end date in
    // black.
    binding.subtitleText.let {
      when (endDate) {
        null -> {
          it.text = getString(R.string.select_a_date)
          ViewUtils.setTextColorRes(it, R.color.text_grey)
          it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        }
        else -> {
          it.text = DateFormats.getLongDateFormat().format(endDate)
          ViewUtils.setTextColorRes(it, R.color.text_black)
          it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
      }
    }

    // The week header and the next button always get opposite colors, and the same condition swaps
    // them.
    binding.weekHeader.background = when {
      navArgs.dateData.rangeMode || this@DatePickerFragment.isDeparture ->
        ContextCompat.getDrawable(requireContext(), R.color.card_background)
      else -> ContextCompat.getDrawable(requireContext(), R.color.panel_background)
    }
    binding.nextButton.background = when {
      navArgs.dateData.rangeMode || this@DatePickerFragment.isDeparture ->
        ContextCompat.getDrawable(requireContext(), R.color.panel_background)
      else -> ContextCompat.getDrawable(requireContext(), R.color.card_background)
    }
    (binding.footerView as TextView).text = when {
      // The footer label depends only on isDeparture; rangeMode does not affect it.
      this@DatePickerFragment.isDeparture -> "Select Departure Date"
      else -> "Select Return Date"
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast throws ClassCastException if the host does not implement DatePickerListener.
    listener = context as DatePickerListener
  }

  // endregion

  // region callbacks

  override fun onClick(view: View) {
    when (view.id) {
      // Closes the picker without reporting any dates to the listener.
      R.id.dayBadge -> ViewUtils.navigateUp(NavHostFragment.findNavController(this), requireActivity())
      R.id.actionButton -> {
        // Nothing happens, not even navigating up, when the listener is null.
        listener?.let { lis ->
          val opt = viewModel.datePickerParams.value?.apply {
            // apply changes the view model's own params object in place; inside it, selectedIndex
            // refers to that object's field and is set from the fragment's value.
            dates = Dates(startDate, endDate)
            selectedIndex = this@DatePickerFragment.selectedIndex
          }
          // The !! throws if the LiveData has no value yet.
          lis.onDatesSelected(opt!!)
          ViewUtils.navigateUp(NavHostFragment.findNavController(this), requireActivity())
        }
      }
      R.id.leftPanel -> {
        // When selectedIndex is non-negative, taps on the left panel are ignored, which matches
        // the dimmed alpha set in onViewCreated.
        when (selectedIndex) {
          in 0..Int.MAX_VALUE -> return
          else -> {
            navArgs.dateData.rangeMode = false
            this@DatePickerFragment.isDeparture = false
            updateDateViews()
          }
        }
      }
      R.id.rightPanel -> {
        // The right panel only switches to departure mode and leaves rangeMode unchanged.
        this@DatePickerFragment.isDeparture = true
        updateDateViews()
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // The layout is inflated with no parent and not attached; the root is cast to RelativeLayout
    // when the binding is built.
    val view = layoutInflater.inflate(R.layout.calendar, null, false)
    // Each required child is looked up in turn; the id last looked up is reported if one is missing.
    var missingId = R.id.actionButton
    val actionButton = ViewBindings.findChildViewById(view, R.id.actionButton) as MaterialButton?
    if (actionButton != null) {
      missingId = R.id.calendarView
      val calendarView = ViewBindings.findChildViewById(view, R.id.calendarView) as CalendarView?
      if (calendarView != null) {
        missingId = R.id.headerLayout
        val headerLayout = ViewBindings.findChildViewById(view, R.id.headerLayout) as RelativeLayout?
        if (headerLayout != null) {
          missingId = R.id.firstIndicator
          val firstIndicator = ViewBindings.findChildViewById<View>(view, R.id.firstIndicator)
          if (firstIndicator != null) {
            missingId = R.id.datesLayout
            val datesLayout = ViewBindings.findChildViewById(view, R.id.datesLayout) as RelativeLayout?
            if (datesLayout != null) {
              missingId = R.id.dayBadge
              val dayBadge = ViewBindings.findChildViewById(view, R.id.dayBadge) as AppCompatImageButton?
              if (dayBadge != null) {
                missingId = R.id.leftPanel
                val leftPanel = ViewBindings.findChildViewById(view, R.id.leftPanel) as LinearLayoutCompat?
                if (leftPanel != null) {
                  missingId = R.id.rightPanel
                  val rightPanel = ViewBindings.findChildViewById(view, R.id.rightPanel) as LinearLayoutCompat?
                  if (rightPanel != null) {
                    missingId = R.id.secondIndicator
                    val secondIndicator = ViewBindings.findChildViewById<View>(view, R.id.secondIndicator)
                    if (secondIndicator != null) {
                      missingId = R.id.firstText
                      val firstText = ViewBindings.findChildViewById(view, R.id.firstText) as AppCompatTextView?
                      if (firstText != null) {
                        missingId = R.id.secondText
                        val secondText = ViewBindings.findChildViewById(view, R.id.secondText) as AppCompatTextView?
                        if (secondText != null) {
                          missingId = R.id.thirdText
                          val thirdText = ViewBindings.findChildViewById(view, R.id.thirdText) as AppCompatTextView?
                          if (thirdText != null) {
                            missingId = R.id.footerText
                            val footerText = ViewBindings.findChildViewById(view, R.id.footerText) as TextView?
                            if (footerText != null) {
                              // Reached only when all thirteen children were found. The arguments
                              // are positional, so their order must follow CalendarBinding2's
                              // constructor.
                              _binding = CalendarBinding2(
                                  view as RelativeLayout,
                                  actionButton,
                                  calendarView,
                                  headerLayout,
                                  firstIndicator,
                                  datesLayout,
                                  secondIndicator,
                                  leftPanel,
                                  rightPanel,
                                  dayBadge,
                                  firstText,
                                  secondText,
                                  thirdText,
                                  footerText
                              )
                              return binding.relativeLayout
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Converts the last id tried into its resource name so the thrown message names the missing
    // view.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding means that any later access through binding throws instead of holding
    // on to the destroyed view.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    ViewUtils.translucent(view, requireActivity())

    // selectedIndex and isDeparture must be set here, before the binding checks below and before
    // the observer runs setupCalendar.
    selectedIndex = navArgs.dateData.selectedIndex
    isDeparture = navArgs.dateData.oneWay

    binding.let {
      when {
        // A non-negative index dims the left panel and records the params' minDate, which
        // DayBinder uses as a lower bound.
        selectedIndex >= 0 -> {
          it.leftPanel.alpha = 0.5f
          existingDate = navArgs.dateData.dates.minDate
        }
        else -> it.leftPanel.alpha = 1.0f
      }
    }

    // postValue delivers on the main thread later, so the observer registered on the next line
    // still receives this value and runs setupCalendar.
    viewModel.datePickerParams.postValue(navArgs.dateData)
    viewModel.datePickerParams.observe(viewLifecycleOwner) {
      setupCalendar(it)
    }

    binding.let {
      // All four clickable views share this fragment's onClick, which tells them apart by view id.
      it.dayBadge.setOnClickListener(this)
      it.actionButton.setOnClickListener(this)

      it.leftPanel.setOnClickListener(this)
      it.rightPanel.setOnClickListener(this)
    }
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    // The Activity overload of onAttach repeats the same cast, so the listener is also set on
    // hosts that call this overload.
    listener = activity as DatePickerListener
  }

  // endregion

  // region helpers

  fun allowStartValue(): Boolean = allowStart

  fun allowEndValue(): Boolean = allowEnd

  // endregion
}

/*
 * Bottom-sheet style dialog for narrowing bus search results by coach type, departure-time slot,
 * operator and price range. Working copies of each filter are kept in fields and mirrored with the
 * shared BusViewModel. Every filterResultLiveData emission copies the view model's stored
 * selections into those fields, then redraws the chips, the operator list and the price slider.
 * Chip taps edit the local lists. Apply and reset push the lists back to the view model and
 * trigger a new filter request through postFilterBody.
 */
package com.cyrara.app.view.bus.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.slider.RangeSlider
import com.cyrara.app.data.models.responses.bus.BusFilterResult
import com.cyrara.app.data.models.responses.bus.Company
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.navigateToNextScreen
import com.cyrara.app.utils.show
import com.cyrara.app.utils.toggleSelection
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.bus.BusViewModel
import com.cyrara.app.view.bus.adapters.CompanyListAdapter
import com.cyrara.app.view.bus.adapters.PositionListener
import com.segment.analytics.Properties
import app.ui.binding.BusFilterBinding
import app.view.handlers.BusFilterSliderListener
import app.util2.AnalyticsTracker as EventLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BusFilterFragment : BaseDialogFragment(), PositionListener, View.OnClickListener {

  private var binding: BusFilterBinding? = null
  /**
   * Local working lists, edited by chip taps and only written to the view model in
   * applyFiltersToViewModel.
   */
  private var selectedCompanies = arrayListOf<String>()
  private var selectedBusTypes = arrayListOf<String>()
  private var selectedTimes = arrayListOf<String>()
  /**
   * 0 and Int.MAX_VALUE act as "price not chosen" markers, checked when the slider is drawn.
   */
  private var minPrice: Int? = 0
  private var maxPrice: Int? = Int.MAX_VALUE
  private var selectedTimeSlots = arrayListOf<Int>()
  private val viewModel by sharedViewModel<BusViewModel>()
  /**
   * Receives this fragment as its PositionListener, so operator taps come back to
   * onPositionSelected.
   */
  private val companyAdapter = CompanyListAdapter(this)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding!!
    binding.listView.adapter = companyAdapter
    binding.tvAc.setOnClickListener(this)
    binding.tvNonAc.setOnClickListener(this)
    binding.primaryAction.setOnClickListener(this)
    binding.dateText.setOnClickListener(this)
    binding.locationText.setOnClickListener(this)
    binding.nameText.setOnClickListener(this)
    binding.descriptionText.setOnClickListener(this)
    binding.switchView.setOnClickListener(this)
    binding.btnReset.setOnClickListener(this)
    viewModel.filterResultLiveData.observe(viewLifecycleOwner) { applyFilterResult(this, it) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = BusFilterBinding.inflate(inflater, container)
    return binding!!.root
  }

  /**
   * postFilterBody is called last, after every filter value has been set, coaches have been
   * cleared and the result count bound reset to 0.
   */
  private fun applyFiltersToViewModel() {
    viewModel.selectedCoachTypes = selectedBusTypes
    viewModel.selectedTimeSlots = selectedTimeSlots
    viewModel.selectedOperators = selectedCompanies
    viewModel.maxFilterPrice = maxPrice
    viewModel.minFilterPrice = minPrice
    // The view model's coach filter is selectedCoachTypes, fed from selectedBusTypes, while
    // viewModel.selectedBusTypes receives selectedTimes. applyFilterResult reverses exactly this
    // mapping, so each list returns to the same field on a round trip.
    viewModel.selectedBusTypes = selectedTimes
    viewModel.clearCoaches()
    viewModel.setSliderMax(0)
    viewModel.postFilterBody()
  }

  companion object {
    @JvmStatic
    fun onPriceSliderChanged(
      fragment: BusFilterFragment,
      binding: BusFilterBinding,
      slider: RangeSlider
    ) {
      // values[0] is the low thumb and values[1] the high one; for example, thumbs at 150.0 and
      // 900.0 give minPrice 150 and maxPrice 900, and their labels are formatted from the strings
      // "150.0" and "900.0".
      fragment.showResetButton()
      binding.timeText.text = PriceFormatter.formatCurrency(slider.values[0].toString())
      binding.captionText.text = PriceFormatter.formatCurrency(slider.values[1].toString())
      fragment.maxPrice = slider.values[1].toInt()
      fragment.minPrice = slider.values[0].toInt()
    }

    @JvmStatic
    fun applyFilterResult(
      fragment: BusFilterFragment,
      filterResult: BusFilterResult?
    ) {
      // A null result leaves the fields and the UI untouched.
      filterResult?.let {
        fragment.maxPrice = fragment.viewModel.maxFilterPrice
        fragment.minPrice = fragment.viewModel.minFilterPrice
        fragment.selectedBusTypes = fragment.viewModel.selectedCoachTypes
        fragment.selectedCompanies = fragment.viewModel.selectedOperators
        fragment.selectedTimeSlots = fragment.viewModel.selectedTimeSlots
        fragment.selectedTimes = fragment.viewModel.selectedBusTypes
        val filterResult = fragment.viewModel.filterResultLiveData.value
        filterResult?.let { result ->
          fragment.binding!!.apply {
            // Slot indices 0 to 3 map to these four chips, matching the values toggled in onClick.
            dateText.isSelected = fragment.selectedTimeSlots.contains(0)
            locationText.isSelected = fragment.selectedTimeSlots.contains(1)
            nameText.isSelected = fragment.selectedTimeSlots.contains(2)
            descriptionText.isSelected = fragment.selectedTimeSlots.contains(3)
            // Selection keys "Ac" and "Non AC" must match the strings toggled in onClick.
            tvAc.isSelected = fragment.selectedBusTypes.contains("Ac")
            tvNonAc.isSelected = fragment.selectedBusTypes.contains("Non AC")
            fragment.updateCompanyList()

              // Each coach chip is shown only when coachType contains one of the listed spellings;
              // a null coachType hides both chips.
              if (result.coachType?.contains("Ac") == true || result.coachType?.contains("ac") == true ||
                  result.coachType?.contains("AC") == true) {
                tvAc.visibility = View.VISIBLE
              } else {
                tvAc.visibility = View.GONE
              }

              if (result.coachType?.contains("Non AC") == true || result.coachType?.contains("Non Ac") == true ||
                  result.coachType?.contains("Non ac") == true || result.coachType?.contains("NON AC") == true ||
                  result.coachType?.contains("NON Ac") == true) {
                tvNonAc.visibility = View.VISIBLE
              } else {
                tvNonAc.visibility = View.GONE
              }

            val min = result.minFare?.toFloat()
            val max = result.maxFare?.toFloat()
            // Slider bounds come from the result's fares, falling back to 1 and 100. The lower
            // bound sits one below the minimum, so with fares 200 to 1500 the slider runs from 199
            // to 1500.
            footerText.valueTo = max ?: 100f
            footerText.valueFrom = (min ?: 1f) - 1
              // While either price still holds its marker value, the thumbs and labels are reset
              // to the full fare range.
              if (fragment.maxPrice == Integer.MAX_VALUE || fragment.minPrice == 0) {
                footerText.values = listOf(
                  min ?: 1f,
                  max ?: 100f
                )
                captionText.text = PriceFormatter.formatCurrency((max ?: 100f).toString())
                timeText.text = PriceFormatter.formatCurrency((min ?: 1f).toString())
            } else {
              footerText.values = listOf(
                fragment.maxPrice!!.toFloat(),
                fragment.minPrice!!.toFloat()
              )
              captionText.text = PriceFormatter.formatCurrency(
                fragment.maxPrice.toString()
              )
              timeText.text = PriceFormatter.formatCurrency(fragment.minPrice.toString())
            }
            footerText.addOnChangeListener(BusFilterSliderListener(fragment, this))
          }
        }
      }
    }
  }

  private fun showResetButton() {
    val resetButton = binding!!.btnReset
    // show is called only while the button is not yet visible.
    if (resetButton.visibility != View.VISIBLE) {
      resetButton.show()
    }
  }

  private fun updateCompanyList() {
    val filterResult = viewModel.filterResultLiveData.value
    filterResult?.let {
      // The view model's selected operator ids are passed along with the companies so the adapter
      // can mark the chosen operators.
      companyAdapter.updateCompanies(it.company as java.util.ArrayList<Company>, viewModel.selectedOperators)
    }
  }

  override fun onPositionSelected(position: Int) {
    showResetButton()
    // Operator taps toggle the view model's list directly rather than the local selectedCompanies,
    // and the adapter is then refreshed from it.
    val selectedCompanies = viewModel.selectedOperators
    val filterResult = viewModel.filterResultLiveData.value
    filterResult?.company?.get(
      position
    )?.id.toString().toggleSelection(selectedCompanies)
    updateCompanyList()
  }

  override fun onClick(view: View?) {
    val binding = binding!!
    when (view?.id) {
      // Each chip flips its selected state, reveals the reset button and toggles its key in the
      // matching local list.
      binding.tvAc.id -> {
        binding.tvAc.apply {
          isSelected = !this.isSelected
          showResetButton()
          "Ac".toggleSelection(selectedBusTypes)
        }
      }
      binding.tvNonAc.id -> {
        binding.tvNonAc.apply {
          isSelected = !this.isSelected
          showResetButton()
          "Non AC".toggleSelection(selectedBusTypes)
        }
      }
      binding.dateText.id -> {
        binding.dateText.apply {
          isSelected = !this.isSelected
          showResetButton()
          0.toggleSelection(selectedTimeSlots)
        }
      }
      binding.locationText.id -> {
        binding.locationText.apply {
          isSelected = !this.isSelected
          showResetButton()
          1.toggleSelection(selectedTimeSlots)
        }
      }
      binding.nameText.id -> {
        binding.nameText.apply {
          isSelected = !this.isSelected
          showResetButton()
          2.toggleSelection(selectedTimeSlots)
        }
      }
      binding.descriptionText.id -> {
        binding.descriptionText.apply {
          isSelected = !this.isSelected
          3.toggleSelection(selectedTimeSlots)
          showResetButton()
        }
      }
      binding.switchView.id -> {
        // Navigation happens before the dialog is dismissed.
        findNavController().navigateToNextScreen(requireActivity())
        dismiss()
      }
      binding.btnReset.id -> {
        // searchId falls back to an empty string when the view model has none.
        val bundle: Properties = Properties()
          .putValue("productCategory", "Bus")
          .putValue("searchId", viewModel.searchId ?: "")

        // Reset records the event first, then calls the view model's applyFilterResult. It then
        // pushes the fragment's current lists and requests new results before closing.
        AnalyticsTracker.trackFilterReset(bundle)
        viewModel.applyFilterResult()
        applyFiltersToViewModel()
        dismiss()
      }
      binding.primaryAction.id -> {
        dismiss()
        // The dialog is dismissed first, then filters are pushed and a request is posted. After
        // that the event is tracked and the view model's current filter body is logged as a
        // string.
        applyFiltersToViewModel()
        val bundle: Properties = Properties()
          .putValue("productCategory", "Bus")
          .putValue("searchId", viewModel.searchId ?: "")
        AnalyticsTracker.trackFilterApplied(bundle)
        EventLogger.logBusFilter(viewModel.filterBodyLiveData.value.toString())
      }
    }
  }
}

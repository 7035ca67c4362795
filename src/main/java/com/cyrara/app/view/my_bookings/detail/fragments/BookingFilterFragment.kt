/*
 * A dialog for choosing product-type and year filters for the bookings list held in the shared
 * MyBookingsViewModel. Each checkbox change writes that adapter's whole selection straight into
 * the view model, then re-renders both lists from the view model's options and current filters.
 * The apply and reset buttons save a filter snapshot, then clear the list, push the selections and
 * reload. onDestroyView always calls restoreFilterSnapshot, and only the apply and reset paths
 * call saveFilterSnapshot before it.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import app.booking.adapters.DateFilterAdapter
import app.booking.adapters.DateFilterListener
import app.booking.adapters.ExpandableAdapter
import app.booking.adapters.StatusFilterListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.cyrara.app.utils.hideKeyboard
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.view.base.BaseDialogFragment
import app.ui.binding.ListScreenBinding3
import app.mybookings.MyBookingsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BookingFilterFragment : BaseDialogFragment(), View.OnClickListener,
    StatusFilterListener, DateFilterListener {

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var binding: ListScreenBinding3? = null
    /**
     * dateFilterAdapter holds product types and statusFilterAdapter holds years. Both are created
     * with the fragment and survive view recreation.
     */
    private val dateFilterAdapter = DateFilterAdapter(this)
    private val statusFilterAdapter = ExpandableAdapter(this)
    private val viewModel by sharedViewModel<MyBookingsViewModel>()

    /**
     * The list is cleared before the filters are set, and the reload comes last, so the reload
     * starts from an empty list and sees the new filters.
     */
    private fun syncFiltersToViewModel() {
        viewModel.clearBookingList()
        viewModel.setFilteredProductTypes(dateFilterAdapter.selectedItems())
        viewModel.setFilteredYears(statusFilterAdapter.selectedItems())
        viewModel.reloadBookings()
    }

    /**
     * Selected state is read from the view model, not from the adapters, so the view model's
     * filters decide which items show as checked.
     */
    private fun updateFilterAdapters(
        productTypeOptions: ArrayList<String>,
        yearOptions: ArrayList<String>,
    ) {
        dateFilterAdapter.updateItems(
            items = productTypeOptions,
            selected = viewModel.filteredProductTypes.toList(),
        )
        statusFilterAdapter.updateItems(
            items = yearOptions,
            selected = viewModel.filteredYears.toList(),
        )
    }

    /**
     * The item argument is unused; the whole year selection is re-read from the adapter.
     */
    override fun onStatusFilterChanged(item: String) {
        viewModel.setFilteredYears(statusFilterAdapter.selectedItems())
        updateFilterAdapters(
            productTypeOptions = viewModel.getProductTypeOptions(),
            yearOptions = viewModel.getYearOptions(),
        )
    }

    /**
     * The item argument is unused; the whole product-type selection is re-read from the adapter.
     */
    override fun onDateFilterChanged(item: String) {
        viewModel.setFilteredProductTypes(dateFilterAdapter.selectedItems())
        updateFilterAdapters(
            productTypeOptions = viewModel.getProductTypeOptions(),
            yearOptions = viewModel.getYearOptions(),
        )
    }

    override fun onClick(v: View?) {
        val binding = binding!!
        v ?: return

        // Any click makes titleText visible if it was not already. titleText itself acts as the
        // reset control below.
        binding.titleText.takeIf { it.visibility != View.VISIBLE }?.setVisibility(View.VISIBLE)

        when (v.id) {
            binding.closeButton.id -> {
                NavHostFragment.findNavController(this).navigateBack(requireActivity())
                dismiss()
            }

            // Reset empties both filters and saves that empty state as the snapshot, so the
            // restore in onDestroyView keeps them empty.
            binding.titleText.id -> {
                viewModel.setFilteredProductTypes(arrayListOf())
                viewModel.setFilteredYears(arrayListOf())
                viewModel.saveFilterSnapshot()
                updateFilterAdapters(
                    productTypeOptions = viewModel.getProductTypeOptions(),
                    yearOptions = viewModel.getYearOptions(),
                )
                syncFiltersToViewModel()
                dismiss()
            }

            // Apply saves the current selections as the snapshot before reloading.
            binding.actionButton.id -> {
                viewModel.saveFilterSnapshot()
                syncFiltersToViewModel()
                dismiss()
            }

            // Taps on the header or on the list background only dismiss the keyboard.
            binding.headerLayout.id, binding.listContainer.id -> {
                hideKeyboard()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ListScreenBinding3.inflate(layoutInflater, container)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        binding = null
        // Runs on every view teardown. After apply or reset it restores the snapshot just saved;
        // after close it restores the last saved one.
        viewModel.restoreFilterSnapshot()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            closeButton.setOnClickListener(this@BookingFilterFragment)
            titleText.setOnClickListener(this@BookingFilterFragment)
            actionButton.setOnClickListener(this@BookingFilterFragment)
            headerLayout.setOnClickListener(this@BookingFilterFragment)
            listContainer.setOnClickListener(this@BookingFilterFragment)

            primaryList.apply {
                isNestedScrollingEnabled = true
                adapter = dateFilterAdapter
            }
            secondaryList.apply {
                isNestedScrollingEnabled = true
                adapter = statusFilterAdapter
            }
        }

        // The first render uses the view model's current options and filters.
        updateFilterAdapters(
            productTypeOptions = viewModel.getProductTypeOptions(),
            yearOptions = viewModel.getYearOptions(),
        )
    }
}

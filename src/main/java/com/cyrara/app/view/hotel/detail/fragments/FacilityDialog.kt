/*
 * Shows the hotel's facility list in a dialog, using the HotelDetailViewModel instance shared with
 * the host activity. The view binding lives only between onCreateView and onDestroyView. Once the
 * view exists, onViewCreated wires the close click and the list adapter, then observes the
 * facility LiveData and pushes each non-null list into the adapter.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel
import com.cyrara.app.view.hotel.detail.adapter.FacilityListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.QuadViewBinding
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class FacilityDialog : BaseDialogFragment() {

    /**
     * Resolved through Koin against the activity, so this dialog reads the same localFacilityList
     * that other hotel-detail screens fill.
     */
    private val viewModel: HotelDetailViewModel by sharedStateViewModel()
    private val facilityAdapter: FacilityListAdapter = FacilityListAdapter()
    private var _binding: QuadViewBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    private val binding get() = _binding!!

    companion object{
        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = QuadViewBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the reference stops the fragment from keeping the destroyed view tree alive
        // while it sits on the back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            fourthView.setOnClickListener {
                findNavController().navigateUp()
            }
            (firstView as RecyclerView).apply {
                adapter = facilityAdapter
                isNestedScrollingEnabled = true
            }
        }
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. A
        // null list is ignored, and the adapter keeps whatever it showed last.
        viewModel.localFacilityList.observe(viewLifecycleOwner) { facilities ->
            facilities?.let {
                facilityAdapter.setFacilities(it)
            }
        }
    }

}

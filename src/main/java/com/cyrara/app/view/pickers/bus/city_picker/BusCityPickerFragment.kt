/*
 * Screen for choosing a bus departure or arrival station, with search fields etFrom and etTo over
 * one StationAdapter list. args.isFrom decides which field starts focused and highlighted. After
 * that, each field's focus listener refills the list from viewModel.filterStations over that
 * side's station list and current text. A chosen station arrives in onStationSelected, is stored
 * in BusViewModel and the screen pops, while the view model's station observables write names back
 * into the fields.
 */
package com.cyrara.app.view.pickers.bus.city_picker

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import citypicker.BusCityPickerFragmentArgs
import citypicker.FromTextWatcher
import citypicker.StationAdapter
import citypicker.StationSelectionListener
import citypicker.ToTextWatcher
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.bus.BusStation
import com.cyrara.app.utils.applyInsets
import com.cyrara.app.utils.navigateUp
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.BusViewModel
import app.ui.binding.SearchBarBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BusCityPickerFragment :
  BaseFragment(), View.OnClickListener, StationSelectionListener {

  private val args by navArgs<BusCityPickerFragmentArgs>()

  /**
   * sharedViewModel scopes BusViewModel to the host activity, so a station set here is still there
   * after this fragment is popped.
   */
  private val viewModel: BusViewModel by sharedViewModel()

  /**
   * The fragment passes itself as the StationSelectionListener, which is how a picked row reaches
   * onStationSelected.
   */
  private val adapter = StationAdapter(this)

  /**
   * Non-null only between onCreateView and onDestroyView; every binding!! use assumes the view
   * exists.
   */
  private var binding: SearchBarBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SearchBarBinding.inflate(inflater, container)
    return binding?.root!!
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding!!.apply {
      this.root.applyInsets(requireActivity())
      this.micButton.setOnClickListener(this@BusCityPickerFragment)
      this.backButton.setOnClickListener(this@BusCityPickerFragment)
      this.clearButton.setOnClickListener(this@BusCityPickerFragment)
      this.searchBar.setOnClickListener(this@BusCityPickerFragment)
      this.resultsContainer.setOnClickListener(this@BusCityPickerFragment)
      resultsList.setOnClickListener(this@BusCityPickerFragment)
      this.resultsList.adapter = adapter

      // true starts on etFrom with the toolbar highlighted; false starts on etTo with the footer
      // highlighted.
      if (args.isFrom) {
        etFrom.requestFocus()
        this.toolbar.background =
          ContextCompat.getDrawable(requireContext(), R.drawable.background_input_field_focused)
        setEditText(etFrom)
      } else {
        etTo.requestFocus()
        this.footer.background =
          ContextCompat.getDrawable(requireContext(), R.drawable.background_input_field_focused)
        setEditText(etTo)
      }
      etFrom.addTextChangedListener(FromTextWatcher(this, this@BusCityPickerFragment))
      etTo.addTextChangedListener(ToTextWatcher(this, this@BusCityPickerFragment))
      // On gaining focus the toolbar is highlighted, and backButton appears only if etFrom already
      // has text. On losing focus it goes plain and backButton is hidden. In both cases the list
      // is refilled from fromStationList filtered by etFrom's text, with flag true, the value
      // onStationSelected maps to setFromStation.
      etFrom.onFocusChangeListener =
        View.OnFocusChangeListener { _, hasFocus ->
          if (hasFocus) {
            toolbar.background =
              ContextCompat.getDrawable(requireContext(), R.drawable.background_input_field_focused)
            if (etFrom.text.toString().isNotEmpty()) {
              backButton.visibility = View.VISIBLE
            }
          } else {
            toolbar.background =
              ContextCompat.getDrawable(requireContext(), R.drawable.background_input_field)
            backButton.visibility = View.GONE
          }
          adapter.setStations(
            viewModel.filterStations(viewModel.fromStationList, etFrom.text.toString()), true
          )
        }
      // Same pattern as etFrom, using footer, clearButton, toStationList and flag false, the value
      // onStationSelected maps to setToStation.
      etTo.onFocusChangeListener =
        View.OnFocusChangeListener { _, hasFocus ->
          if (hasFocus) {
            footer.background =
              ContextCompat.getDrawable(requireContext(), R.drawable.background_input_field_focused)
            if (etTo.text.toString().isNotEmpty()) {
              clearButton.visibility = View.VISIBLE
            }
          } else {
            footer.background =
              ContextCompat.getDrawable(requireContext(), R.drawable.background_input_field)
            clearButton.visibility = View.GONE
          }
          adapter.setStations(
            viewModel.filterStations(viewModel.toStationList, etTo.text.toString()), false
          )
        }

      // Each field only shows the station chosen on the side that is not being picked.
      viewModel.fromStationObservable.observe(viewLifecycleOwner) { station ->
        binding!!.etFrom.text =
          if (!args.isFrom) station?.stationName.toEditable() else "".toEditable()
      }

      // Example: with isFrom true and a to-station whose name is set, etTo shows that name. A null
      // station or a null name gives an empty field.
      viewModel.toStationObservable.observe(viewLifecycleOwner) { station ->
        binding!!.etTo.text =
          if (args.isFrom) (station?.stationName ?: "").toEditable() else "".toEditable()
      }
    }
  }

  /**
   * Clicks on searchBar, resultsContainer or resultsList match no branch and do nothing.
   */
  override fun onClick(view: View) {
    when (view.id) {
      binding!!.micButton.id -> {
        NavHostFragment.findNavController(this).navigateUp(requireActivity())
      }
      binding!!.backButton.id -> {
        binding!!.etFrom.text = "".toEditable()
      }
      binding!!.clearButton.id -> {
        binding!!.etTo.text = "".toEditable()
      }
    }
  }

  /**
   * Clearing the reference keeps the fragment from holding views after they are destroyed.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  /**
   * After the station is stored, navigating up closes the picker, and the shared view model keeps
   * the choice.
   */
  public override fun onStationSelected(station: BusStation, forSearch: Boolean) {
    when (forSearch) {
      true -> {
        viewModel.setFromStation(station)
      }
      false -> {
        viewModel.setToStation(station)
      }
    }
    NavHostFragment.findNavController(this).navigateUp(requireActivity())
  }

}

/**
 * Null and empty strings both produce a new empty Editable; any other text is placed in a new
 * Editable.
 */
private fun String?.toEditable(): Editable =
  if (this.isNullOrEmpty()) Editable.Factory.getInstance().newEditable("")
  else Editable.Factory.getInstance().newEditable(this)

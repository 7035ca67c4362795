/*
 * Runs a two-field airport picker: the user types into a departure or arrival field, suggestions
 * for that text come back through the view model, and tapping one either completes the route or
 * moves focus to the other field. The view model's departureAirport and arrivalAirport LiveData
 * drive the field labels through syncFromField and syncToField. Its isFrom flag, flipped by the
 * focus listeners, decides which field is being edited. Watchers and focus listeners feed field
 * text to updateKeyword, and onDataStateChanged loads the results into the adapter. Once both ends
 * are set with differing codes, the route goes to the host's CityPickerListener and the picker
 * closes.
 */
package com.cyrara.app.view.pickers.flight.city_picker

import app.util2.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.FormBinding
import app.flight.citypicker.AirportSelectionCallback
import app.flight.citypicker.CityAdapter
import app.flight.citypicker.CityPickerFragmentArgs
import app.flight.citypicker.CityPickerListener
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.local.MultiCityItem
import com.cyrara.app.data.models.responses.flight.Airport
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.pickers.flight.city_picker.model.CityPickerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements AirportSelectionCallback so the adapter can report taps; the nested watcher and
 * listener classes reach the private viewModel, which Kotlin allows because they are nested in
 * this class.
 */
class CityPickerFragment : BaseFragment(R.layout.form_body), View.OnClickListener,
    AirportSelectionCallback {

    /**
     * Navigation arguments: isFrom, isMultiCity with multiCityItem and itemPosition, or fromCity
     * and toCity for a single route.
     */
    private val args: CityPickerFragmentArgs by navArgs()

    private val viewModel: CityPickerViewModel by viewModel()

    /**
     * Set in onAttach; the host must implement CityPickerListener or the cast throws
     * ClassCastException.
     */
    private lateinit var cityPickerListener: CityPickerListener

    private lateinit var navController: NavController

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes a live
     * view.
     */
    private var binding: FormBinding? = null

    /**
     * Built with this fragment as its callback, so a tapped suggestion comes back to
     * onAirportSelected.
     */
    private val adapter = CityAdapter(this)


    /**
     * The focused field decides which end the tapped airport fills; the other end is then checked
     * to decide between finishing and moving on.
     */
    override fun onAirportSelected(airport: Airport) {
        if (binding!!.etFrom.hasFocus()) {
            viewModel.selectedAirport.value = airport
            // Both ends are set and differ: hand the route back and close the picker.
            if (viewModel.arrivalAirport.value != null && viewModel.arrivalAirport.value!!.iataCode != airport.iataCode) {
                if (args.isMultiCity)
                    cityPickerListener.updateMultiCityItem(
                        MultiCityItem(
                            viewModel.selectedAirport.value!!,
                            viewModel.arrivalAirport.value!!
                        ), args.itemPosition
                    )
                else
                    cityPickerListener.onAirportSelected(
                        viewModel.selectedAirport.value!!,
                        viewModel.arrivalAirport.value!!
                    )
                // The picker is popped only after the listener has received the route.
                requireActivity().onBackPressed()
            } else {
                // Arrival is missing or equals the pick, e.g. both LHR: arrival is cleared so one
                // airport is never both ends, and focus moves to the arrival field.
                binding!!.etTo.setText(null)
                viewModel.arrivalAirport.value = null
                // postValue defers syncFromField; by then the focus move below has made
                // FromFocusListener set isFrom false, so syncFromField writes the city, code label
                // into etFrom instead of refocusing it.
                viewModel.departureAirport.postValue(airport)
                binding!!.etTo.requestFocus()
            }
        } else {
            // etTo is active, so the pick is the arrival end, checked against departure the same
            // way, e.g. departure CDG and pick LHR sends CDG to LHR.
            viewModel.returnAirport.value = airport
            if (viewModel.departureAirport.value != null && viewModel.departureAirport.value!!.iataCode != airport.iataCode) {
                if (args.isMultiCity)
                    cityPickerListener.updateMultiCityItem(
                        MultiCityItem(
                            viewModel.departureAirport.value!!,
                            viewModel.returnAirport.value!!
                        ), args.itemPosition
                    )
                else
                    cityPickerListener.onAirportSelected(
                        viewModel.departureAirport.value!!,
                        viewModel.returnAirport.value!!
                    )
                requireActivity().onBackPressed()
            } else {
                // setValue runs syncToField at once while etTo still holds focus, so the etTo
                // label is written by FromFocusListener when etFrom gains focus two lines below.
                viewModel.departureAirport.value = null
                binding!!.etFrom.setText(null)
                viewModel.arrivalAirport.value = airport
                binding!!.etFrom.requestFocus()
            }
        }
    }

    /**
     * Both overloads cast the host to CityPickerListener, so the listener is set whichever one the
     * framework calls.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        cityPickerListener = activity as CityPickerListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        cityPickerListener = context as CityPickerListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Chooses the starting field; the focus listeners overwrite it on each later focus change.
        viewModel.isFrom = args.isFrom
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FormBinding.inflate(layoutInflater).apply {
        // Kept for the view's lifetime and cleared again in onDestroyView.
        binding = this
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setupUI(view, requireActivity())

        // Seeds both ends from the arguments, either of which may be null. postValue delivers
        // after this method returns, so the observers registered just below still receive the
        // seeded values.
        if (args.isMultiCity) {
            viewModel.departureAirport.postValue(args.multiCityItem?.fromCity)
            viewModel.arrivalAirport.postValue(args.multiCityItem?.toCity)
        } else {
            viewModel.departureAirport.postValue(args.fromCity)
            viewModel.arrivalAirport.postValue(args.toCity)
        }

        // Each change of an end reruns the matching sync method to relabel or refocus its field.
        viewModel.departureAirport.observe(viewLifecycleOwner) { syncFromField() }
        viewModel.arrivalAirport.observe(viewLifecycleOwner) { syncToField() }

        navController = findNavController()

        binding!!.apply {
            metaImg.setOnClickListener(this@CityPickerFragment)

            ibFromCross.setOnClickListener(this@CityPickerFragment)
            ibToCross.setOnClickListener(this@CityPickerFragment)

            labelOne.setOnClickListener(this@CityPickerFragment)
            labelTwo.setOnClickListener(this@CityPickerFragment)
            suggestionList.setOnClickListener(this@CityPickerFragment)

            suggestionList.adapter = adapter

            // Only the starting field gets the outline and focus, and its current text starts the
            // first search.
            if (viewModel.isFrom) {
                viewModel.updateKeyword(etFrom.text.toString())
                fromContainer.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.card_outline_shape)
                setEditText(etFrom)
            } else {
                viewModel.updateKeyword(etTo.text.toString())
                toContainer.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.card_outline_shape)
                setEditText(etTo)
            }

            // Watchers forward typing only from the focused field; the focus listeners switch
            // title, outline and isFrom as focus moves.
            etFrom.addTextChangedListener(FromTextWatcher(binding!!, this@CityPickerFragment))
            etTo.addTextChangedListener(ToTextWatcher(binding!!, this@CityPickerFragment))
            etFrom.onFocusChangeListener = FromFocusListener(binding!!, this@CityPickerFragment)
            etTo.onFocusChangeListener = ToFocusListener(binding!!, this@CityPickerFragment)
            viewModel.autocompleteResults.observe(viewLifecycleOwner) {
                onDataStateChanged(it)
            }
        }
    }

    /**
     * Clearing a field with setText fires its watcher, which hides the cross for the empty text
     * and, if that field is focused, searches with an empty keyword.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.metaImg -> {
                ViewUtils.navigateBack(navController, requireActivity() as AppCompatActivity)
            }
            R.id.ibFromCross -> {
                binding!!.etFrom.setText(Editable.Factory.getInstance().newEditable(""))
            }
            R.id.ibToCross -> {
                binding!!.etTo.setText(Editable.Factory.getInstance().newEditable(""))
            }
            // These ids are read from the binding at run time, which when accepts as non-constant
            // branch conditions.
            binding!!.labelOne.id, binding!!.labelTwo.id, binding!!.suggestionList.id -> {
                ViewUtils.hideKeyboard(this)
            }
        }
    }

    /**
     * Relabels etFrom from departureAirport. While etFrom is active the typed text is kept, focus
     * returns and the cursor moves to the end; otherwise the field shows city, code, e.g. Paris,
     * CDG, with its cross visible. A null departure leaves an inactive etFrom untouched.
     */
    private fun syncFromField() {
        if (viewModel.departureAirport.value != null) {
            if (viewModel.isFrom) {
                binding!!.etFrom.apply {
                    requestFocus()
                    setSelection(length())
                }
                binding!!.ibFromCross.visibility = View.GONE
            } else {
                val value =
                    "${viewModel.departureAirport.value!!.city}, ${viewModel.departureAirport.value!!.iataCode}"
                binding!!.etFrom.setText(
                    if (value.isNullOrEmpty()) Editable.Factory.getInstance().newEditable("")
                    else Editable.Factory.getInstance().newEditable(value)
                )
                binding!!.ibFromCross.visibility = View.VISIBLE
            }
        } else if (viewModel.isFrom) {
            binding!!.etFrom.apply {
                requestFocus()
                setSelection(length())
            }
            binding!!.ibFromCross.visibility = View.GONE
        }
    }

    /**
     * Mirror of syncFromField for etTo and arrivalAirport, where the active case is isFrom false.
     */
    private fun syncToField() {
        if (viewModel.arrivalAirport.value != null)
            if (viewModel.isFrom.not()) {
                binding!!.etTo.apply {
                    requestFocus()
                    setSelection(length())
                }
                binding!!.ibToCross.visibility = View.GONE
            } else {
                val value =
                    "${viewModel.arrivalAirport.value!!.city}, ${viewModel.arrivalAirport.value!!.iataCode}"
                binding!!.etTo.setText(
                    if (value.isNullOrEmpty()) Editable.Factory.getInstance().newEditable("")
                    else Editable.Factory.getInstance().newEditable(value)
                )
                binding!!.ibToCross.visibility = View.VISIBLE
            }
        else if (viewModel.isFrom.not()) {
            binding!!.etTo.apply {
                requestFocus()
                setSelection(length())
            }
            binding!!.ibToCross.visibility = View.GONE
        }
    }

    private fun onDataStateChanged(it: DataState) {
        // Suggestions arrive as a one-shot event, and consume consumes it. A value
        // that was already handled is not applied to the list again.
        if (it.data != null && it.data?.isConsumed == false) {
            it.data!!.consume().let {
                // Both branches load the same list into the adapter; only the else branch also
                // writes a debug log.
                if (viewModel.isFrom) {
                    adapter.setAirports(it as ArrayList<Airport>)
                }
                else{
                    Log.d("ContentValues", "selected from city ${viewModel.selectedAirport.value} ${viewModel.departureAirport.value}")
                    adapter.setAirports(it as ArrayList<Airport>)
                }
            }
        }
        // The error is consumed before acting, so a redelivered state does not log to analytics or
        // show the toast a second time.
        it.error?.apply {
            if (isConsumed.not()) {
                consume()
                AnalyticsTracker.logSearchSuggestionFailed()
                showErrorToast(requireContext(), value)
            }
        }
    }

    /**
     * Text set while etFrom lacks focus, such as a label written by syncFromField, does not start
     * a search.
     */
    class FromTextWatcher(
        private val binding: FormBinding,
        private val fragment: CityPickerFragment
    ) : TextWatcher {
        override fun afterTextChanged(e: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (binding.etFrom.hasFocus()) {
                fragment.viewModel.updateKeyword(s.toString())
            }
            // The cross shows only for non-empty text in the focused field, e.g. typing Lo shows
            // it and clearing to empty hides it.
            if (s.toString().isNotEmpty() && binding.etFrom.hasFocus())
                binding.ibFromCross.visibility = View.VISIBLE
            else binding.ibFromCross.visibility = View.GONE
        }
    }

    /**
     * Same rules as FromTextWatcher, applied to etTo.
     */
    class ToTextWatcher(
        private val binding: FormBinding,
        private val fragment: CityPickerFragment
    ) : TextWatcher {
        override fun afterTextChanged(e: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (binding.etTo.hasFocus()) {
                fragment.viewModel.updateKeyword(s.toString())
            }
            if (s.toString().isNotEmpty() && binding.etTo.hasFocus())
                binding.ibToCross.visibility = View.VISIBLE
            else binding.ibToCross.visibility = View.GONE
        }
    }

    /**
     * On gaining focus, sets the From title, outlines the from card, writes the arrival label into
     * etTo and shows the cross if etFrom has text; on losing focus, sets isFrom false, drops the
     * outline and hides the cross.
     */
    class FromFocusListener(
        private val binding: FormBinding, private val fragment: CityPickerFragment
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(p0: View?, p1: Boolean) {
            if (p1) {
                binding.title.text = fragment.getString(R.string.from_title)
                if (fragment.viewModel.arrivalAirport.value != null) {
                    val value =
                        "${fragment.viewModel.arrivalAirport.value!!.city}, ${fragment.viewModel.arrivalAirport.value!!.iataCode}"
                    binding.etTo.setText(
                        if (value.isNullOrEmpty()) Editable.Factory.getInstance().newEditable("")
                        else Editable.Factory.getInstance().newEditable(value)
                    )
                }
                // requireContext throws when the fragment is not attached, so the background only
                // changes while it is added.
                if (fragment.isAdded)
                    binding.fromContainer.background =
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.card_outline_shape
                        )
                if (binding.etFrom.text.toString().isNotEmpty())
                    binding.ibFromCross.visibility = View.VISIBLE
            } else {
                // Losing etFrom focus hands the active role to etTo; ToFocusListener sets it back
                // to true when etTo loses focus.
                fragment.viewModel.isFrom = false
                if (fragment.isAdded)

                    binding.fromContainer.background =
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.card_no_outline_shape
                        )
                binding.ibFromCross.visibility = View.GONE
            }
            // Runs on gain and loss alike, so each focus change sends etFrom's current text as the
            // keyword.
            fragment.viewModel.updateKeyword(binding.etFrom.text.toString())
        }
    }

    /**
     * Mirror of FromFocusListener for etTo: the title becomes To, the departure label goes into
     * etFrom, and losing focus sets isFrom true.
     */
    class ToFocusListener(
        private val binding: FormBinding, private val fragment: CityPickerFragment
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(p0: View?, p1: Boolean) {
            if (p1) {
                binding.title.text = fragment.getString(R.string.to_title)
                if (fragment.viewModel.departureAirport.value != null) {
                    val value =
                        "${fragment.viewModel.departureAirport.value!!.city}, ${fragment.viewModel.departureAirport.value!!.iataCode}"
                    binding.etFrom.setText(
                        if (value.isNullOrEmpty()) Editable.Factory.getInstance().newEditable("")
                        else Editable.Factory.getInstance().newEditable(value)
                    )
                }
                if (fragment.isAdded)

                    binding.toContainer.background =
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.card_outline_shape
                        )
                if (binding.etTo.text.toString().isNotEmpty())
                    binding.ibToCross.visibility = View.VISIBLE
            } else {
                fragment.viewModel.isFrom = true
                if (fragment.isAdded)
                    binding.toContainer.background =
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.card_no_outline_shape
                        )
                binding.ibToCross.visibility = View.GONE
            }
            // As in FromFocusListener, every focus change of etTo sends its current text as the
            // keyword.
            fragment.viewModel.updateKeyword(binding.etTo.text.toString())
        }
    }
}

package com.cyrara.app.view.emergency_contacts.fragments

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.user_profile.EmergencyContactBody
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.flight.PaxItem
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.isAlphabeticName
import com.cyrara.app.view.base.BaseFragment
import app.ui.binding.PhoneInputBinding2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import viewmodel.EmergencyContactViewModel

/**
 * Edit form for the emergency contact of the passenger held in the activity-shared
 * EmergencyContactViewModel. Whenever selectedPax changes, populateFields fills the name, phone,
 * country picker and relationship inputs. Submit checks the inputs in a fixed order and only then
 * calls saveContact. saveState drives the progress bar and submit button. A successful save posts
 * the returned PaxItem back into selectedPax, which runs populateFields again, and then leaves the
 * screen by clicking clearButton.
 */
class EmergencyContactEditFragment : BaseFragment(R.layout.phone_input), View.OnClickListener {

    private var _binding: PhoneInputBinding2? = null
    private val binding: PhoneInputBinding2 get() = _binding!!

    private lateinit var navController: NavController

    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments in that
     * activity see the same selectedPax and saveState.
     */
    private val viewModel: EmergencyContactViewModel by sharedViewModel()

    /**
     * Stays null until onViewCreated builds it, which is why every use goes through safe calls.
     */
    private var suggestionAdapter: ArrayAdapter<String>? = null

    /**
     * The three checks are separate ifs rather than else branches, so a state carrying several
     * fields runs each matching branch in turn.
     */
    private fun onSaveStateChanged(dataState: DataState) {
        if (dataState.isInProgress) {
            ViewUtils.setButtonEnabled(binding.submitButton, false)
            ViewUtils.setVisibility(listOf(binding.progressBar), View.VISIBLE)
        }

        if (dataState.data != null) {
            ViewUtils.setButtonEnabled(binding.submitButton, true)
            ViewUtils.setVisibility(listOf(binding.progressBar), View.GONE)

            // Consuming the data once keeps a redelivered state, such as the current value
            // replayed to a new observer, from repeating the toast and the navigation.
            if (!dataState.data.isConsumed) {
                // The cast assumes a successful save carries a PaxItem; any other payload throws
                // ClassCastException.
                val updatedPax = dataState.data.consume() as PaxItem
                viewModel.selectedPax.postValue(updatedPax)
                showMessage(requireContext(), "Successfully Updated.")
                // clearButton's click handler navigates back, so this closes the form after a
                // save.
                binding.clearButton.performClick()
            }
        }

        if (dataState.error != null) {
            ViewUtils.setButtonEnabled(binding.submitButton, true)
            // consume() yielding null skips the dialog, so each error is shown at most once.
            dataState.error.consume()?.let { networkHelper.showAuthError(requireContext(), it, false) }
            ViewUtils.setVisibility(listOf(binding.progressBar), View.GONE)
        }
    }

    /**
     * position indexes the adapter's current filtered list, so getItem returns the entry the user
     * actually tapped.
     */
    private fun onRelationshipSelected(position: Int) {
        val relationship = suggestionAdapter?.getItem(position)

        binding.codeInput.text = if (relationship.isNullOrEmpty()) {
            Editable.Factory.getInstance().newEditable("")
        } else {
            Editable.Factory.getInstance().newEditable(relationship)
        }

        ViewUtils.setInputLayoutError(binding.inputLayout, null)

        // Filtering with null clears the typed constraint, so the dropdown offers every
        // relationship again next time.
        suggestionAdapter?.filter?.filter(null)
    }

    /**
     * model only gates the block on being non-null; every value is read from currentPax(), the
     * view model's current value.
     */
    private fun populateFields(model: PaxItem?) {
        model?.let {
            val name = currentPax().emergencyContactName
            val nameEditable = if (name.isNullOrEmpty()) {
                Editable.Factory.getInstance().newEditable("")
            } else {
                Editable.Factory.getInstance().newEditable(name)
            }

            binding.nameInput.setText(nameEditable)

            // A non-empty stored number first clears the field; the else branch below refills it
            // unless the number is blank.
            if (currentPax().emergencyContact?.isNotEmpty() == true) {
                binding.phoneInput.setText(null)
            }

            if (currentPax().emergencyContact.isNullOrBlank()) {
                // Only Region.PK selects Pakistan; BD, GLOBAL and every other region fall back to
                // "bd".
                when (PrefManager.region) {
                    Region.BD -> binding.countryPicker.setCountryForNameCode("bd")
                    Region.PK -> binding.countryPicker.setCountryForNameCode("pk")
                    Region.GLOBAL -> binding.countryPicker.setCountryForNameCode("bd")
                    else -> binding.countryPicker.setCountryForNameCode("bd")
                }
            } else {
                // Dashes are stripped before display, so "12-34-56" is shown as "123456".
                val phoneNumber = currentPax().emergencyContact?.replace("-", "")
                val phoneNumberEditable = if (phoneNumber.isNullOrEmpty()) {
                    Editable.Factory.getInstance().newEditable("")
                } else {
                    Editable.Factory.getInstance().newEditable(phoneNumber)
                }

                binding.phoneInput.setText(phoneNumberEditable)
            }

            // "Select" acts as a placeholder, and the submit check treats it the same as an empty
            // relationship.
            if (currentPax().relationWithEmergencyContact.isNullOrEmpty()) {
                binding.codeInput.text = Editable.Factory.getInstance().newEditable("Select")
            } else {
                val relation = currentPax().relationWithEmergencyContact
                val editable = if (relation.isNullOrEmpty()) {
                    Editable.Factory.getInstance().newEditable("")
                } else {
                    Editable.Factory.getInstance().newEditable(relation)
                }

                binding.codeInput.text = editable
            }

            suggestionAdapter?.filter?.filter(null)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.clearButton.id -> ViewUtils.navigateBack(navController, requireActivity())
            binding.container.id -> ViewUtils.hideKeyboard(this)
            binding.submitButton.id -> {
                // Checks run in order: name present, name alphabetic, relationship chosen, phone
                // digits present once dashes are removed, full number valid; the first failure
                // sets an error, focuses the field and stops.
                if (binding.nameInput.text.toString().length > 0) {
                    if (!isAlphabeticName(binding.nameInput.text.toString())) {
                        binding.nameInput.error = getString(R.string.error_name)
                        binding.nameInput.requestFocus()
                    } else {
                        binding.nameInput.error = null
                        val relationship = binding.codeInput.text.toString()

                        if (relationship.isEmpty() || relationship == "Select") {
                            ViewUtils.setInputLayoutError(binding.inputLayout, "Select one")
                        } else {
                            ViewUtils.setInputLayoutError(binding.inputLayout, null)
                            if (binding.phoneInput.text.toString().replace("-", "").isEmpty()) {
                                binding.phoneInput.error = getString(R.string.phone_should_be_11_digits)
                                binding.phoneInput.requestFocus()
                            } else {
                                binding.phoneInput.error = null
                                // isValidFullNumber depends on phoneInput having been registered
                                // with the picker in onViewCreated.
                                if (binding.countryPicker.isValidFullNumber) {
                                    binding.phoneInput.error = null
                                    // The body takes the dash-free phone number, the name and the
                                    // relationship text, in that order.
                                    val submitBody = EmergencyContactBody(binding.phoneInput.text.toString().replace("-", ""), binding.nameInput.text.toString(), binding.codeInput.text.toString())
                                    viewModel.saveContact(submitBody)
                                } else {
                                    binding.phoneInput.error = getString(R.string.phone_number_must_be_valid)
                                    binding.phoneInput.requestFocus()
                                }
                            }
                        }
                    }
                } else {
                    binding.nameInput.error = "Invalid input"
                    binding.nameInput.requestFocus()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PhoneInputBinding2.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = findNavController()

        binding.clearButton.setOnClickListener(this)
        binding.container.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)

        ViewUtils.removeAllErrorOnTextChange(binding.phoneInput)

        // Links the phone field to the picker; without this, the validity check on submit has no
        // number to read.
        binding.countryPicker.registerCarrierNumberEditText(binding.phoneInput)

        val suggestions = viewModel.relationships

        // The adapter is backed by viewModel.relationships; onRelationshipSelected takes the
        // tapped item from the adapter's filtered list.
        suggestionAdapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.is_autocomplete_edittext,
            suggestions,
        )

        binding.codeInput.setAdapter(suggestionAdapter)

        binding.codeInput.setOnItemClickListener { _, _, position, _ -> onRelationshipSelected(position) }

        // Observe update states
        viewModel.saveState.observe(viewLifecycleOwner) { dataState -> onSaveStateChanged(dataState) }

        // LiveData delivers the current passenger as soon as the view lifecycle starts, and again
        // each time a save posts an updated one.
        viewModel.selectedPax.observe(viewLifecycleOwner) { value ->
            populateFields(value)
        }
    }

    // The passenger currently held by the shared view model; expected to be set
    private fun currentPax(): PaxItem = viewModel.selectedPax.value!!
}

/*
 * Shows and validates a traveler edit form and sends it to the shared TravelerViewModel, either as
 * a new traveler or as an update of an existing one. For an existing traveler, onViewCreated
 * starts loadTraveler once connectivity is known, the fetched traveler is stored in
 * viewModel.selectedTraveler, and populateFields copies it into the inputs. The gender and
 * pax-type dropdowns set flags that updateTitleVisibility turns into visible, preselected title
 * labels. On submit, onClick checks every field, buildUpdateBody converts the inputs, and the body
 * goes either to updateTraveler, observed right there, or to updateRequest, whose outcome returns
 * through updateResult. Both success paths click the close button to clear shared state and leave.
 */
package com.cyrara.app.view.my_travelers.fragments

import android.app.DatePickerDialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.user_profile.TravelerInfoUpdateBody
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.flight.PaxItem
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.closeFragment
import com.cyrara.app.utils.dpToPx
import com.cyrara.app.utils.applyAllCaps
import com.cyrara.app.utils.getCountryNameForDialCode
import com.cyrara.app.utils.getRegionCountryIso
import com.cyrara.app.utils.hideKeyboard
import com.cyrara.app.utils.isAlphabeticName
import com.cyrara.app.utils.isValidated
import com.cyrara.app.utils.removeSpaces
import com.cyrara.app.utils.setButtonEnabled
import com.cyrara.app.utils.setErrorOnTextLayout
import com.cyrara.app.utils.showView
import com.cyrara.app.view.base.BaseFragment
import app.ui.binding.PhoneFormBinding2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.travelers.viewmodel.TravelerViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Edit form for one traveler, used both to create and to update. Field names do not match content:
 * countryInput holds the gender label, cityInput the passenger-type label, nameInput the date of
 * birth, phoneInput the passport expiry date.
 */
class TravelerAccountDetailsFragment : BaseFragment(R.layout.phone_form_2), View.OnClickListener {

    /**
     * Connectivity source. Its observer in onViewCreated copies each value into
     * viewModel.isSaving, which the rest of the class reads as the online flag.
     */
    private val internetMonitor by inject<InternetMonitor>()
    /**
     * Shared with other screens of the activity, so selectedTraveler, travelers, isSaving and
     * isLoading outlive this fragment; the close button and onDestroy reset or refresh them.
     */
    private val viewModel by sharedViewModel<TravelerViewModel>()
    /**
     * args.newTraveler chooses between creating a traveler and editing the one at
     * selectedPaxTypeIndex.
     */
    private val args: TravelerAccountDetailsFragmentArgs by navArgs()

    private var _binding: PhoneFormBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException through the !! operator.
     */
    private val binding get() = _binding!!
    private lateinit var navController: NavController

    private val isNewTraveler: Boolean
        get() = args.newTraveler


    /**
     * Shared by the birth-date picker, which shifts it by whole years to set its bounds and then
     * shifts it back; each branch must add back exactly what it took off, or later bounds drift.
     */
    private var calendar = Calendar.getInstance()
    /**
     * Captured at creation and used only as the earliest passport expiry date the picker allows.
     */
    private var passportCalendar: Calendar = Calendar.getInstance()
    /**
     * Initial values handed to the birth-date picker. month is zero-based like Calendar.MONTH,
     * which is why setBirthDateFromText decrements it after writing the one-based text.
     */
    private var year = calendar.get(Calendar.YEAR)
    private var month = calendar.get(Calendar.MONTH)
    private var date = calendar.get(Calendar.DATE)
    /**
     * The passport expiry picker uses the same convention; populateFields overwrites these from
     * the saved expiry date.
     */
    private var passportYear = calendar.get(Calendar.YEAR)
    private var passportMonth = passportCalendar.get(Calendar.MONTH)
    private var passportDate = calendar.get(Calendar.DATE)

    /**
     * Pax-type flags set by selectTraveler and populateFields. They decide the default title, the
     * birth-date range, and whether email and phone are required.
     */
    private var isChild = false
    private var isInfant = false
    private var isAdult = false

    /**
     * Prefix sent in the update body: "Mr", "Ms", "Mrs", "Mstr", "Miss" or null. Only
     * setTitleSelection writes it.
     */
    private var selectedTitle: String? = null
    /**
     * Gender flags, set by selectPaxType or from the saved traveler's gender code.
     */
    private var isMale = false
    private var isFemale = false

    /**
     * Kept so setGenderText and setPaxTypeText can reset the adapters' filters after writing text.
     */
    private var paxTypeAdapter: ArrayAdapter<String>? = null
    private var genderAdapter: ArrayAdapter<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PhoneFormBinding2.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held after the view is gone.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The traveler list in the shared view model is reloaded every time this fragment is
        // destroyed, whether or not anything was saved.
        viewModel.refreshTravelers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = NavHostFragment.findNavController(this)

        binding.apply {
            // Every clickable control routes into onClick, which dispatches on the view id.
            closeButton.setOnClickListener(this@TravelerAccountDetailsFragment)
            submitButton.setOnClickListener(this@TravelerAccountDetailsFragment)
            nameInput.setOnClickListener(this@TravelerAccountDetailsFragment)
            phoneInput.setOnClickListener(this@TravelerAccountDetailsFragment)
            thirdLabel.setOnClickListener(this@TravelerAccountDetailsFragment)
            fifthLabel.setOnClickListener(this@TravelerAccountDetailsFragment)
            fourthLabel.setOnClickListener(this@TravelerAccountDetailsFragment)
            firstLabel.setOnClickListener(this@TravelerAccountDetailsFragment)
            secondLabel.setOnClickListener(this@TravelerAccountDetailsFragment)
            footerEmail.setOnClickListener(this@TravelerAccountDetailsFragment)
            formLayout.setOnClickListener(this@TravelerAccountDetailsFragment)
            // addressInput holds the passport number: populateFields fills it from passportNumber,
            // and buildUpdateBody sends it back as passportNumber.
            addressInput.applyAllCaps()
            // Links the country picker to the phone digits in confirmInput; the submit check on
            // isValidFullNumber depends on this link.
            countryPicker.registerCarrierNumberEditText(confirmInput)

            // A choice in the gender dropdown goes through selectPaxType, which maps the label to
            // M or F and refreshes the title.
            countryInput.setOnItemClickListener { _, _, position, _ ->
                selectPaxType(position)
            }

            // Handle Traveller Type field (Pax Types)
            cityInput.setOnItemClickListener { _, _, position, _ ->
                selectTraveler(position)
            }


            // Options come from the view model, and the position passed to the click listeners
            // indexes these same lists.
            genderAdapter = ArrayAdapter(
                requireContext(),
                R.layout.simple_drop_down_item,
                viewModel.genderOptions
            )
            countryInput.setAdapter(genderAdapter)

            paxTypeAdapter = ArrayAdapter(
                requireContext(),
                R.layout.simple_drop_down_item,
                viewModel.paxTypeOptions
            )
            cityInput.setAdapter(paxTypeAdapter)


            // A new traveler starts with the first gender and the first pax-type option chosen,
            // which also preselects a title.
            if (isNewTraveler) {
                selectPaxType(0)
                selectTraveler(0)
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            TravelerAccountBackCallback(this)
        )

        if (!isNewTraveler) {
            binding.apply {
                // An existing traveler's first and last names become read-only.
                listOf<View>(passwordInput, confirmInput1).forEach { it.isFocusable = false }
            }

            // isSaving holds the last connectivity value. When offline, isLoading = true marks a
            // pending load that the monitor callback below starts once the connection returns.
            if (viewModel.isSaving) {
                loadTraveler()
            } else {
                showNoInternetMessage()
                viewModel.isLoading = true
            }

            // Every connectivity change updates isSaving. A load runs only while isLoading is
            // still true, so a traveler that has already loaded is not fetched again on reconnect.
            internetMonitor.observe(viewLifecycleOwner) { isConnected ->
                viewModel.isSaving = isConnected

                if (isConnected && viewModel.isLoading) {
                    if (!isNewTraveler) {
                        loadTraveler()
                    }
                }
            }

        } else {
            // A new traveler's phone country depends on the region: "pk" for PK, and "bd" for BD,
            // GLOBAL and every other region.
            when (PrefManager.getRegion()) {
                Region.BD -> {
                    binding.countryPicker.setCountryForNameCode("bd")
                }
                Region.GLOBAL -> {
                    binding.countryPicker.setCountryForNameCode("bd")
                }
                Region.PK -> {
                    binding.countryPicker.setCountryForNameCode("pk")
                }
                else -> {
                    binding.countryPicker.setCountryForNameCode("bd")
                }
            }
        }

        // Receives the outcome of a create request posted to updateRequest in onClick; update
        // requests for an existing traveler are observed separately there.
        viewModel.updateResult.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                if (state.isInProgress) {
                    disableSaveButton()
                    listOf<View>(binding.progressBar).showView(View.VISIBLE)
                }
                state.data?.let {
                    enableSaveButton()
                    // isConsumed keeps a result from being applied twice, for example when the
                    // observer is attached again.
                    if (!it.isConsumed) {
                        (it.consume() as PaxItem).let { accountData ->
                            viewModel.selectedTraveler = accountData
                            // consume() marks the result as used. The success path then stores the
                            // saved traveler, refills the form, disables submit, and clicks the
                            // close button to reset shared state and leave.
                            viewModel.isSubmitted = true
                            hideProgress()
                            populateFields()
                            showMessage(requireContext(), "Successfully Saved")
                            binding.submitButton.setButtonEnabled(false)
                            binding.closeButton.performClick()
                        }
                    }
                }
                state.error?.let { error ->
                    enableSaveButton()
                    // On failure the pending request in the shared view model is reset to null
                    // before the error is shown.
                    viewModel.updateRequest.postValue(null)

                    (error.value as String?)?.let { errorMessage ->
                        networkHelper.showAuthError(requireContext(), errorMessage, false)
                    }
                    hideProgress()
                }
            }
        }
    }

    /**
     * True only for the three pax-type labels, compared ignoring case; these are the same labels
     * that paxTypeData maps to ADT, CNN and INF.
     */
    private fun isPaxTypeKnown() =
        getPaxTypeLabel().equals("Adult", true) || getPaxTypeLabel()
            .equals(
                "Children (2y-12yr)",
                true
            ) || getPaxTypeLabel().equals("Infant (Bellow 2y)", true)

    /**
     * These digits are sent as the phone number and checked on submit; hyphens are stripped first,
     * then removeSpaces is applied.
     */
    private fun getPhoneNumber(): String {
        return binding.confirmInput.text.toString().replace("-","").removeSpaces()
    }

    private fun getFirstNameInput(): String {
        return binding.passwordInput.text.toString()
    }

    private fun getLastNameInput(): String {
        return binding.confirmInput1.text.toString()
    }

    private fun getPaxTypeLabel(): String {
        return binding.cityInput.text.toString()
    }

    /**
     * The traveler being edited, read with safe calls everywhere because it can be null, for
     * example after the close button clears it.
     */
    private fun currentPax() = viewModel.selectedTraveler
    private fun paxTypeOptionAt(index: Int) = viewModel.paxTypeOptions[index]

    /**
     * Looks up the traveler id at selectedPaxTypeIndex in the shared list and observes its fetch.
     * Nothing happens if the list is null or the entry has no id.
     */
    private fun loadTraveler() {
        viewModel.travelers?.get(viewModel.selectedPaxTypeIndex)?.travellerId?.let { travellerId ->
            viewModel.getTraveler(travellerId).observe(viewLifecycleOwner) { state ->
                if (state != null) {
                    if (state.isInProgress) {
                        // While in progress, the spinner shows and submit is disabled until data
                        // or an error arrives.
                        listOf<View>(binding.progressBar).showView(View.VISIBLE)
                        disableSaveButton()
                    }
                    state.data?.let {
                        enableSaveButton()
                        if (!it.isConsumed) {
                            (it.value as PaxItem).let { accountData ->
                                viewModel.selectedTraveler = accountData
                                hideProgress()
                                populateFields()
                            }
                        }

                        // isLoading is cleared when data arrives. An error sets it back to true,
                        // so the next reconnect in the monitor callback retries the load.
                        viewModel.isLoading = false
                    }
                    state.error?.let { error ->
                        enableSaveButton()
                        (error.value as String?)?.let { errorMessage ->
                            networkHelper.showAuthError(requireContext(), errorMessage, false)
                        }
                        hideProgress()
                        viewModel.isLoading = true
                    }
                }
            }
        }
    }

    /**
     * Shows only the Mr label. With isSelected it also selects Mr; otherwise it clears any
     * selection. The other show*Titles methods follow the same pattern for their own labels.
     */
    private fun showMrTitles(isSelected: Boolean) {
        binding.apply {
            listOf<View>(firstLabel,secondLabel,fourthLabel,fifthLabel).showView(View.GONE)
            listOf<View>(thirdLabel).showView(View.VISIBLE)

            if (isSelected) {
                setTitleSelection("mr")
            } else setTitleSelection("")
        }
    }

    /**
     * Adult female: the Ms and Mrs labels both stay visible, but isSelected picks only Ms.
     */
    private fun showMsTitles(isSelected: Boolean) {
        binding.apply {
            listOf<View>(firstLabel,secondLabel,thirdLabel).showView(View.GONE)
            listOf<View>(fifthLabel,fourthLabel).showView(View.VISIBLE)

            if (isSelected) {
                setTitleSelection("ms")
            } else setTitleSelection("")
        }
    }

    /**
     * Child or infant male: only the Mstr label is shown.
     */
    private fun showMasterTitles(isSelected: Boolean) {
        binding.apply {
            listOf<View>(firstLabel,fifthLabel,fourthLabel,thirdLabel).showView(View.GONE)
            listOf<View>(secondLabel).showView(View.VISIBLE)

            if (isSelected) {
                setTitleSelection("mstr")
            } else setTitleSelection("")
        }
    }

    /**
     * Child or infant female: only the Miss label is shown.
     */
    private fun showMissTitles(isSelected: Boolean) {
        binding.apply {
            listOf<View>(secondLabel,fifthLabel,fourthLabel,thirdLabel).showView(View.GONE)
            listOf<View>(firstLabel).showView(View.VISIBLE)

            if (isSelected) {
                setTitleSelection("miss")
            } else setTitleSelection("")
        }
    }


    /**
     * Copies selectedTraveler into the inputs and derives the gender, pax-type and title state
     * from it. Here the gender and pax-type flags are only ever set to true, never cleared, so
     * flags from an earlier call or from a dropdown choice remain.
     */
    private fun populateFields() {
        binding.apply {
            passwordInput.setText(currentPax()?.firstName)
            confirmInput1.setText(currentPax()?.lastName)

            // The saved dial code is mapped to a country code. A null dial code, or one that maps
            // to nothing, falls back to the region's country.
            countryPicker.setCountryForNameCode(getCountryNameForDialCode(currentPax()?.phoneCode ?: getRegionCountryIso()) ?: getRegionCountryIso())

            currentPax()?.phone?.let { phone ->
                val newPhone = phone.replace("-","")
                binding.confirmInput.setText(null)
                binding.confirmInput.setText(newPhone)
            }
            emailInput.setText(currentPax()?.email)
            addressInput.setText(currentPax()?.passportNumber)

            // Server dates are yyyy-MM-dd and the field shows dd/MM/yyyy. Example: "2030-04-09"
            // becomes "09/04/2030", so passportDate is 9, passportMonth 4 and passportYear 2030;
            // the decrement after setText leaves month 3 for the zero-based picker. A value that
            // does not parse throws ParseException, because nothing here catches it.
            if (currentPax()?.passportExpiryDate != null) {
                if ((currentPax()?.passportExpiryDate?.length ?: 0) > 0) {
                    val formattedDate = currentPax()?.passportExpiryDate?.let { date ->
                        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        val outputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                        // Parse the input date string
                        val parsedDate = inputDateFormat.parse(date) as Date
                        // Format the parsed date and return the result
                        outputDateFormat.format(parsedDate) ?: ""
                    } ?: ""

                    val datePart = formattedDate.split("/")
                    passportDate = datePart[0].toInt()
                    passportMonth = datePart[1].toInt()
                    passportYear = datePart[2].toInt()
                    phoneInput.setText(
                        "${passportDate.ensureDoubleDigit()}/${passportMonth.ensureDoubleDigit()}/$passportYear"
                            .toEditable()
                    )
                    passportMonth--
                }
            }

            // The server's labels are written straight into the dropdowns, while the codes M/F and
            // ADT/CNN/INF set the flags.
            setGenderText(currentPax()?.genderLabel)

            if (currentPax()?.gender == "M") {
                isMale = true
            } else if (currentPax()?.gender == "F") {
                isFemale = true
            }

            setPaxTypeText(currentPax()?.paxTypeLabel)
            when {
                currentPax()?.code == "ADT" -> isAdult = true
                currentPax()?.code == "CNN" -> isChild = true
                currentPax()?.code == "INF" -> isInfant = true
            }

            // This runs before the saved prefix is applied, so it may preselect a default title
            // that the prefix then replaces.
            updateTitleVisibility()

            // The birth date is converted the same way as the expiry date; setBirthDateFromText
            // then splits the dd/MM/yyyy text and stores a zero-based month.
            if (currentPax()?.dateOfBirth != null) {
                if ((currentPax()?.dateOfBirth?.length ?: 0) > 0) {
                    val birthDate = currentPax()?.dateOfBirth?.let { date ->
                        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        val outputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                        // Parse the input date string
                        val parsedDate = inputDateFormat.parse(date) as Date
                        // Format the parsed date and return the result
                        outputDateFormat.format(parsedDate) ?: ""
                    } ?: ""

                    setBirthDateFromText(birthDate)
                }
            }

            // A saved prefix wins. Without one, the title labels for the traveler's kind are shown
            // with none selected. A traveler of no known pax type hides fieldsLayout and
            // submitText until setTitleSelection shows them again.
            when (currentPax()?.prefix) {
                "Mr" -> {
                    setTitleSelection("mr")
                }
                "Ms" -> {
                    setTitleSelection("ms")
                }
                "Mrs" -> {
                    setTitleSelection("mrs")
                }
                "Mstr" -> {
                    setTitleSelection("mstr")
                }
                "Miss" -> {
                    setTitleSelection("miss")
                }
                else -> {
                    if (isAdult && isMale) {
                        showMrTitles(false)
                    } else if (isAdult && isFemale) {
                        showMsTitles(false)
                    } else if ((isChild || isInfant) && isMale) {
                        showMasterTitles(false)
                    } else if ((isChild || isInfant) && isFemale) {
                        showMissTitles(false)
                    } else if (isAdult && !isMale && !isFemale) {
                        showMrTitles(false)
                    } else if ((isChild || isInfant) && !isMale && !isFemale) {
                        showMasterTitles(false)
                    } else {
                        fieldsLayout.visibility = View.GONE
                        submitText.visibility = View.GONE
                    }
                }
            }

            // Handle Pax Type Selection (Child/Adult)
            when (true) {
                (currentPax()?.codeLabel == "Child") -> {
                    // These set flags from codeLabel as well, without clearing the others, so they
                    // only add to what the code check above set.
                    isChild = true
                }
                (currentPax()?.codeLabel == "Infant") -> {
                    isInfant = true
                }
                else -> {}
            }

            // For the user's own account, email, phone and the phone country become read-only.
            val currentTraveller = viewModel.travelers?.get(viewModel.selectedPaxTypeIndex)
            if (currentTraveller?.ownAccount == true) {
                listOf<View>(emailInput, confirmInput, countryPicker).forEach { it.isFocusable = false }
                countryPicker.setCcpClickable(false)
                countryPicker.showArrow(false)
            }
        }
    }

    /**
     * Handles a choice from the gender dropdown (countryInput). Example: choosing "Male" while
     * isAdult is set makes isMale true, and updateTitleVisibility then shows and selects Mr.
     */
    private fun selectPaxType(position: Int) {
        setGenderText(viewModel.genderOptions[position])

        if (genderData(viewModel.genderOptions[position]) == "M") {
            isMale = true
            isFemale = false
        } else if (genderData(viewModel.genderOptions[position]) == "F") {
            isFemale = true
            isMale = false
        } else {
            isFemale = true
            isMale = false
        }
        updateTitleVisibility()
    }

    /**
     * Handles a choice from the pax-type dropdown. It writes the label, sets exactly one of the
     * three flags, restores or clears the birth date, and then refreshes the title.
     */
    private fun selectTraveler(position: Int) {
        setPaxTypeText(paxTypeOptionAt(position))
        when (paxTypeData(paxTypeOptionAt(position))) {
            "ADT" -> {
                // Example: a saved Adult with a birth date tries Child and then returns to Adult;
                // the saved date is shown again.
                if (currentPax()?.codeLabel == "Adult" && !currentPax()?.dateOfBirth.isNullOrEmpty()) {
                    currentPax()?.dateOfBirth?.let { date ->
                        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        val outputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                        // Parse the input date string
                        val parsedDate = inputDateFormat.parse(date) as Date
                        // Format the parsed date and return the result
                        outputDateFormat.format(parsedDate) ?: ""
                    }?.let { date ->
                        setBirthDateFromText(
                            date
                        )
                    }
                }

                // A saved traveler whose code differs from the chosen type loses the shown birth
                // date. For a new traveler currentPax() is null, so the comparison gives null
                // rather than false, and the isNewTraveler check below clears the date instead.
                if (currentPax()?.code?.equals("ADT") == false) {
                    binding.nameInput.setText(null)
                }

                // isAdult still holds the previous type here, so the date is cleared only when the
                // type actually changes; the flags are updated after this check.
                if (isNewTraveler && !isAdult) {
                    binding.nameInput.setText(null)
                }
                isAdult = true
                isChild = false
                isInfant = false
            }
            "CNN" -> {
                if (currentPax()?.code?.equals("CNN") == false) {
                    binding.nameInput.setText(null)
                }

                if (currentPax()?.codeLabel == "Child" && !currentPax()?.dateOfBirth.isNullOrEmpty()) {
                    currentPax()?.dateOfBirth?.let { date ->
                        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        val outputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                        // Parse the input date string
                        val parsedDate = inputDateFormat.parse(date) as Date
                        // Format the parsed date and return the result
                        outputDateFormat.format(parsedDate) ?: ""
                    }?.let { date ->
                        setBirthDateFromText(
                            date
                        )
                    }
                }

                // Same rule for children: the date is cleared only when a new traveler switches
                // into Child from another type.
                if (isNewTraveler && !isChild) {
                    binding.nameInput.setText(null)
                }
                isAdult = false
                isChild = true
                isInfant = false
            }
            "INF" -> {
                if (currentPax()?.code?.equals("INF") == false) {
                    binding.nameInput.setText(null)
                }

                // For an infant, the saved date comes back only when the saved codeLabel is
                // "Infant" and a birth date exists.
                if (currentPax()?.codeLabel == "Infant" && !currentPax()?.dateOfBirth.isNullOrEmpty()) {
                    currentPax()?.dateOfBirth?.let { date ->
                        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        val outputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                        // Parse the input date string
                        val parsedDate = inputDateFormat.parse(date) as Date
                        // Format the parsed date and return the result
                        outputDateFormat.format(parsedDate) ?: ""
                    }?.let { date ->
                        setBirthDateFromText(date)
                    }
                }

                isAdult = false
                isChild = false
                isInfant = true
            }
            else -> {
                isAdult = false
                isChild = false
                isInfant = true
            }
        }

        updateTitleVisibility()
    }

    /**
     * Maps the gender label to the server code: "Male" gives M, "Female" gives F, and anything
     * else gives null. The comparison is case-sensitive.
     */
    private fun genderData(gen: String): String? {
        return if (gen == "Male") {
            "M"
        } else if (gen == "Female") {
            "F"
        } else {
            null
        }
    }

    /**
     * Maps the exact pax-type label to ADT, CNN or INF, and anything else to null; unlike
     * isPaxTypeKnown, the comparison is case-sensitive.
     */
    private fun paxTypeData(gen: String): String? {
        return if (gen == "Adult") {
            "ADT"
        } else if (gen == "Children (2y-12yr)") {
            "CNN"
        } else if (gen == "Infant (Bellow 2y)") {
            "INF"
        } else {
            null
        }
    }

    /**
     * Writing text into the dropdown field filters its adapter to matching options; filtering with
     * null resets it so the full option list is offered again.
     */
    private fun setGenderText(text: String?) {
        binding.countryInput.setText(text.toEditable())
        genderAdapter?.filter?.filter(null)
    }

    private fun setPaxTypeText(text: String?) {
        binding.cityInput.setText(text.toEditable())
        paxTypeAdapter?.filter?.filter(null)
    }


    /**
     * Expects dd/MM/yyyy. Fewer than three parts throws IndexOutOfBoundsException, and a
     * non-numeric part throws NumberFormatException. Example: "05/03/1990" stores date 5, month 3
     * and year 1990 and shows "05/03/1990"; month then becomes 2 for the zero-based picker.
     */
    private fun setBirthDateFromText(date: String) {

        val splittedDate = date.split("/")
        date.let {
            val day = splittedDate[0]
            val month = splittedDate[1]
            val year = splittedDate[2]

            this.date = day.toInt()
            this.month = month.toInt()
            this.year = year.toInt()
            binding.nameInput.setText(
                "${this.date.ensureDoubleDigit()}/${this.month.ensureDoubleDigit()}/${this.year}"
                    .toEditable()
            )
            this.month--
        }
    }


    /**
     * Collects the form into a TravelerInfoUpdateBody, converting the displayed dates back to
     * yyyy-MM-dd.
     */
    private fun buildUpdateBody(): TravelerInfoUpdateBody {

        val newFirstName = getFirstNameInput()

        val newLastName = getLastNameInput()

        // A blank passport number is sent as null rather than as an empty string.
        val newAddress = binding.addressInput.text.toString().ifEmpty { null }

        // An empty field gives null. Otherwise "07/11/1985" becomes "1985-11-07"; if that fails,
        // the fallback form "07 Nov 1985" is tried; if both fail, an empty string is sent rather
        // than null.
        val newBirthDate = if (binding.nameInput.text.toString().isEmpty()) {
            null
        } else {
            val date = binding.nameInput.text.toString()
            val inputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            val outputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            try {
                outputDateFormat.format(inputDateFormat.parse(date) as Date) ?: ""
            } catch (e: ParseException) {
                // Dates may also be shown in the "dd MMM yyyy" form
                val fallbackDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                try {
                    outputDateFormat.format(fallbackDateFormat.parse(date) as Date) ?: ""
                } catch (e1: ParseException) {
                    ""
                }
            }
        }

        // newCase is the passport expiry date from phoneInput, converted by the same rules as the
        // birth date.
        val newCase = if (binding.phoneInput.text.toString().isEmpty()) {
            null
        } else {
            val date = binding.phoneInput.text.toString()
            val inputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            val outputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            try {
                outputDateFormat.format(inputDateFormat.parse(date) as Date) ?: ""
            } catch (e: ParseException) {
                // Dates may also be shown in the "dd MMM yyyy" form
                val fallbackDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                try {
                    outputDateFormat.format(fallbackDateFormat.parse(date) as Date) ?: ""
                } catch (e1: ParseException) {
                    ""
                }
            }
        }

        val body = TravelerInfoUpdateBody(
            dateOfBirth = newBirthDate,
            firstName = newFirstName,
            lastName = newLastName,
            passportExpiryDate = newCase,
            passportNumber = newAddress
        ).apply {
            // Gender and pax type are sent as their labels for the body to map. Any plus sign in
            // the country code is removed before it is sent.
            setGenderFromLabel(binding.countryInput.text.toString())
            setPhone(getPhoneNumber())
            setPhoneCode(binding.countryPicker.selectedCountryCode.replace("+",""))
            setEmail(binding.emailInput.text.toString())

            setCodeFromLabel(getPaxTypeLabel())
            setPrefix(selectedTitle)

            // The id comes from the selected traveler and is null when none is selected.
            setTravellerId(currentPax()?.travellerId)
        }

        return body
    }


    /**
     * Dispatches every click registered in onViewCreated by view id.
     */
    override fun onClick(v: View?) {
        binding.apply {
            when (v?.id) {
                closeButton.id -> {
                    // Clears the shared request, the selection and the list state before leaving.
                    // Both success paths call performClick on this button to reuse these steps.
                    viewModel.updateRequest.postValue(null)
                    viewModel.selectedTraveler = null
                    viewModel.refreshTravelers()
                    navController.closeFragment(requireActivity())
                }
                submitButton.id -> {
                    // isSaving is the latest connectivity value; when offline, submitting only
                    // shows a message.
                    if (viewModel.isSaving) {

                        // Every check runs even after one fails, so all errors show at once.
                        // proceed stays true only if none fails, and the last failing field that
                        // calls requestFocus keeps the focus.
                        var proceed = true

                        // First and last names must each be 1 to 50 characters long and pass
                        // isAlphabeticName.
                        if (getFirstNameInput().length > 0 && getFirstNameInput().length <= 50) {
                            if (isAlphabeticName(getFirstNameInput())){
                                passwordInput.error = null
                            } else {
                                proceed = false
                                passwordInput.error = getString(R.string.invalid_passport_name)
                                passwordInput.requestFocus()
                            }
                        } else {
                            proceed = false
                            passwordInput.error = "This field is required"
                            passwordInput.requestFocus()
                        }

                        if (getLastNameInput().length > 0 && getLastNameInput().length <= 50) {
                            if (isAlphabeticName(getLastNameInput())){
                                confirmInput1.error = null
                            } else {
                                proceed = false
                                confirmInput1.error = getString(R.string.invalid_passport_name)
                                confirmInput1.requestFocus()
                            }
                        } else {
                            proceed = false
                            confirmInput1.error = "This field is required"
                            confirmInput1.requestFocus()
                        }

                        // Email is required only for adults, and any non-empty email must pass
                        // isValidated.
                        if (emailInput.text.toString().isEmpty()) {
                            if (isAdult) {
                                proceed = false
                                emailInput.error = getString(R.string.invalid_email)
                                emailInput.requestFocus()
                            } else {
                                emailInput.error = null
                            }
                        } else {
                            if (binding.emailInput.isValidated()) {
                                emailInput.error = null
                            } else {
                                proceed = false
                                emailInput.error = getString(R.string.email_invalid_error)
                                emailInput.requestFocus()
                            }
                        }

                        // A title is required once the pax type is known and the gender label is
                        // male or female, ignoring case.
                        if (isPaxTypeKnown()) {
                            if (countryInput.text.toString().equals("female", true) || countryInput.text.toString().equals("male", true)) {
                                if (selectedTitle == null) {
                                    val message = getString(R.string.select_title)
                                    showErrorToast(requireContext(), message)
                                    proceed = false
                                }
                            }
                        }

                        if (isPaxTypeKnown()) {
                            cityLayout.setErrorOnTextLayout(null)
                        } else {
                            cityLayout.setErrorOnTextLayout(getString(R.string.invalid_email))
                            proceed = false
                        }

                        // The gender label must be male or female, ignoring case; anything else
                        // marks the gender field and blocks the submit.
                        if (countryInput.text.toString().equals("female", true) || countryInput.text.toString().equals("male", true)) {
                            countryLayout.setErrorOnTextLayout(null)
                        } else {
                            countryLayout.setErrorOnTextLayout(getString(R.string.invalid_email))
                            proceed = false
                        }

                        // An entered phone number must be a valid full number for the chosen
                        // country; an empty number fails only for adults.
                        when (true) {
                            (getPhoneNumber().isNotEmpty()) -> {
                                if (binding.countryPicker.isValidFullNumber) {
                                    confirmInput.error = null
                                } else {
                                    proceed = false
                                    confirmInput.error = getString(R.string.invalid_representative_mobile_no)
                                    confirmInput.requestFocus()
                                }
                            }
                            isAdult -> {
                                proceed = false
                                confirmInput.error = getString(R.string.invalid_email)
                                confirmInput.requestFocus()
                            }
                            else -> {
                                confirmInput.error = null
                            }
                        }

                        if (proceed) {
                            // An existing traveler is updated directly and the result is observed
                            // here. A new traveler is posted to updateRequest, and the
                            // updateResult observer in onViewCreated handles the outcome.
                            if (!isNewTraveler) {
                                val traveller = buildUpdateBody()

                                // When the selected traveler has no id, the safe calls skip both
                                // the request and the observe call.
                                currentPax()?.travellerId?.let { viewModel.updateTraveler(it,
                                    traveller
                                ) }?.observe(
                                    viewLifecycleOwner
                                ) { state ->
                                    if (state != null) {
                                        if (state.isInProgress) {
                                            disableSaveButton()
                                            listOf<View>(binding.progressBar).showView(View.VISIBLE)
                                        }
                                        state.data?.let {
                                            enableSaveButton()

                                            if (!it.isConsumed) {
                                                (it.value as PaxItem).let { data ->
                                                    viewModel.selectedTraveler = data
                                                    // On success the form is refilled, and clicking the
                                                    // close button clears shared state and leaves.
                                                    viewModel.isSubmitted = true
                                                    hideProgress()
                                                    populateFields()
                                                    showMessage(requireContext(), "Successfully Updated")
                                                    binding.closeButton.performClick()
                                                }
                                            }
                                        }
                                        state.error?.let { error ->

                                            enableSaveButton()

                                            (error.value as String?)?.let { errorMessage ->
                                                networkHelper.showAuthError(requireContext(), errorMessage, false)
                                            }
                                            hideProgress()
                                        }
                                    }
                                }
                            } else {
                                viewModel.updateRequest.postValue(buildUpdateBody())
                            }
                        }

                    } else {
                        showNoInternetMessage()
                    }
                }
                // Taps on empty parts of the form dismiss the keyboard.
                formLayout.id -> {
                    hideKeyboard()
                }
                footerEmail.id -> {
                    hideKeyboard()
                }
                nameInput.id -> {
                    binding.nameInput.error = null
                    if (context != null) {
                        // Opens the birth-date picker at the stored year, month and day. The
                        // chosen date is written as dd/MM/yyyy using month + 1, while the stored
                        // month stays zero-based.
                        val datePickerDialog = DatePickerDialog(
                            requireContext(),
                            R.style.SpinnerDatePickerTheme,
                            { _, selectedYear, selectedMonth, selectedDay ->
                                year = selectedYear
                                month = selectedMonth
                                date = selectedDay
                                nameInput.setText(
                                    "${selectedDay.ensureDoubleDigit()}/${(selectedMonth + 1).ensureDoubleDigit()}/$selectedYear"
                                        .toEditable()
                                )
                            }, year, month, date
                        )

                        // Bounds come from shifting the shared calendar and shifting it back.
                        // Example with today as T: a child gets max T-2y and min T-12y, and then
                        // +12 restores T; an infant gets max now and min T-2y; anyone else gets
                        // max T-12y and no minimum.
                        if (isChild) {
                            calendar.add(Calendar.YEAR, -2)
                            datePickerDialog.datePicker.maxDate = calendar.timeInMillis
                            calendar.add(Calendar.YEAR, -10)
                            datePickerDialog.datePicker.minDate = calendar.timeInMillis
                            calendar.add(Calendar.YEAR, +12)
                        } else if (isInfant) {
                            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
                            calendar.add(Calendar.YEAR, -2)
                            datePickerDialog.datePicker.minDate = calendar.timeInMillis
                            calendar.add(Calendar.YEAR, +2)
                        } else {
                            calendar.add(Calendar.YEAR, -12)
                            datePickerDialog.datePicker.maxDate = calendar.timeInMillis
                            calendar.add(Calendar.YEAR, +12)
                        }
                        datePickerDialog.setTitle("Select Date of Birth")
                        datePickerDialog.show()
                        // Button colors are set after show(), because the dialog creates its
                        // buttons only when it is shown.
                        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(
                            Color.BLACK
                        )
                        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
                            Color.BLACK
                        )

                        // The dialog is widened to the full screen width minus dpToPx(32f), with
                        // its height wrapping the content.
                        val screenWidth =
                            Resources.getSystem().displayMetrics.widthPixels // Get screen width in pixels
                        datePickerDialog.window?.setLayout(
                            screenWidth - dpToPx(32f, resources),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
                phoneInput.id -> {
                    // The passport number has to be entered before its expiry date
                    if (binding.addressInput.text.toString().isEmpty()) {
                        addressInput.error = getString(R.string.enter_passport_number_first)
                        addressInput.requestFocus()
                        return
                    }
                    binding.phoneInput.error = null
                    // Opens the passport expiry picker. Dates before passportCalendar, the moment
                    // this fragment was created, cannot be chosen, and the result is shown as
                    // dd/MM/yyyy with month + 1.
                    val datePickerDialog = DatePickerDialog(
                        requireContext(),
                        R.style.SpinnerDatePickerTheme,
                        { _, selectedYear, selectedMonth, selectedDay ->
                            passportYear = selectedYear
                            passportMonth = selectedMonth
                            passportDate = selectedDay
                            phoneInput.setText(
                                "${selectedDay.ensureDoubleDigit()}/${(selectedMonth + 1).ensureDoubleDigit()}/$selectedYear"
                                    .toEditable()
                            )
                        },
                        passportYear,
                        passportMonth,
                        passportDate
                    )
                    datePickerDialog.datePicker.minDate = passportCalendar.timeInMillis
                    datePickerDialog.setTitle("Select Passport Expiry Date")
                    datePickerDialog.show()
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(
                        Color.BLACK
                    )
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
                        Color.BLACK
                    )

                    val screenWidth =
                        Resources.getSystem().displayMetrics.widthPixels // Get screen width in pixels
                    datePickerDialog.window?.setLayout(
                        screenWidth - dpToPx(32f, resources),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                // Title labels map to prefixes: thirdLabel is Mr, fourthLabel Mrs, fifthLabel Ms,
                // secondLabel Mstr and firstLabel Miss.
                thirdLabel.id -> setTitleSelection("mr")
                fourthLabel.id -> setTitleSelection("mrs")
                fifthLabel.id -> setTitleSelection("ms")
                secondLabel.id -> setTitleSelection("mstr")
                firstLabel.id -> setTitleSelection("miss")
            }
        }
    }

    /**
     * Marks one title label as selected and stores its prefix; any other key, such as "nothing",
     * clears every selection and sets selectedTitle to null. Every call shows fieldsLayout and
     * submitText, which populateFields may have hidden.
     */
    private fun setTitleSelection(title: String) {
        binding.apply {
            fieldsLayout.visibility = View.VISIBLE
            submitText.visibility = View.VISIBLE
            when (title) {
                "mr" -> {
                    thirdLabel.isSelected = true
                    fifthLabel.isSelected = false
                    fourthLabel.isSelected = false
                    secondLabel.isSelected = false
                    firstLabel.isSelected = false
                    this@TravelerAccountDetailsFragment.selectedTitle = "Mr"

                    thirdLabel.visibility = View.VISIBLE
                }
                "ms" -> {
                    thirdLabel.isSelected = false
                    fifthLabel.isSelected = true
                    fourthLabel.isSelected = false
                    secondLabel.isSelected = false
                    firstLabel.isSelected = false
                    this@TravelerAccountDetailsFragment.selectedTitle = "Ms"

                    fifthLabel.visibility = View.VISIBLE
                }
                "mrs" -> {
                    thirdLabel.isSelected = false
                    fifthLabel.isSelected = false
                    fourthLabel.isSelected = true
                    secondLabel.isSelected = false
                    firstLabel.isSelected = false
                    this@TravelerAccountDetailsFragment.selectedTitle = "Mrs"

                    fourthLabel.visibility = View.VISIBLE
                }
                "miss" -> {
                    thirdLabel.isSelected = false
                    fifthLabel.isSelected = false
                    fourthLabel.isSelected = false
                    secondLabel.isSelected = false
                    firstLabel.isSelected = true
                    this@TravelerAccountDetailsFragment.selectedTitle = "Miss"

                    firstLabel.visibility = View.VISIBLE
                }
                "mstr" -> {
                    thirdLabel.isSelected = false
                    fifthLabel.isSelected = false
                    fourthLabel.isSelected = false
                    secondLabel.isSelected = true
                    firstLabel.isSelected = false
                    this@TravelerAccountDetailsFragment.selectedTitle = "Mstr"

                    secondLabel.visibility = View.VISIBLE
                }
                else -> {
                    thirdLabel.isSelected = false
                    fifthLabel.isSelected = false
                    fourthLabel.isSelected = false
                    secondLabel.isSelected = false
                    firstLabel.isSelected = false
                    this@TravelerAccountDetailsFragment.selectedTitle = null
                }
            }
        }
    }

    /**
     * Picks a default title from gender and pax type: Mr for an adult male, Mstr for a child or
     * infant male, Ms for an adult female, and Miss for a child or infant female. With no gender
     * or no pax type, all title labels are hidden and the selection is cleared.
     */
    private fun updateTitleVisibility() {
        when (true) {
            (isMale && isAdult) -> {
                showMrTitles(true)
            }
            (isMale && (isChild || isInfant)) -> {
                showMasterTitles(true)
            }
            (isFemale && isAdult) -> {
                showMsTitles(true)
            }
            (isFemale && (isChild || isInfant)) -> {
                showMissTitles(true)
            }
            else -> {
                listOf<View>(binding.firstLabel, binding.secondLabel, binding.fifthLabel,binding.fourthLabel, binding.thirdLabel).showView(View.GONE)
                setTitleSelection("nothing")
            }
        }
    }

    private fun hideProgress() {
        listOf<View>(binding.progressBar).showView(View.GONE)
    }

    private fun disableSaveButton() {
        binding.submitButton.setButtonEnabled(false)
    }

    private fun enableSaveButton() {
        binding.submitButton.setButtonEnabled(true)
    }

    /**
     * getBinding makes the private binding reachable from outside the class and throws if the view
     * does not exist.
     */
    companion object {
        @JvmStatic
        fun getBinding(fragment: TravelerAccountDetailsFragment) = fragment.binding

        /**
         * Pads one-digit numbers: 5 gives "05", and 12 stays "12".
         */
        private fun Int.ensureDoubleDigit(): String = if (toString().length == 1) "0$this" else toString()

        /**
         * Null or empty input gives an empty Editable.
         */
        private fun String?.toEditable(): Editable =
            if (isNullOrEmpty()) Editable.Factory.getInstance().newEditable("")
            else Editable.Factory.getInstance().newEditable(this)
    }
}

/*
 * Edits one passenger of a flight booking. It fills the form from the passenger passed in the
 * navigation arguments, or from a saved traveler the user picks. It collects title, names, date of
 * birth, passport data, nationality, issuing country, email and phone, and can upload a passport
 * photo. onViewCreated sets what is visible by region, trip type and passenger code, takes its
 * date limits from the first flight option's departure time, and subscribes to the FlightViewModel
 * streams for saved travelers, countries and passport uploads. showBooking makes a
 * PaxItemFlightBooking the working `booking` and copies it into the fields. submit validates each
 * field back into that object, hands it to the view model and navigates up.
 */
package com.cyrara.app.view.flight.fragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.ImageUploadResponse
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.flight.Nationality
import com.cyrara.app.utils.applyAllCaps
import com.cyrara.app.utils.getCountryNameForDialCode
import com.cyrara.app.utils.dpToPx
import com.cyrara.app.utils.getRegionCountryIso
import com.cyrara.app.utils.getRegionName
import com.cyrara.app.utils.hasText
import com.cyrara.app.utils.hideKeyboard
import com.cyrara.app.utils.hideKeyboardOnTouchOutside
import com.cyrara.app.utils.isValidEmail
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setViewsEnabled
import com.cyrara.app.utils.setViewsVisibility
import com.cyrara.app.utils.show
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightViewModel
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.ui.binding.ProfileFormBinding
import com.github.dhaval2404.imagepicker.ImagePicker
import tooltip.BalloonDismissListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

/**
 * Registered as click listener for every tappable view in onViewCreated, so every tap goes through
 * the single onClick dispatcher; the AdapterView.OnItemSelectedListener methods are empty, and
 * traveler picks come through genderDropdown's item click listener instead.
 */
class PaxFormFragment :
    BaseFragment(),
    View.OnClickListener,
    AdapterView.OnItemSelectedListener {

    /**
     * Supplies flightResultItem, paxItem and position; paxItem can be null, in which case booking
     * stays a fresh PaxItemFlightBooking and the flag and title logic below falls to its adult
     * defaults.
     */
    private val navArgs by navArgs<PaxFormFragmentArgs>()

    /**
     * Obtained with sharedStateViewModel, so the traveler lists, countries and passport upload
     * state are shared with the other flight screens rather than owned by this fragment.
     */
    private val flightViewModel by sharedStateViewModel<FlightViewModel>()

    /**
     * Set only between onCreateView and onDestroyView; the `binding!!` calls assume they run in
     * that window, while the adapter binders use `binding?` because they can run after a posted
     * dispatch.
     */
    private var binding: ProfileFormBinding? = null

    /**
     * Set from the passenger code in onViewCreated and then overwritten from titleText; together
     * with isInfant it picks Mstr/Miss titles, the birth date bounds, and whether email and phone
     * may be left empty.
     */
    private var isChild = false
    private var isInfant = false

    /**
     * Flight chosen earlier in the flow; only its first flight's first option is read, for the
     * departure time.
     */
    private var flightResult: FlightResultsItem? = null

    /**
     * Working passenger. showBooking replaces this reference with the object it is given, so after
     * it runs, booking and that passenger are the same instance and submit writes straight into
     * it.
     */
    private var booking = PaxItemFlightBooking()

    // Departure date, used to bound the date of birth picker
    private var dobCalendar = Calendar.getInstance()

    // Departure date plus six months, the earliest allowed passport expiry
    private var expiryCalendar = Calendar.getInstance()

    /**
     * Initial date shown by the birth date picker, with a zero-based month as DatePickerDialog
     * expects; captured at construction, so it holds today until showBooking or the picker changes
     * it.
     */
    private var dobYear = dobCalendar.get(Calendar.YEAR)
    private var dobMonth = dobCalendar.get(Calendar.MONTH)
    private var dobDay = dobCalendar.get(Calendar.DAY_OF_MONTH)

    /**
     * Initial date for the expiry picker; both calendars still hold the current time here, so all
     * three values describe today until showBooking or the picker replaces them.
     */
    private var expiryYear = dobCalendar.get(Calendar.YEAR)
    private var expiryMonth = expiryCalendar.get(Calendar.MONTH)
    private var expiryDay = dobCalendar.get(Calendar.DAY_OF_MONTH)

    /**
     * Pixel height given to profileImage whenever an uploaded passport image is shown; read from a
     * dimension resource in onViewCreated.
     */
    private var passportImageHeight = 0

    /**
     * True from openImagePicker until a picker result arrives; an OK result is forwarded only
     * while it is set, and the upload observer clears it again.
     */
    private var pendingPassportPick = false

    /**
     * Registered at construction because registerForActivityResult must be called before the
     * fragment is created; openImagePicker launches the picker intent through it.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        val intent = it.data
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                val fileUri = intent?.data!!
                // Only the path is handed on; the upload outcome is read later from
                // passportImageTransformThree in onViewCreated, not from this value.
                if (pendingPassportPick) {
                    pendingPassportPick = false
                    flightViewModel.passportImageLiveDataThree.value = fileUri.path
                }
            }
            // Error result of the image picker
            64 -> {
                // Shows the picker's message from the "extra.error" extra, or a generic text when
                // the extra is missing.
                networkHelper.showAuthError(
                    requireContext(),
                    intent?.getStringExtra("extra.error") ?: "Unknown Error!",
                    false,
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ProfileFormBinding.inflate(layoutInflater, container!!)

        // Tapping outside a field closes the soft keyboard.
        binding!!.root.hideKeyboardOnTouchOutside(requireActivity())

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped to stop it holding
        // destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        flightResult = navArgs.flightResultItem

        // These two views only close the keyboard on tap; linkText opens the passport tooltip.
        binding!!.optionsList.setOnClickListener(this)
        binding!!.passwordContainer.setOnClickListener(this)
        binding!!.linkText.setOnClickListener(this)

        binding!!.noteInput.applyAllCaps()

        val searchParams = flightViewModel.searchParams
        // Domestic searches hide emailContainer. Otherwise it is shown, and in the BD region the
        // passport photo, delete icon, tooltip link and both upload placeholders are hidden, so
        // photo upload is not offered there.
        if (searchParams != null && searchParams.isDomestic()) {
            binding!!.emailContainer.visibility = View.GONE
        } else {
            binding!!.emailContainer.visibility = View.VISIBLE
            if (PrefManager.region == Region.BD) {
                setViewsVisibility(
                    listOf<View>(
                        binding!!.linkText,
                        binding!!.profileImage,
                        binding!!.iconImage,
                        binding!!.headerBlock.constraintRootView,
                        binding!!.actionText,
                        binding!!.avatarFrame,
                        binding!!.previewImage,
                        binding!!.footerBlock.constraintRootView,
                        binding!!.fieldBarrier,
                    ),
                    View.GONE,
                )
            }
        }

        // The phone block shows only for code "adt", compared ignoring case; a null paxItem or
        // code also hides it, because the nullable equals returns false.
        if (!navArgs.paxItem?.code.equals("adt", true)) {
            binding!!.phoneContainer.visibility = View.GONE
        } else {
            binding!!.phoneContainer.visibility = View.VISIBLE
        }

        val params = flightViewModel.searchParams
        // A domestic adult in the BD region gets no birth date field. showBooking runs later
        // whenever paxItem is present and resets labelText from ownAccount, so in that case only
        // the hiding of emailInput lasts.
        if (params != null && params.isDomestic() && navArgs.paxItem?.isAdult() == true &&
            PrefManager.region == Region.BD
        ) {
            setViewsVisibility(
                listOf<View>(
                    binding!!.labelText,
                    binding!!.emailInput,
                ),
                View.GONE,
            )
        } else {
            setViewsVisibility(listOf<View>(binding!!.labelText, binding!!.emailInput), View.VISIBLE)
        }

        // Banner texts differ for the PK region and all other regions.
        if (PrefManager.region == Region.PK) {
            binding!!.subtitleText.text = getString(R.string.choose_your_method)
            binding!!.helperText.text = getString(R.string.buy_now_stay_here_pay_later)
        } else {
            binding!!.subtitleText.text = getString(R.string.salesBanner)
            binding!!.helperText.text = getString(R.string.salesDefaultInfo)
        }

        binding!!.errorText.setOnClickListener(this)
        binding!!.hintText.setOnClickListener(this)
        binding!!.infoText.setOnClickListener(this)
        binding!!.submitButton.setOnClickListener(this)
        binding!!.closeButton.setOnClickListener(this)
        binding!!.profileImage.setOnClickListener(this)

        binding!!.headerBlock.labelView.setOnClickListener(this)
        binding!!.emailInput.setOnClickListener(this)
        binding!!.addressInput.setOnClickListener(this)
        binding!!.iconImage.setOnClickListener(this)

        ArrayAdapter(
            requireContext(),
            R.layout.item_dropdown_list,
            emptyList<String>(),
        )

        binding!!.errorText.isSelected = true // title default selected
        // Place the visa placeholder next to the passport placeholder
        val visaNoImgRoot = binding!!.footerBlock.constraintRootView
        // Mutual start-to-end and end-to-start constraints chain the two placeholders side by
        // side; showPassportImage rewrites these constraints whenever the image state changes.
        val visaNoImgParams = visaNoImgRoot.layoutParams as ConstraintLayout.LayoutParams
        visaNoImgParams.startToEnd = binding!!.headerBlock.constraintRootView.id
        visaNoImgRoot.layoutParams = visaNoImgParams
        val passportNoImgRoot = binding!!.headerBlock.constraintRootView
        val passportNoImgParams = passportNoImgRoot.layoutParams as ConstraintLayout.LayoutParams
        passportNoImgParams.endToStart = binding!!.footerBlock.constraintRootView.id
        passportNoImgRoot.layoutParams = passportNoImgParams

        // Clears any path left from an earlier passenger form in the shared view model; postValue
        // applies it on a later main-thread pass.
        flightViewModel.passportImageLiveDataThree.postValue(null)

        passportImageHeight = requireContext().resources.getDimensionPixelSize(R.dimen.common_size_300)

        // Null when the result, its flights, the first flight's options or the departure time is
        // missing.
        val departureDateTime: String? =
            flightResult?.flights?.get(0)?.options?.get(0)?.departureTime

        // Rewrites the "yyyy-MM-dd HH:mm:ss" departure time as "dd/MM/yyyy" so it can be split
        // into day, month and year below.
        val departureDate = if (departureDateTime != null) {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                .let {
                    val date = it.parse(departureDateTime) as Date
                    SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).let { sdf ->
                        sdf.format(date)
                    }
                }
        } else {
            departureDateTime.toString()
        }

        val array = departureDate.split("/").toTypedArray()

        val day = array[0]
        val month = array[1]
        val year = array[2]

        // Calendar months are zero-based, so a month part "03" becomes 3 - 1 = 2. Both calendars
        // then hold the departure day; the clock fields keep the time of construction.
        dobCalendar.set(year.toInt(), month.toInt() - 1, day.toInt())

        expiryCalendar.set(year.toInt(), month.toInt() - 1, day.toInt())

        // Calendar.add rolls the year over and clamps the day, so a day 31 moved into a 30-day
        // month becomes 30. The result is the earliest passport expiry the picker offers.
        expiryCalendar.add(Calendar.MONTH, 6)

        // The phone input layout is shown only to logged-in users.
        if (PrefManager.isLoggedIn) {
            binding!!.phoneInputLayout.visibility = View.VISIBLE
        } else {
            binding!!.phoneInputLayout.visibility = View.GONE
        }

        navArgs.paxItem?.let { pax ->
            booking.travellerId = pax.travellerId
            booking.code = pax.code
            booking.primary = pax.primary
            // These codes are compared exactly, unlike the case-insensitive "adt" check above; the
            // titleText check after showBooking recomputes both flags anyway.
            isChild = pax.code == "CNN"
            isInfant = pax.code == "INF"

            // Index of this passenger slot in the booking, as passed in position.
            booking.index = navArgs.position
            booking.ownAccount = pax.ownAccount
            booking.nationality = pax.nationality
            booking.passportCountry = pax.passportCountry

            // Makes pax itself the working booking and fills every field from it.
            showBooking(pax)

            // A chosen traveler is shown by name, marked with (me) for the own account
            if (!pax.travellerId.isNullOrEmpty()) {
                val fullName =
                    if (pax.ownAccount == true) {
                        "${pax.firstName} ${pax.lastName} (me)"
                    } else {
                        "${pax.firstName} ${pax.lastName}"
                    }
                binding!!.genderDropdown.setText(
                    if (fullName.isNullOrEmpty()) {
                        Editable.Factory.getInstance().newEditable("")
                    } else {
                        Editable.Factory.getInstance().newEditable(fullName)
                    },
                )
            }
        }

        // Slot numbers shown to the user start at 1, so position 0 shows "Passenger 1".
        binding!!.captionText.text = "Passenger ${navArgs.position + 1}"

        // titleText holds getPassengerType() after showBooking. For a child or infant, the Mr and
        // Ms buttons are relabeled with the mstr and ms strings and the Mrs button is hidden. Any
        // other type resets both flags, including when no paxItem filled the title.
        if (binding!!.titleText.text == "Child" || binding!!.titleText.text == "Infant") {
            binding!!.errorText.text = getString(R.string.mstr)
            binding!!.hintText.text = getString(R.string.ms)
            binding!!.infoText.visibility = View.INVISIBLE
            if (binding!!.titleText.text == "Child") {
                isChild = true
            } else {
                isInfant = true
            }
        } else {
            binding!!.infoText.visibility = View.VISIBLE
            isChild = false
            isInfant = false
        }

        // Links the country picker to the phone field, so isValidFullNumber in submit checks the
        // typed number against the selected country.
        binding!!.countryPicker.registerCarrierNumberEditText(binding!!.nameInput)

        binding!!.genderDropdown.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (position == 0) {
                // navArgs.paxItem is cleared in place and passed to showBooking, so this emptied
                // object becomes the booking; the empty travellerId unlocks the name fields.
                navArgs.paxItem!!.apply {
                    dateOfBirth = null
                    email = null
                    clearEmergencyContact()
                    clearEmergencyContactName()
                    firstName = null
                    gender = null
                    lastName = null
                    ownAccount = null
                    nationality = null
                    passportCountry = null
                    passportExpiryDate = null
                    passportImg = null
                    signedPassportImg = null
                    passportNumber = null
                    phone = ""
                    prefix = ""
                    clearRelationWithEmergencyContact()
                    travellerId = ""
                }.also { pax ->
                    showBooking(pax = pax)
                }
            } else {
                val pax = flightViewModel.paxLiveData.value?.get(position - 1)
                // A traveler already in paxList by travellerId is refused with a toast. Otherwise
                // the picked traveler takes this slot's code, primary flag and index before being
                // shown.
                if (!flightViewModel.containsPaxWithId(flightViewModel.paxList.value, pax?.travellerId)) {
                    if (pax != null) {
                        booking = pax
                        pax.code = navArgs.paxItem?.code
                        booking.primary = navArgs.paxItem?.primary
                        booking.index = navArgs.position
                        showBooking(booking)
                    }
                } else {
                    showErrorToast(
                        requireContext(),
                        "This traveler already exist in the list. Please select a different traveler",
                    )
                }
            }
        }

        // Each result is consumed once via consume. Travelers are sorted with
        // PaxItemComparator before being stored.
        flightViewModel.savedPaxState.observe(viewLifecycleOwner) { state ->
            val success = state?.data
            // LiveData hands its latest value to each new observer, so the consumed flag keeps one
            // result from being handled again when the view is recreated.
            if (success != null && !success.isConsumed) {
                val travelers = success.consume() as List<PaxItemFlightBooking>
                flightViewModel.updatePaxData(travelers.sortedWith(PaxItemComparator<PaxItemFlightBooking>()))
            }
        }

        // Each onViewCreated requests the list again; the consumed result goes to
        // updateNationalityList, and the dropdowns are bound from the nationalities observer
        // further down.
        flightViewModel.getNationalityList().observe(viewLifecycleOwner) { state ->
            val success = state?.data
            if (success != null && !success.isConsumed) {
                flightViewModel.updateNationalityList(success.consume() as ArrayList<Nationality>)
            }
        }

        // Upload outcome for the picked passport image. On success both the image key and the
        // signed URL are stored on booking, and the signed URL is shown.
        flightViewModel.passportImageTransformThree.observe(viewLifecycleOwner) { dataState ->
            val success = dataState.data
            if (success != null && !success.isConsumed) {
                val response = success.consume() as ImageUploadResponse
                // The pick is finished once a result arrives, so a later picker result for another
                // request is not forwarded under this pick.
                pendingPassportPick = false
                booking.passportImg = response.image
                booking.signedPassportImg = response.signedImageUrl

                showPassportImage(response.signedImageUrl)
            }
            // The error is checked separately from the data, so one state can show an image and
            // also report a message.
            val error = dataState.error
            if (error != null) {
                val message = error.consume() as String?
                if (message != null) {
                    networkHelper.showAuthError(requireContext(), message, false)
                }
            }
        }

        // Rebinds the traveler picker whenever the saved list changes, offering only names that
        // getPaxNames returns for this passenger's type.
        flightViewModel.paxLiveData.observe(viewLifecycleOwner) { travelers ->
            if (travelers != null) {
                bindSpinner(
                    flightViewModel.getPaxNames(
                        booking.getPassengerType(),
                        travelers,
                    ),
                )
            }
        }

        // When the countries arrive, both dropdowns are rebound. If booking has a nationality,
        // the nationality field shows the name matching the nav arg's code, or the current
        // nationality text when the nav arg has none. The issuing country field shows booking's
        // passport country, or that same nationality when booking has none.
        flightViewModel.nationalities.observe(viewLifecycleOwner) { countries ->
            if (countries != null) {
                bindPassportIssuingCountrySpinner(countries)
                bindNationalitySpinner(countries)

                if (!booking.nationality.isNullOrEmpty()) {
                    // `selected` comes from the nav arg's nationality or the current field text,
                    // and is recomputed on each pass.
                    for (country in countries) {
                        val selected = navArgs.paxItem?.nationality
                            ?: binding!!.stateDropdown.text.toString()
                        if (country.code == selected) {
                            setNationality(country.name)
                        }
                        if (country.code == (booking.passportCountry?.takeIf { it.isNotEmpty() } ?: selected)) {
                            setIssuingCountry(country.name)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs block only while the fragment is attached and has a context. The binders call it after
     * a posted dispatch, by which time the fragment may have been removed.
     */
    private fun withSafeContext(block: (Context) -> Unit) {
        if (isAdded && context != null) {
            block(requireContext())
        }
    }

    /**
     * Replaces the traveler picker's adapter with the given names; the entry positions must match
     * the index rule in the item click listener.
     */
    private fun bindSpinner(names: ArrayList<String?>) {
        withSafeContext { context ->
            binding?.genderDropdown?.setAdapter(
                ArrayAdapter(
                    context,
                    R.layout.item_dropdown_list,
                    names,
                ),
            )
        }
    }

    /**
     * Names are mapped in list order.
     */
    private fun bindPassportIssuingCountrySpinner(countries: List<Nationality>) {
        var countryNames = ArrayList<String?>()
        // Dispatchers.Main posts the work instead of running it at once. The new adapter is
        // therefore set after the nationalities observer returns, so after the setNationality and
        // setIssuingCountry calls in that observer.
        CoroutineScope(Dispatchers.Main).launch {
            countryNames = countries.mapTo(ArrayList()) { it.name }
            withSafeContext { context ->
                binding?.countryDropdown?.setAdapter(
                    ArrayAdapter(context, R.layout.item_dropdown_list, countryNames),
                )
            }
        }
    }

    /**
     * Same posted binding as bindPassportIssuingCountrySpinner, for the nationality dropdown.
     */
    private fun bindNationalitySpinner(countries: List<Nationality>) {
        var nationalityNames = ArrayList<String?>()
        CoroutineScope(Dispatchers.Main).launch {
            nationalityNames = countries.mapTo(ArrayList()) { it.name }
            withSafeContext { context ->
                binding?.stateDropdown?.setAdapter(
                    ArrayAdapter(context, R.layout.item_dropdown_list, nationalityNames),
                )
            }
        }
    }

    /**
     * Writes a country name into the nationality field; null or empty writes an empty text.
     */
    private fun setNationality(value: String?) {
        binding!!.stateDropdown.setText(
            if (value.isNullOrEmpty()) {
                Editable.Factory.getInstance().newEditable("")
            } else {
                Editable.Factory.getInstance().newEditable(value)
            },
        )

        // Filtering with a null constraint brings back the adapter's full list, so the dropdown
        // does not stay narrowed to the text just set. The catch absorbs the failed cast while no
        // ArrayAdapter is attached.
        try {
            (binding!!.stateDropdown.adapter as ArrayAdapter<String>).filter.filter(null)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Issuing country counterpart of setNationality, with the same filter reset and the same guard
     * while no adapter is attached.
     */
    private fun setIssuingCountry(value: String?) {
        binding!!.countryDropdown.setText(
            if (value.isNullOrEmpty()) {
                Editable.Factory.getInstance().newEditable("")
            } else {
                Editable.Factory.getInstance().newEditable(value)
            },
        )
        try {
            (binding!!.countryDropdown.adapter as ArrayAdapter<String>).filter.filter(null)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Called on first load, when the clear entry is picked, and when a saved traveler is picked;
     * it resets every field's error along with its text.
     */
    private fun showBooking(pax: PaxItemFlightBooking) {
        booking = pax

        with(binding!!) {
            // The first and last name inputs lock only for a saved traveler (travellerId not
            // blank) whose first and last names are both present. A saved traveler with a blank
            // last name stays editable.
            if (pax.travellerId.isNullOrBlank()) {
                setViewsEnabled(listOf(postalCodeInput, dateInput), true)
            } else if (!pax.firstName.isNullOrBlank()) {
                if (!pax.lastName.isNullOrBlank()) {
                    setViewsEnabled(listOf(postalCodeInput, dateInput), false)
                } else {
                    setViewsEnabled(listOf(postalCodeInput, dateInput), true)
                }
            } else {
                setViewsEnabled(listOf(postalCodeInput, dateInput), true)
            }

            postalCodeInput.setText(pax.firstName)
            postalCodeInput.error = null
            dateInput.setText(pax.lastName)
            dateInput.error = null
            // The stored "yyyy-MM-dd" expiry is reformatted to "dd/MM/yyyy" and split. A month
            // part 07 and day 09 display as "09/07/year", and expiryMonth then drops to 6 for the
            // zero-based picker.
            if (!pax.passportExpiryDate.isNullOrEmpty()) {
                val expiryDate =
                    pax.passportExpiryDate?.let {
                        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).let { sdf ->
                            SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).let { sdf1 ->
                                val date1 = sdf.parse(it) as Date
                                sdf1.format(date1) ?: ""
                            }
                        }
                    } ?: ""
                val parts = expiryDate.split("/")
                val dateStr = parts[0]
                val monthStr = parts[1]
                val yearStr = parts[2]

                expiryDay = dateStr.toInt()
                expiryMonth = monthStr.toInt()
                expiryYear = yearStr.toInt()

                // padTwoDigits gives one-digit parts a leading zero, so 9 becomes "09".
                val expiryValue = "${padTwoDigits("$expiryDay")}/${padTwoDigits("$expiryMonth")}/$expiryYear"
                binding!!.addressInput.setText(
                    if (expiryValue.isNullOrEmpty()) {
                        Editable.Factory.getInstance().newEditable("")
                    } else {
                        Editable.Factory.getInstance().newEditable(expiryValue)
                    },
                )

                // The display above needs the one-based month; the picker expects it zero-based,
                // so it is lowered only after the text is built.
                expiryMonth -= 1
            } else {
                // Without an expiry the field is emptied, but the picker fields keep their earlier
                // values.
                addressInput.setText(null)
            }
            addressInput.error = null
            noteInput.setText(pax.passportNumber)
            noteInput.error = null
            // Birth date follows the same path as the expiry: reformat, split, build one-based
            // display text, then make the month zero-based for the picker.
            if (!pax.dateOfBirth.isNullOrEmpty()) {
                val dateOfBirth =
                    pax.dateOfBirth?.let {
                        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).let { sdf ->
                            SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).let { sdf1 ->
                                val date1 = sdf.parse(it) as Date
                                sdf1.format(date1) ?: ""
                            }
                        }
                    } ?: ""
                val parts = dateOfBirth.split("/")
                val dateStr = parts[0]
                val monthStr = parts[1]
                val yearStr = parts[2]

                dobDay = dateStr.toInt()
                dobMonth = monthStr.toInt()
                dobYear = yearStr.toInt()

                val dobValue = "${padTwoDigits("$dobDay")}/${padTwoDigits("$dobMonth")}/$dobYear"
                binding!!.emailInput.setText(
                    if (dobValue.isNullOrEmpty()) {
                        Editable.Factory.getInstance().newEditable("")
                    } else {
                        Editable.Factory.getInstance().newEditable(dobValue)
                    },
                )

                dobMonth -= 1
            } else {
                emailInput.setText(null)
            }
            emailInput.error = null
            // phoneInput holds the email address; submit checks it with isValidEmail.
            phoneInput.setText(pax.email)
            phoneInput.error = null
            // With no saved phone the picker defaults by region: "pk" for PK, "bd" for BD, GLOBAL
            // and any other region.
            if (pax.phone.isNullOrEmpty()) {
                when (PrefManager.region) {
                    Region.BD -> binding!!.countryPicker.setCountryForNameCode("bd")
                    Region.PK -> binding!!.countryPicker.setCountryForNameCode("pk")

                    Region.GLOBAL -> binding!!.countryPicker.setCountryForNameCode("bd")
                    else -> binding!!.countryPicker.setCountryForNameCode("bd")
                }
            } else {
                // A saved phone selects the country matching the stored dial code. A null
                // phoneCode, or one that matches no country, falls back to the region's ISO code.
                countryPicker.setCountryForNameCode(
                    getCountryNameForDialCode(
                        pax.phoneCode ?: getRegionCountryIso(),
                    ) ?: getRegionCountryIso(),
                )
            }

            pax.phone?.also {
                nameInput.setText(null)
                nameInput.setText(it)
            }

            // onViewCreated reads this text back to decide whether the passenger is a child or
            // infant.
            titleText.text = pax.getPassengerType()

            // The "me" label shows only for the account holder's own traveler entry.
            if (pax.ownAccount == true) {
                labelText.visibility = View.VISIBLE
                labelText.text = getString(R.string.me)
            } else {
                labelText.visibility = View.GONE
            }

            // The stored prefix is lowercased to match selectTitle's keys, so "Mrs" selects the
            // Mrs button; null or unknown prefixes fall to the default title.
            selectTitle(pax.prefix?.lowercase())
            // Prefers the signed URL and falls back to the stored image key; null shows the upload
            // placeholder.
            showPassportImage(pax.signedPassportImg ?: pax.passportImg)

            binding!!.headerBlock.dividerView.setBackgroundResource(R.drawable.bg_footer)

            // Nationality codes are turned into names from the cached list; a missing or unmatched
            // code shows getDefaultCountry(). While the list is still null nothing is written, and
            // the nationalities observer fills the field later.
            pax.nationality.let { nationality ->
                if (nationality.isNullOrEmpty()) {
                    setNationality(getDefaultCountry())
                } else {
                    flightViewModel.nationalities.value?.let { list ->
                        list.find {
                            it.code == pax.nationality
                        }?.also {
                            setNationality(it.name)
                        } ?: setNationality(getDefaultCountry())
                    }
                }
            }

            // Same code-to-name lookup and fallbacks for the issuing country.
            pax.passportCountry.let { passportCountry ->
                if (passportCountry.isNullOrEmpty()) {
                    setIssuingCountry(getDefaultCountry())
                } else {
                    flightViewModel.nationalities.value?.let { list ->
                        list.find {
                            it.code == pax.passportCountry
                        }?.also {
                            setIssuingCountry(it.name)
                        } ?: setIssuingCountry(getDefaultCountry())
                    }
                }
            }
        }
    }

    /**
     * Sets booking.prefix and highlights one of three buttons: errorText for Mr and Mstr, hintText
     * for Ms and Miss, infoText for Mrs. submit derives gender only from errorText, so "miss"
     * gives F and "mstr" gives M.
     */
    private fun selectTitle(value: String?) {
        when (value) {
            "mr" -> {
                booking.prefix = "Mr"
                binding!!.errorText.isSelected = true
                binding!!.hintText.isSelected = false
                binding!!.infoText.isSelected = false
            }

            "mrs" -> {
                booking.prefix = "Mrs"
                binding!!.errorText.isSelected = false
                binding!!.hintText.isSelected = false
                binding!!.infoText.isSelected = true
            }

            "ms" -> {
                booking.prefix = "Ms"
                binding!!.errorText.isSelected = false
                binding!!.hintText.isSelected = true
                binding!!.infoText.isSelected = false
            }

            "mstr" -> {
                booking.prefix = "Mstr"
                binding!!.errorText.isSelected = true
                binding!!.infoText.isSelected = false
                binding!!.hintText.isSelected = false
            }

            "miss" -> {
                booking.prefix = "Miss"
                binding!!.errorText.isSelected = false
                binding!!.hintText.isSelected = true
                binding!!.infoText.isSelected = false
            }

            else -> {
                // Unknown or null titles fall back to Mstr for children and infants and Mr for
                // adults, with the male button selected.
                booking.prefix = if (isInfant || isChild) "Mstr" else "Mr"
                binding!!.errorText.isSelected = true
                binding!!.infoText.isSelected = false
                binding!!.hintText.isSelected = false
            }
        }
    }

    /**
     * Shows the passport image if the URL parameter is not null. Otherwise,
     * the empty upload placeholder is shown. The visa slot is laid out next
     * to whichever of the two is visible. Does nothing in the BD region.
     */
    private fun showPassportImage(url: String?) {
        if (PrefManager.region != Region.BD) {
            Glide.with(requireContext())
                .load(url ?: "")
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.passport_placeholder)
                .into(binding!!.profileImage)

            if (url != null) {
                with(binding!!) {
                    headerBlock.constraintRootView.visibility = View.GONE
                    profileImage.visibility = View.VISIBLE
                    iconImage.visibility = View.VISIBLE

                    // Uploaded images get a fixed height from passportImageHeight.
                    profileImage.layoutParams.height = passportImageHeight

                    // If the visa slot is hidden, avatarFrame and previewImage are shown and
                    // chained to the image. Otherwise those two are hidden and the visa slot is
                    // chained to it instead.
                    if (footerBlock.constraintRootView.visibility == View.GONE) {
                        avatarFrame.show()
                        previewImage.show()
                        footerBlock.constraintRootView.visibility = View.GONE

                        val p = profileImage.layoutParams as ConstraintLayout.LayoutParams
                        p.endToStart = avatarFrame.id
                        profileImage.layoutParams = p

                        val p1 = avatarFrame.layoutParams as ConstraintLayout.LayoutParams
                        p1.startToEnd = profileImage.id
                        avatarFrame.layoutParams = p1
                    } else {
                        avatarFrame.visibility = View.GONE
                        previewImage.visibility = View.GONE
                        footerBlock.constraintRootView.show()

                        val p = profileImage.layoutParams as ConstraintLayout.LayoutParams
                        p.endToStart = footerBlock.constraintRootView.id
                        profileImage.layoutParams = p

                        val p1 = footerBlock.constraintRootView.layoutParams as ConstraintLayout.LayoutParams
                        p1.startToEnd = profileImage.id
                        footerBlock.constraintRootView.layoutParams = p1
                    }
                }
            } else {
                with(binding!!) {
                    profileImage.visibility = View.GONE
                    iconImage.visibility = View.GONE
                    headerBlock.constraintRootView.visibility = View.VISIBLE

                    // Same chaining as the branch above, with the upload placeholder taking the
                    // image's place.
                    if (footerBlock.constraintRootView.visibility == View.GONE) {
                        avatarFrame.show()
                        previewImage.show()
                        footerBlock.constraintRootView.visibility = View.GONE

                        val p = headerBlock.constraintRootView.layoutParams as ConstraintLayout.LayoutParams
                        p.endToStart = avatarFrame.id
                        headerBlock.constraintRootView.layoutParams = p

                        val p1 = avatarFrame.layoutParams as ConstraintLayout.LayoutParams
                        p1.startToEnd = headerBlock.constraintRootView.id
                        avatarFrame.layoutParams = p1
                    } else {
                        avatarFrame.visibility = View.GONE
                        previewImage.visibility = View.GONE
                        footerBlock.constraintRootView.show()

                        val p = headerBlock.constraintRootView.layoutParams as ConstraintLayout.LayoutParams
                        p.endToStart = footerBlock.constraintRootView.id
                        headerBlock.constraintRootView.layoutParams = p

                        val p1 = footerBlock.constraintRootView.layoutParams as ConstraintLayout.LayoutParams
                        p1.startToEnd = headerBlock.constraintRootView.id
                        footerBlock.constraintRootView.layoutParams = p1
                    }
                }
            }
        }
    }

    /**
     * Selection events are ignored; traveler choices arrive through genderDropdown's item click
     * listener.
     */
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) = Unit

    override fun onNothingSelected(
        parent: AdapterView<*>?,
    ) = Unit

    /**
     * Sets the pending flag before launching, so the launcher callback accepts the result. The
     * intent comes back through the createIntent callback and is started with imagePickerLauncher.
     */
    private fun openImagePicker() {
        pendingPassportPick = true
        val picker = ImagePicker.Builder(this)
        picker.crop()
        picker.compress()
        picker.maxResultSize()
        picker.createIntent { intent ->
            imagePickerLauncher.launch(intent)
        }
    }

    /**
     * Dispatches on the id of the tapped view; ids not listed here are ignored.
     */
    override fun onClick(view: View?) {
        val b = binding!!
        when (view?.id) {
            // The first title button means Mr for adults and Mstr for children and infants; the
            // second means Ms or Miss.
            b.errorText.id -> {
                if (!isChild && !isInfant) {
                    selectTitle("mr")
                } else {
                    selectTitle("mstr")
                }
            }

            b.infoText.id -> {
                selectTitle("mrs")
            }

            b.hintText.id -> {
                if (!isChild && !isInfant) {
                    selectTitle("ms")
                } else {
                    selectTitle("miss")
                }
            }

            // emailInput is the birth date field. The picker opens at dobYear, dobMonth and dobDay
            // with a zero-based month, and the chosen date is shown with month + 1, so month index
            // 0 and day 5 display as "05/01/year".
            b.emailInput.id -> {
                b.emailInput.error = null
                val dialogContext = context
                if (dialogContext != null) {
                    val dialog = DatePickerDialog(
                        dialogContext,
                        R.style.DatePickerSpinnerTheme,
                        { _, year, month, dayOfMonth ->
                            dobYear = year
                            dobMonth = month
                            dobDay = dayOfMonth
                            val dobValue =
                                "${padTwoDigits("$dayOfMonth")}/${padTwoDigits("${month + 1}")}/$year"
                            b.emailInput.setText(
                                if (dobValue.isNullOrEmpty()) {
                                    Editable.Factory.getInstance().newEditable("")
                                } else {
                                    Editable.Factory.getInstance().newEditable(dobValue)
                                },
                            )
                        },
                        dobYear,
                        dobMonth,
                        dobDay,
                    )
                    // Children are 2 to 12 years old, infants under 2, adults at least 12
                    if (isChild) {
                        // dobCalendar holds the departure date, and each branch shifts it to read
                        // a bound and then shifts it back. Child: max is departure minus 2 years,
                        // min is departure minus 12 (-2, -10, then +12 restores it). Infant: max
                        // is the current time, min is departure minus 2. Adult: max is departure
                        // minus 12, with no min.
                        dobCalendar.add(Calendar.YEAR, -2)
                        dialog.datePicker.maxDate = dobCalendar.timeInMillis
                        dobCalendar.add(Calendar.YEAR, -10)
                        dialog.datePicker.minDate = dobCalendar.timeInMillis
                        dobCalendar.add(Calendar.YEAR, 12)
                    } else if (isInfant) {
                        dialog.datePicker.maxDate = System.currentTimeMillis()
                        dobCalendar.add(Calendar.YEAR, -2)
                        dialog.datePicker.minDate = dobCalendar.timeInMillis
                        dobCalendar.add(Calendar.YEAR, 2)
                    } else {
                        dobCalendar.add(Calendar.YEAR, -12)
                        dialog.datePicker.maxDate = dobCalendar.timeInMillis
                        dobCalendar.add(Calendar.YEAR, 12)
                    }
                    dialog.setTitle("Select Date of Birth")
                    dialog.show()
                    // getButton returns null until the dialog has been shown, so the buttons are
                    // colored after show().
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                    // The dialog spans the full screen width minus 32 dp.
                    val widthPixels = Resources.getSystem().displayMetrics.widthPixels
                    dialog.window?.setLayout(
                        widthPixels - dpToPx(32.0f, resources),
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                }
            }

            // The expiry picker only opens once a passport number is typed; an empty number shows
            // an error and focuses that field.
            b.addressInput.id -> {
                val passportNo = b.noteInput.text
                if (passportNo != null && passportNo.isEmpty()) {
                    b.noteInput.error = getString(R.string.enter_valid_passport_number)
                    b.noteInput.requestFocus()
                    return
                }
                b.addressInput.error = null
                val dialogContext = context
                if (dialogContext != null) {
                    val dialog = DatePickerDialog(
                        dialogContext,
                        R.style.DatePickerSpinnerTheme,
                        { _, year, month, dayOfMonth ->
                            expiryYear = year
                            expiryMonth = month
                            expiryDay = dayOfMonth
                            val expiryValue =
                                "${padTwoDigits("$dayOfMonth")}/${padTwoDigits("${month + 1}")}/$year"
                            b.addressInput.setText(
                                if (expiryValue.isNullOrEmpty()) {
                                    Editable.Factory.getInstance().newEditable("")
                                } else {
                                    Editable.Factory.getInstance().newEditable(expiryValue)
                                },
                            )
                        },
                        expiryYear,
                        expiryMonth,
                        expiryDay,
                    )
                    // The earliest selectable expiry is six months after departure; expiryCalendar
                    // is not shifted here, so nothing needs restoring.
                    dialog.datePicker.minDate = expiryCalendar.timeInMillis
                    dialog.setTitle("Select Passport Expiry Date")
                    dialog.show()
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                    val widthPixels = Resources.getSystem().displayMetrics.widthPixels
                    dialog.window?.setLayout(
                        widthPixels - dpToPx(32.0f, resources),
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                }
            }

            b.submitButton.id -> {
                submit()
            }

            b.closeButton.id -> {
                // Closes the form without saving; the edits stay only in the booking object.
                val controller: NavController = androidx.navigation.fragment.NavHostFragment.findNavController(this)
                controller.navigateBack(requireActivity())
            }

            // Both the upload placeholder and the shown image open the picker, but only for
            // logged-in users; others get the login snackbar.
            b.headerBlock.labelView.id -> {
                if (!PrefManager.isLoggedIn) {
                    toastHelper.showLoginRequiredSnackbar(requireContext(), this)
                } else {
                    openImagePicker()
                }
            }

            // Removing the photo shows the placeholder and clears both image fields, so the next
            // submit saves the passenger without a photo.
            b.iconImage.id -> {
                showPassportImage(null)
                booking.passportImg = null
                booking.signedPassportImg = null
                binding!!.headerBlock.dividerView.setBackgroundResource(R.drawable.bg_footer)
            }

            b.profileImage.id -> {
                if (!PrefManager.isLoggedIn) {
                    toastHelper.showLoginRequiredSnackbar(requireContext(), this)
                } else {
                    openImagePicker()
                }
            }

            // The fragment is passed as listener to showLoginRequiredSnackbar above; this id opens
            // AuthActivity.
            R.id.loginPrompt -> {
                startActivity(Intent(requireContext(), AuthActivity::class.java))
            }

            b.optionsList.id, b.passwordContainer.id -> {
                hideKeyboard()
            }

            b.linkText.id -> {
                // Tooltip explaining the passport photo
                val builder = Balloon.Builder(requireContext())
                builder.setLayout(R.layout.tool_tip)
                builder.setMarginHorizontal(16)
                builder.setCornerRadius(5.0f)
                builder.setBackgroundColorResource(R.color.brand_primary)
                builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                builder.setLifecycleOwner(viewLifecycleOwner)
                builder.setOnBalloonDismissListener(BalloonDismissListener())
                val balloon = builder.build()
                balloon.showAlignBottom(binding!!.linkText)
                balloon.getContentView().findViewById<TextView>(R.id.textView_0aef).text = getString(R.string.passport_tooltip)
                balloon.getContentView().findViewById<ImageView>(R.id.view_0548).setImageResource(R.drawable.ic_tooltip_info)
                // The close icon inside the tooltip layout dismisses the balloon.
                balloon.getContentView().findViewById<ImageView>(R.id.view_0547).setOnClickListener {
                    balloon.dismiss()
                }
            }
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so each invalid field gets its
     * error and the last one to fail keeps focus. Fields that pass are written into booking at
     * once, so a failed submit can still leave partial changes on it. Only the phone step sets
     * canSave.
     */
    private fun submit() {
        val b = binding!!
        var isValid: Boolean

        // Names accept letters and spaces only. An empty field gets the required message; an
        // apostrophe, hyphen or digit gets the special characters message.
        if (b.postalCodeInput.hasText() && Regex("^[a-z A-Z]*$").matches(b.postalCodeInput.text.toString())) {
            booking.firstName = b.postalCodeInput.text.toString()
            b.postalCodeInput.error = null
            isValid = true
        } else {
            if (b.postalCodeInput.text.toString().isEmpty()) {
                b.postalCodeInput.error = "This field is required"
            } else {
                b.postalCodeInput.error = "Special characters like .,-/ etc. are not allowed"
            }
            b.postalCodeInput.requestFocus()
            isValid = false
        }

        // Last name can only clear isValid; the first name step is the one that sets it to true.
        if (b.dateInput.hasText() && Regex("^[a-z A-Z]*$").matches(b.dateInput.text.toString())) {
            booking.lastName = b.dateInput.text.toString()
            b.dateInput.error = null
        } else {
            if (b.dateInput.text.toString().isEmpty()) {
                b.dateInput.error = "This field is required"
            } else {
                b.dateInput.error = "Special characters like .,-/ etc. are not allowed"
            }
            b.dateInput.requestFocus()
            isValid = false
        }

        // SimpleDateFormat parses leniently by default, so only text that cannot be read as
        // day/month/year sets the format error.
        if (b.emailInput.hasText()) {
            val format = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            var isDateValid = false
            try {
                format.parse(b.emailInput.text.toString())
                isDateValid = true
            } catch (ignored: ParseException) {
            }
            if (isDateValid) {
                // The text that passed the parse check is converted by E_2.n before being stored.
                booking.dateOfBirth = kotlinx.coroutines.E_2.n(b.emailInput.text.toString())
                b.emailInput.error = null
            } else {
                b.emailInput.error = "Invalid date or format"
                b.emailInput.requestFocus()
                isValid = false
            }
        } else if (booking.isAdult()) {
            val params = flightViewModel.searchParams
            if (params == null || params.isDomestic()) {
                if (PrefManager.region != Region.PK) {
                    booking.dateOfBirth = null
                } else {
                    b.emailInput.error = "This field is required"
                    b.emailInput.requestFocus()
                    isValid = false
                }
            } else {
                b.emailInput.error = "This field is required"
                b.emailInput.requestFocus()
                isValid = false
            }
        } else {
            b.emailInput.error = "This field is required"
            b.emailInput.requestFocus()
            isValid = false
        }

        // Passport number is required only when the search is known to be international. Otherwise
        // an empty number clears the number, the expiry text and the stored expiry, so the expiry
        // check below takes its empty branch.
        if (b.noteInput.hasText()) {
            b.noteInput.error = null
            booking.passportNumber = b.noteInput.text.toString()
        } else {
            val params = flightViewModel.searchParams
            if (params != null && !params.isDomestic()) {
                b.noteInput.error = "This field is required"
                b.noteInput.requestFocus()
                isValid = false
            } else {
                booking.passportNumber = null
                b.addressInput.setText(null)
                booking.passportExpiryDate = null
                b.noteInput.error = null
            }
        }

        // Expiry passes through the same parse check; an empty expiry is an error only for
        // international searches.
        if (b.addressInput.hasText()) {
            val format = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            var isDateValid = false
            try {
                format.parse(b.addressInput.text.toString())
                isDateValid = true
            } catch (ignored: ParseException) {
            }
            if (isDateValid) {
                booking.passportExpiryDate = kotlinx.coroutines.E_2.n(b.addressInput.text.toString())
                b.addressInput.error = null
            } else {
                b.addressInput.error = "Invalid date or format"
                b.addressInput.requestFocus()
                isValid = false
            }
        } else {
            val params = flightViewModel.searchParams
            if (params == null || params.isDomestic()) {
                b.addressInput.error = null
            } else {
                b.addressInput.error = "This field is required"
                b.addressInput.requestFocus()
                isValid = false
            }
        }

        // The first two regionList names map straight to "BD" and "PK"; other names are looked up
        // in the cached countries. If that list is empty or null, booking.nationality keeps its
        // previous value.
        val selectedNationality = b.stateDropdown.text.toString()
        if (selectedNationality == Region.regionList[0]) {
            booking.nationality = "BD"
        } else if (selectedNationality == Region.regionList[1]) {
            booking.nationality = "PK"
        } else if (!flightViewModel.nationalities.value.isNullOrEmpty()) {
            try {
                val list = flightViewModel.nationalities.value!!
                val adapter = b.stateDropdown.adapter as ArrayAdapter<String>
                // The name is looked up directly in nationalities. If the text is not there,
                // indexOfFirst gives -1 and the index throws, and the catch falls back to matching
                // by name or code. With several matches the last one wins.
                booking.nationality = list[list.indexOfFirst { it.name == b.stateDropdown.text.toString() }].code
            } catch (e: Exception) {
                flightViewModel.nationalities.value?.forEach { nationality ->
                    if (nationality.name == b.stateDropdown.text.toString() ||
                        nationality.code == b.stateDropdown.text.toString()
                    ) {
                        booking.nationality = nationality.code
                    }
                }
            }
        }

        // Same mapping for the issuing country; an empty country list leaves
        // booking.passportCountry unchanged.
        val selectedCountry = b.countryDropdown.text.toString()
        if (selectedCountry == Region.regionList[0]) {
            booking.passportCountry = "BD"
        } else if (selectedCountry == Region.regionList[1]) {
            booking.passportCountry = "PK"
        } else if (!flightViewModel.nationalities.value.isNullOrEmpty()) {
            try {
                val list = flightViewModel.nationalities.value!!
                val adapter = b.countryDropdown.adapter as ArrayAdapter<String>
                // Same lookup as for nationality: the name is found in nationalities, and on a
                // throw the list is scanned by name or code, keeping the last match.
                booking.passportCountry = list[list.indexOfFirst { it.name == b.countryDropdown.text.toString() }].code
            } catch (e: Exception) {
                flightViewModel.nationalities.value?.forEach { nationality ->
                    if (nationality.name == b.countryDropdown.text.toString() ||
                        nationality.code == b.countryDropdown.text.toString()
                    ) {
                        booking.passportCountry = nationality.code
                    }
                }
            }
        }

        // The frequent flyer entry is replaced only when text is present; an empty field keeps any
        // earlier value.
        if (b.streetInput.hasText()) {
            booking.frequentFlyer = listOf(b.streetInput.text.toString())
        }

        // Email is required for adults. Children and infants may leave it empty, and the empty
        // text is stored.
        if (b.phoneInput.hasText()) {
            if (b.phoneInput.isValidEmail()) {
                b.phoneInput.error = null
                booking.email = b.phoneInput.text.toString()
            } else {
                b.phoneInput.error = "Invalid Email address"
                b.phoneInput.requestFocus()
                isValid = false
            }
        } else if (isChild || isInfant) {
            booking.email = b.phoneInput.text.toString()
        } else {
            b.phoneInput.error = "This field is required"
            b.phoneInput.requestFocus()
            isValid = false
        }

        // canSave copies isValid only when the phone step passes, so all earlier results count. A
        // failed first name gives isValid false, and even a valid phone then leaves canSave false.
        // An invalid phone, or a missing adult phone, blocks saving by leaving canSave false.
        var canSave = false
        if (b.nameInput.hasText()) {
            if (!b.countryPicker.isValidFullNumber()) {
                b.nameInput.error = getString(R.string.enter_valid_phone_number)
                b.nameInput.requestFocus()
            } else {
                b.nameInput.error = null
                // Dashes and spaces are removed from the number, and any "+" is stripped from the
                // country code before storing.
                booking.phone = b.nameInput.text.toString()
                    .replace("-", "")
                    .replace(" ", "")
                booking.phoneCode = binding!!.countryPicker.selectedCountryCode.replace("+", "")
                canSave = isValid
            }
        } else if (!isChild && !isInfant) {
            b.nameInput.error = getString(R.string.phone_number_required)
            b.nameInput.requestFocus()
        } else {
            booking.phone = b.nameInput.text.toString()
            canSave = isValid
        }

        // Primary flag and gender are written even when saving is then refused.
        booking.primary = navArgs.paxItem?.primary
        booking.gender = if (b.errorText.isSelected) "M" else "F"
        if (!canSave) {
            return
        }

        // Travelers not yet in paxList are added at this slot's position; known travellerIds are
        // updated in place. The form then closes.
        if (!flightViewModel.containsPaxWithId(flightViewModel.paxList.value, booking.travellerId)) {
            flightViewModel.addOrUpdatePax(booking, navArgs.position, true)
        } else {
            flightViewModel.updatePax(booking)
        }
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
    }

    companion object {

        const val DEFAULT_POSITION = 0

        /**
         * Pads only single characters, so "7" becomes "07" while "12" and the empty string come
         * back unchanged.
         */
        private fun padTwoDigits(value: String): String {
            return if (value.length == 1) "0$value" else value
        }

        /**
         * Display name used when a passenger has no usable country. The Global region gives the
         * first regionList entry if the list has one; any other region gives its own name.
         */
        private fun getDefaultCountry(): String? {
            if (getRegionName().equals("Global", true)) {
                val country = Region.regionList.getOrNull(0)
                if (country != null) {
                    return country
                }
            }
            return getRegionName()
        }
    }
}

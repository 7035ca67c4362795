/*
 * Shows a form for the first and last names of every guest in one selected room, and checks the
 * entries when the user closes the form, presses back or taps complete. Edits typed into the list
 * reach the shared HotelDetailViewModel through onGuestsChanged, and validation later reads the
 * room at navArgs.position from that same view model. If the form is valid, the rooms list is
 * posted again and the screen closes. If it is invalid and the user is leaving, the room's guests
 * are cleared. If it is invalid after complete, the screen stays open and the adapter gets the
 * indices of the bad fields.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.CardBinding2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.R
import com.cyrara.app.utils.hideKeyboard
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setupForActivity
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel
import com.cyrara.app.view.hotel.detail.adapter.GuestCountCallback
import com.cyrara.app.view.hotel.detail.adapter.GuestDetailsAdapter
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class RoomPaxFormFragment : BaseFragment(), GuestCountCallback, View.OnClickListener,
    AdapterView.OnItemSelectedListener {

    /**
     * Set in onCreateView, so onClick and validateAndProceed must not run before the view exists.
     */
    private lateinit var binding: CardBinding2

    private val navArgs by navArgs<RoomPaxFormFragmentArgs>()

    private val viewModel: HotelDetailViewModel by sharedStateViewModel()

    /**
     * Receives this fragment as its GuestCountCallback, so each name edit comes back through
     * onGuestsChanged.
     */
    private val adapter: GuestDetailsAdapter = GuestDetailsAdapter(this)

    /**
     * backPressed is true for the close button and system back, and false for the complete button;
     * only the false path keeps the user on the form.
     */
    private fun validateAndProceed(backPressed: Boolean) {
        hideKeyboard()
        binding.root.clearFocus()

        var isValidForm = true
        var containsSpecialCharacter = false
        // These lists hold guest indices per error kind; the adapter uses them to mark individual
        // fields.
        val invalidFirstList = ArrayList<Int>()
        val emptyFirstList = ArrayList<Int>()
        val invalidLastList = ArrayList<Int>()
        val emptyLastList = ArrayList<Int>()
        var cnt = 0

        fun isValidName(data: String): Boolean {
            // Letters and spaces only, so "Anne Marie" passes while "Jean-Luc" fails; an empty
            // string also matches, which is why blank names are checked first below.
            val re = "^[a-z A-Z]*$".toRegex()
            return re.matches(data)
        }

        val room = viewModel.selectedRoomsLiveData.value
        val selectedRoom = room?.get(navArgs.position)
        // Without a selected room the form is treated as valid
        if (room != null && selectedRoom != null) {
            if (selectedRoom.guests.isNullOrEmpty() || selectedRoom.guests.size == 0) {
                // -1 marks that the room has no guest entries at all
                emptyFirstList.add(-1)
                emptyLastList.add(-1)
                isValidForm = false
            }

            // For guests ("Ann", "") and ("Bo.", "Li"), index 0 goes to emptyLastList, index 1
            // goes to invalidFirstList, and the form becomes invalid.
            selectedRoom.guests.forEachIndexed { index, guest ->
                val first = guest.firstName
                val last = guest.lastName

                if (first.isBlank()) {
                    emptyFirstList.add(index)
                } else if (!isValidName(first)) {
                    containsSpecialCharacter = true
                    invalidFirstList.add(index)
                }

                if (last.isBlank()) {
                    emptyLastList.add(index)
                } else if (!isValidName(last)) {
                    containsSpecialCharacter = true
                    invalidLastList.add(index)
                }

                if (first.isBlank() ||
                        last.isBlank() ||
                        !isValidName(first) ||
                        !isValidName(last)) {
                    isValidForm = false
                }

                if (!isValidName(first) || !isValidName(last)) {
                    containsSpecialCharacter = true
                }
                cnt++
            }

            val totalGuests = viewModel.hotelSearchBody?.occupancies?.get(navArgs.position)?.getTotalGuests()!!
            // The number of entries must equal the occupancy's guest total, so a room expecting
            // three guests with only two filled in is invalid even if every name passes.
            if (cnt != totalGuests) {
                isValidForm = false
            }
        }

        if (backPressed) {
            if (isValidForm) {
                viewModel.isInitialLoad = false

                // Posting the same list again makes LiveData notify its observers of the edited
                // guests.
                viewModel.selectedRoomsLiveData.value?.let { rooms ->
                    viewModel.selectedRoomsLiveData.postValue(rooms)
                }

                findNavController().navigateBack(requireActivity())
            } else {
                // The special character message appears only when every guest slot was filled in;
                // an incomplete form closes without a message.
                if (containsSpecialCharacter &&
                        cnt == viewModel.hotelSearchBody?.occupancies?.get(navArgs.position)?.getTotalGuests()!!) {
                    toastHelper.showErrorSnackbar(
                        requireContext(),
                        "Special characters like .,-/ etc. are not allowed"
                    )
                }

                // Dropping the room's guest entries keeps invalid or partial names from staying in
                // the shared selection.
                viewModel.selectedRoomsLiveData.value?.get(navArgs.position)?.guests?.clear()

                findNavController().navigateBack(requireActivity())
            }
        } else {
            // Redraws the rows with the collected error indices so the user can see which fields
            // to correct.
            adapter.updateGuestData(
                viewModel.hotelSearchBody?.occupancies?.get(navArgs.position)?.getTotalGuests()!!,
                navArgs.position, navArgs.selectedRoom.guests,
                invalidFirstList, emptyFirstList,
                invalidLastList, emptyLastList
            )

            if (isValidForm) {
                viewModel.isInitialLoad = false

                viewModel.selectedRoomsLiveData.value?.let { rooms ->
                    viewModel.selectedRoomsLiveData.postValue(rooms)
                }

                findNavController().navigateBack(requireActivity())
            } else if (containsSpecialCharacter) {
                toastHelper.showErrorSnackbar(
                    requireContext(),
                    "Special characters like .,-/ etc. are not allowed"
                )
            } else {
                toastHelper.showErrorSnackbar(requireContext(), getString(R.string.fill_up_pax))
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.closeButton.id -> {
                validateAndProceed(true)
            }

            binding.completeButton.id -> {
                validateAndProceed(false)
            }

            binding.levelThree.id -> hideKeyboard()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardBinding2.inflate(layoutInflater, container)
        binding.root.setupForActivity(requireActivity())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle so it is removed with the view; it sends system back through
        // the same validation as the close button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                validateAndProceed(true)
            }
        })

        binding.list.let {
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = true
            it.adapter = adapter
        }

        binding.levelThree.setOnClickListener(this@RoomPaxFormFragment)
        binding.constraintLayout.setOnClickListener(this@RoomPaxFormFragment)
        binding.closeButton.setOnClickListener(this@RoomPaxFormFragment)
        binding.completeButton.setOnClickListener(this@RoomPaxFormFragment)

        val currentRoom = navArgs.selectedRoom

        binding.summary.text = currentRoom.roomInfoItem.roomName

        // Only the room's first image is shown, and it is missing when the room has no images.
        val imageUrl = currentRoom.images?.firstOrNull()?.imageUrl

        Glide.with(binding.coverImage)
            .load(imageUrl)
            .placeholder(R.drawable.placeholder_avatar_single)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.coverImage)

        val r = currentRoom.rate
        // With adult 2 and child 1 this reads "2 Adults, 1 Child".
        binding.titleText.text = "${r.adult} Adults, ${r.child} Child"

        // The first draw passes empty error lists, so no field is marked until validation runs.
        val totalGuests = viewModel.hotelSearchBody?.occupancies?.get(navArgs.position)?.getTotalGuests()!!
        adapter.updateGuestData(
            totalGuests,
            navArgs.position,
            currentRoom.guests,
            ArrayList(),
            ArrayList(),
            ArrayList(),
            ArrayList()
        )
    }

    /**
     * Stores each edit in the view model by room and guest index, which is the data
     * validateAndProceed checks.
     */
    override fun onGuestsChanged(roomIndex: Int, guestIndex: Int, first: String, last: String) {
        viewModel.addGuestToRoom(roomIndex, guestIndex, first, last)
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}

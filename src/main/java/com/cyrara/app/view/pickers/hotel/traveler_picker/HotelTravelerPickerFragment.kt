/*
 * Shows a dialog for editing hotel rooms and the adults, children and child ages in each, backed
 * by a view model shared with the host activity. When the view is created, the rooms from the
 * navigation arguments are posted to the view model. Each change to the view model's room list is
 * pushed into the RoomAdapter and decides whether the add-room controls are visible. The
 * GatewayListener callbacks pass row edits straight to view-model mutators. One button hands the
 * current rooms to the host's HotelSearchListener and goes back, another goes back without
 * notifying it, and the room list is reset whenever the view is destroyed.
 */
package com.cyrara.app.view.pickers.hotel.traveler_picker

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.AppCompatImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import com.cyrara.app.R
import com.google.android.material.button.MaterialButton
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import com.cyrara.app.data.models.bodies.hotel.RoomParams
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseDialogFragment

import hotelrooms.GatewayListener
import app.hotel.picker.HotelRoomPickerArgs
import app.hotel.picker.HotelSearchListener
import hotelrooms.HotelTravelerPickerViewModel
import app.hotel.picker.RoomAdapter
import app.ui.binding.ScaffoldBinding

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HotelTravelerPickerFragment : BaseDialogFragment(), View.OnClickListener,
    GatewayListener {


    /**
     * Koin's sharedViewModel scopes this to the host activity, so the room list outlives the
     * dialog's view and has to be reset when the dialog closes.
     */
    private val viewModel: HotelTravelerPickerViewModel by sharedViewModel()
    private var binding: ScaffoldBinding? = null
    private lateinit var oldParams: HotelRoomPickerParams
    /**
     * Assigned in onAttach by casting the host, so a host that does not implement
     * HotelSearchListener fails there with ClassCastException.
     */
    private lateinit var listener: HotelSearchListener
    private val navArgs: HotelRoomPickerArgs by navArgs()
    /**
     * Created once for each fragment instance and attached to the new RecyclerView in each
     * onViewCreated.
     */
    private val adapter: RoomAdapter = RoomAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.fragment_hotel_traveler_picker, null, false)
        var missingId = R.id.headerView_01c6
        val headerView = ViewBindings.findChildViewById(view, R.id.headerView_01c6) as MaterialButton?
        if (headerView != null) {
            missingId = R.id.button
            val bodyView = ViewBindings.findChildViewById(view, R.id.button) as MaterialButton?
            if (bodyView != null) {
                missingId = R.id.container
                val headerLayout = ViewBindings.findChildViewById(view, R.id.container) as RelativeLayout?
                if (headerLayout != null) {
                    missingId = R.id.shareButton
                    val toolbarView = ViewBindings.findChildViewById(view, R.id.shareButton) as AppCompatImageButton?
                    if (toolbarView != null) {
                        missingId = R.id.listFour
                        val fabView = ViewBindings.findChildViewById(view, R.id.listFour) as RecyclerView?
                        if (fabView != null) {
                            missingId = R.id.contentView_0aaf
                            val contentView = ViewBindings.findChildViewById(view, R.id.contentView_0aaf) as TextView?
                            if (contentView != null) {
                                // The root is cast to CoordinatorLayout, so a layout with a
                                // different top view throws ClassCastException instead of the
                                // missing-view error.
                                binding = ScaffoldBinding(
                                    view as CoordinatorLayout, bodyView, contentView,
                                    fabView, headerLayout, headerView, toolbarView
                                )
                                return binding!!.coordinatorRoot
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if listFour is absent, missingId
        // was set to R.id.listFour just before that lookup, so that resource name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        oldParams = navArgs.hotelPickerParams
        // postValue hands the value over asynchronously on the main thread, so the observer below
        // first sees these rooms after this method returns.
        viewModel.mutableRooms().postValue(oldParams.paramsList)
        (binding!!.fabView as RecyclerView).adapter = adapter
        binding!!.apply {
            bodyView.setOnClickListener(this@HotelTravelerPickerFragment)
            headerView.setOnClickListener(this@HotelTravelerPickerFragment)
            toolbarView.setOnClickListener(this@HotelTravelerPickerFragment)
            // The observer is bound to viewLifecycleOwner, so it stops with the view; this matters
            // because the callback dereferences binding with !!.
            viewModel.rooms().observe(
                viewLifecycleOwner,
                Observer { updateAddRoomVisibility(this@HotelTravelerPickerFragment, it) }
            )
        }
    }


    override fun onAttach(context: Context) {
        listener = context as HotelSearchListener
        super.onAttach(context)

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding!!.headerView.id -> viewModel.addRoom()
            binding!!.bodyView.id -> {
                (viewModel.rooms().value)?.let { listener.onRoomsSelected(HotelRoomPickerParams(it)) }
                ViewUtils.navigateBack(NavHostFragment.findNavController(this), requireActivity())
            }
            binding!!.toolbarView.id -> {
                // Goes back without calling the listener, and the shared rooms are reset first.
                viewModel.resetRooms()
                ViewUtils.navigateBack(NavHostFragment.findNavController(this), requireActivity())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every close, including after the confirm path has already passed the rooms to
        // the listener, so the next opening starts from its navigation arguments.
        viewModel.resetRooms()
        binding = null
    }

    override fun onChildAgeSelected(roomIndex: Int, childIndex: Int, age: Int) {
        viewModel.setChildAge(roomIndex, childIndex, age)
    }

    /**
     * This Activity overload also captures the listener, so the host must implement
     * HotelSearchListener whichever overload the framework calls.
     */
    override fun onAttach(activity: Activity) {
        listener = activity as HotelSearchListener
        super.onAttach(activity)
    }

    override fun onAddChild(roomIndex: Int) {
        viewModel.addChild(roomIndex)
    }

    override fun onRemoveChild(roomIndex: Int) {
        viewModel.removeChild(roomIndex)
    }

    override fun onAddAdult(roomIndex: Int) {
        viewModel.addAdult(roomIndex)
    }

    override fun onRemoveAdult(roomIndex: Int) {
        viewModel.removeAdult(roomIndex)
    }

    override fun onRemoveRoom(index: Int) {
        viewModel.removeRoom(index)
    }


    companion object {
        /**
         * Takes the fragment explicitly because it sits in the companion object; a null list is
         * ignored and leaves the adapter and the views as they were.
         */
        private fun updateAddRoomVisibility(
            fragment: HotelTravelerPickerFragment,
            list: ArrayList<RoomParams>?
        ) {
            list?.let {
                fragment.adapter.setRoomParams(it)
                // Four rooms is the cap: at a size of 4 or more, headerView and contentView are
                // hidden, and dropping from 4 to 3 rooms shows them again.
                if (list.size >= 4) {
                    ViewUtils.hide(fragment.binding!!.headerView as MaterialButton)
                    ViewUtils.hide(fragment.binding!!.contentView as TextView)
                } else {
                    ViewUtils.show(fragment.binding!!.headerView as MaterialButton)
                    ViewUtils.show(fragment.binding!!.contentView as TextView)
                }
            }

        }
    }

}

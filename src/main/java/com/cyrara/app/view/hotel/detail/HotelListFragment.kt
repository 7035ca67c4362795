/*
 * Shows the rooms chosen so far in a dialog about nine-tenths of the screen wide, backed by a view
 * model shared with the host activity. onCreateView builds the binding, and onViewCreated wires
 * the adapter and close control and observes selectedRoomsLiveData. onDestroyView drops the
 * binding. Each non-null list is pushed into RoomListAdapter, which calls back here to remove a
 * room or to close the dialog.
 */
package com.cyrara.app.view.hotel.detail

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.QuadViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.view.hotel.detail.adapter.RoomDetailCallback
import com.cyrara.app.view.hotel.detail.adapter.RoomListAdapter
import drawables.DrawableLoader
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class HotelListFragment: DialogFragment(), View.OnClickListener, RoomDetailCallback {

    private var binding: QuadViewBinding? = null
    /**
     * Koin's sharedStateViewModel resolves the view model from the activity, so this dialog reads
     * and changes the same selection state as the rest of the hotel detail screen.
     */
    private val viewModelDelegate = sharedStateViewModel<HotelDetailViewModel>()
    private val hotelDetailViewModel: HotelDetailViewModel by viewModelDelegate
    private val adapter = RoomListAdapter(this)

    override fun onClick(v: View) {
        // Only the binding's fourthView dismisses the dialog; clicks from any other view are
        // ignored.
        if (v.id == binding!!.fourthView.id) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_hotel_list, container, false)
        // id of the view looked up last, reported if it is missing
        var missingId = R.id.closeButton_01d5
        // Each lookup runs only if the previous one succeeded, and missingId is advanced just
        // before it, so the exception names the first view the layout lacks.
        val closeButton = ViewBindings.findChildViewById(view, R.id.closeButton_01d5) as MaterialButton?
        if (closeButton != null) {
            missingId = R.id.imageView_0209
            val imageView = ViewBindings.findChildViewById(view, R.id.imageView_0209) as ShapeableImageView?
            if (imageView != null) {
                missingId = R.id.contentLayout_074a
                val contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout_074a) as ConstraintLayout?
                if (contentLayout != null) {
                    missingId = R.id.roomList
                    val roomList = ViewBindings.findChildViewById(view, R.id.roomList) as RecyclerView?
                    if (roomList != null) {
                        this.binding = QuadViewBinding(view as ConstraintLayout, closeButton, imageView, contentLayout, roomList, 2)
                        dialog?.window?.setBackgroundDrawable(DrawableLoader.getDrawable(requireContext(), R.drawable.bg_bottom_sheet))
                        return binding!!.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so destroyed views are not kept; any binding!! access after this point throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = Resources.getSystem().displayMetrics
        // Width comes from the system display metrics, not this window: on a 1080 px wide screen,
        // 1080 × 0.9 = 972 px, truncated by toInt, while the height follows the content.
        val width = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels).width()
        val percent = 90f / 100
        val currentWidth = width * percent
        dialog?.window?.setLayout(currentWidth.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hotelDetailViewModel.setCurrentFragment("HotelListFragment")
        binding!!.apply {
            (firstView as RecyclerView).adapter = this@HotelListFragment.adapter
            fourthView.setOnClickListener(this@HotelListFragment)
        }
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view registers a fresh observer; a null list leaves the adapter unchanged.
        hotelDetailViewModel.selectedRoomsLiveData.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                val count = hotelDetailViewModel.roomCount
                // Prefers the currency in the loaded detail response and falls back to the stored
                // preference when the response or its availability is absent.
                val currency = hotelDetailViewModel.hotelDetailResponse?.availability?.currency ?: PrefManager.currency
                // Falls back to a fixed constant when the view model holds no markup.
                val markup = hotelDetailViewModel.priceMarkup ?: 1.265f
                // the searched room count is read but not passed to the adapter
                hotelDetailViewModel.hotelSearchBody?.occupancies?.size
                adapter.updateRooms(list, count, currency, markup)
            }
        }
    }

    override fun onClear() {
        dismiss()
    }

    override fun onItemSelected(position: Int) {
        // Runs inside a coroutine in the fragment's lifecycleScope, which is cancelled when the
        // fragment is destroyed; any change to selectedRoomsLiveData comes back to the adapter
        // through the observer in onViewCreated.
        lifecycleScope.launch {
            hotelDetailViewModel.onRoomRemoved(position)
        }
    }
}

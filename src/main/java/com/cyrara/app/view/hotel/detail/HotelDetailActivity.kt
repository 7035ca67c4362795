/*
 * Hosts the hotel detail navigation graph and moves picker and discount results into
 * `HotelDetailViewModel`. In `onCreate`, the request body is taken from the intent extra
 * "hotelDetailsBody" when present. Otherwise it comes from the navigation args, along with the
 * search params, pax list and first-room occupancy. The date and room pickers post their params to
 * LiveData and also store them directly on the view model. Saved state is emptied on save, and a
 * restore that finds "currentFragment" in the view model's saved state sends the user back to the
 * home screen.
 */
package com.cyrara.app.view.hotel.detail

import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import app.hotel.picker.HotelSearchListener
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.HotelDetailRequestBody
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import com.cyrara.app.data.models.responses.common.ConvenienceFeeBeforePaymentItem
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseActivity
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.detail.fragments.DiscountCallback
import com.cyrara.app.view.pickers.flight.date_picker.DatePickerListener
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import app.ui.binding.EmptyStateBinding
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HotelDetailActivity : BaseActivity(), DatePickerListener, HotelSearchListener,
  DiscountCallback {

  companion object {

    val className: String by lazy { Companion::class.java.simpleName }
  }

  /**
   * `postValue` delivers on the main thread later, so the params are also stored on the view model
   * for code that reads them at once.
   */
  override fun onRoomsSelected(params: HotelRoomPickerParams) {
    viewModel.roomPickerParamsLiveData.postValue(params)
    viewModel.roomPickerParams = params
    viewModel.setDiscountApplied(true)
    viewModel.markSearchStarted()
  }

  private lateinit var binding: EmptyStateBinding
  private val viewModel: HotelDetailViewModel by viewModel()
  private val navArgs by navArgs<HotelDetailActivityArgs>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    getStateViewModel<HotelDetailViewModel>()
    getStateViewModel<HotelDetailViewModel2>()
    binding = EmptyStateBinding.inflate(layoutInflater)
    // Only unconsumed events are handled. Each one stores its value, cast to
    // ConvenienceFeeBeforePaymentItem, as the fee and clears the insurance id mediator.
    viewModel.convenienceFeeState.observe(this) { state ->
      val data = state?.data
      if (data != null && !data.isConsumed) {
        val convenienceFee = data.value as ConvenienceFeeBeforePaymentItem
        viewModel.convenienceFee = convenienceFee
        viewModel.insuranceIdMediator.value = null
      }
    }
    // Advances the generated view ID counter
    for (i in 0 until 1000) {
      ViewCompat.generateViewId()
    }
    setContentView(binding.root)
    ViewUtils.setStatusBarColor(this, R.color.categorycolor)
    if (viewModel.currentRoomIndex != 0) {
      viewModel.currentRoomIndex = 0
    }
    // An intent extra of another type yields null through the safe cast and falls through to the
    // navigation args.
    val hotelRoomsBody = intent.extras?.let {
      it.get("hotelDetailsBody") as? HotelDetailRequestBody
    }
    if (hotelRoomsBody != null) {
      // On this path, only the request body is set. Search params, pax list and occupancy fields
      // keep whatever values the view model already holds.
      viewModel.hotelDetailRequest = hotelRoomsBody
    } else {
      viewModel.hotelDetailRequest = navArgs.hotelBody
      viewModel.hotelSearchBody = navArgs.hotelSearchParams
      viewModel.saveHotelSearchBody(navArgs.hotelSearchParams)
      viewModel.hotelPaxList = viewModel.buildHotelPaxList()
      if (viewModel.currentRoomIndex != 0) {
        viewModel.currentRoomIndex = 0
      }
      // All three reads use room 0, since the index was just reset. Without occupancies, the
      // defaults are 2 adults and 0 children. `roomIndex` receives the children count.
      viewModel.adultsPerRoom = navArgs.hotelSearchParams.occupancies?.get(viewModel.currentRoomIndex)?.adults ?: 2
      viewModel.roomIndex = navArgs.hotelSearchParams.occupancies?.get(viewModel.currentRoomIndex)?.children ?: 0
      viewModel.roomAdultOccupancy = navArgs.hotelSearchParams.occupancies?.get(viewModel.currentRoomIndex)?.adults ?: 2
    }
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // The redirect opens HomeActivity with "openhotelsearch" set and CLEAR_TOP, then finishes this
    // activity instead of resuming the detail flow.
    if (viewModel.savedStateHandle.contains("currentFragment")) {
      val homeActivityIntent = Intent(this, HomeActivity::class.java)
      homeActivityIntent.putExtra("openhotelsearch", true)
      homeActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      startActivity(homeActivityIntent)
      finish()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Clearing runs after the superclass has written its state, so none of it, fragment state
    // included, reaches a recreated activity.
    outState.clear()
  }

  override fun onSupportNavigateUp(): Boolean {
    // Up navigation is handed to ViewUtils with the detail nav host's controller, and the event is
    // always reported as handled.
    ViewUtils.navigateUp(findNavController(R.id.hotel_detail_nav_host_fragment), this)
    return true
  }

  /**
   * Mirrors `onRoomsSelected`: the params are posted for observers, stored for immediate reads,
   * and then the same two view model calls follow.
   */
  override fun onDatesSelected(params: DatePickerParams) {
    viewModel.datePickerParamsLiveData.postValue(params)
    viewModel.datePickerParams = params
    viewModel.setDiscountApplied(true)
    viewModel.markSearchStarted()
  }

  override fun onDiscountApplied(discount: Discount) {
    // Applying a discount selects it as the secondary one in the view model.
    viewModel.selectSecondaryDiscount(discount)
  }

  override fun onDiscountRemoved(discount: Discount) {
    // Removing a discount passes it to the primary selection, not to a clearing call.
    viewModel.selectPrimaryDiscount(discount)
  }
}

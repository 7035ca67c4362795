/*
 * Hosts the bus booking flow and seeds its view model from the launching intent. With a
 * BusSearchBody extra it posts the stations, journey date and a fresh search body to the view
 * model's LiveData, builds the bus navigation graph and opens seat selection; without one it only
 * loads a discount campaign list passed as "hotDeals". Discount callbacks are forwarded to the
 * view model, and saved state is discarded, so nothing written by the superclass is restored on
 * recreation.
 */
package com.cyrara.app.view.bus

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.data.models.bodies.bus.BusSearchBody
import com.cyrara.app.data.models.responses.bus.BusStation
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.view.base.BaseActivity
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel2
import com.cyrara.app.view.hotel.detail.fragments.DiscountCallback
import app.ui.binding.ActivityBusBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDate

class BusActivity : BaseActivity(), DiscountCallback {
    /**
     * Koin view model scoped to this activity, so it outlives configuration changes.
     */
    private val viewModel: BusViewModel by viewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hotelViewModel = getViewModel<HotelDetailViewModel2>()
        val binding = ActivityBusBinding.inflate(layoutInflater)


        setContentView(binding.root)


        if (isFinishing || isDestroyed) {
            // The activity is being destroyed, so bailing out
            return
        }


        // as? turns a missing extra, or one of another type, into null, which selects the else
        // branch.
        viewModel.searchBody = intent.extras?.get("busSearchBody") as? BusSearchBody

        if (viewModel.searchBody != null) {
            // Only the station id is taken from the search body; the other two BusStation
            // arguments stay empty.
            viewModel.fromStationLiveData.postValue(
                BusStation(
                    "",
                    "",
                    viewModel.searchBody?.fromStationId
                )
            )
            viewModel.toStationLiveData.postValue(
                BusStation(
                    "",
                    "",
                    viewModel.searchBody?.toStationId
                )
            )

            // The date string must be in the ISO date format for parse to succeed; postValue
            // delivers these values on the main thread after the current onCreate work.
            viewModel.journeyDateLiveData.postValue(
                LocalDate.parse(
                    viewModel.searchBody?.date,
                    DateFormats.getIsoDateFormat()
                )
            )

            // A new BusSearchBody is built from the same three fields instead of posting the extra
            // itself.
            viewModel.searchBodyLiveData.postValue(
                BusSearchBody(
                    viewModel.searchBody?.date,
                    viewModel.searchBody?.fromStationId,
                    viewModel.searchBody?.toStationId
                )
            )


            // The start destination is set before setGraph, so the journey screen lies beneath the
            // results, which run the search and name its stations.
            // nav_host_bus must be a NavHostFragment.
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_bus) as NavHostFragment
            val inflater = navHostFragment.navController.navInflater
            val graph =
                inflater.inflate(R.navigation.nav_graph_2)
                    .apply {
                        setStartDestination(R.id.busJourneyFragment)
                    }
            // The null start arguments mean the journey screen receives no bundle.
            navHostFragment.navController.setGraph(graph, null)
            // Navigating right away puts seat selection on top of the journey screen, which is
            // where back returns to.
            navHostFragment.navController.navigate(R.id.busDepartureSeatSelectionFragment)

            // getBoolean defaults to false; the result is null only when the intent has no extras,
            // and the snackbar shows only for true.
            val isPastDateDynamicLink = intent?.extras?.getBoolean("isPastDateDynamicLink", false)
            isPastDateDynamicLink?.let {
                if (it) {
                    val rootView = window.decorView.findViewById<View>(android.R.id.content)
                    appUtils.showDateUpdatedSnackbar(rootView)
                }
            }
        } else {
            // A plain let runs even when the extra is missing; a null or non-DiscountCampaignList
            // value fails the is check and leaves the campaigns untouched.
            intent.extras?.getSerializable("hotDeals").let {
                val hotDeals = if (it is DiscountCampaignList) it else null
                if (hotDeals != null) {
                    // Clearing first makes the list hold exactly the passed campaigns, even when
                    // the surviving view model already held some from an earlier creation.
                    viewModel.discountCampaigns.clear()
                    viewModel.discountCampaigns.addAll(hotDeals.list)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including recreation after a configuration change, and stores 0
        // as the search result time.
        PrefManager.saveSearchResultTime(0L)

    }

    override fun onSaveInstanceState(oldState: Bundle) {
        super.onSaveInstanceState(oldState)
        // Cleared after super has written into it, so the bundle handed back on recreation holds
        // none of the saved fragment or view state.
        oldState.clear()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Back navigation is handed to the navigateBack extension; returning true reports the up
        // event as handled.
        this.findNavController(R.id.nav_host_bus).navigateBack(this)
        return true
    }

    companion object {
        val className by lazy { javaClass.simpleName }
    }

    override fun onDiscountApplied(discount: Discount) {
        viewModel.applyDiscount(discount)
    }

    override fun onDiscountRemoved(discount: Discount) {
        // Removal is forwarded to selectDiscount with the removed discount, not to applyDiscount.
        viewModel.selectDiscount(discount)
    }

}

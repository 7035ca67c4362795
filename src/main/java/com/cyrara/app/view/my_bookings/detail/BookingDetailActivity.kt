/*
 * Hosts the my-bookings navigation graph and opens it at the detail screen that matches the
 * booking passed in the intent. The root layout is inflated and bound by hand. The NavHostFragment
 * inside it then gets the graph, with a start destination chosen from the bookingId prefix or the
 * isHotel flag.
 */
package com.cyrara.app.view.my_bookings.detail

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import app.ui.binding.RootBinding

import com.cyrara.app.R
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseActivity
import com.cyrara.app.view.flight.FlightViewModel

import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.scope.emptyState

class BookingDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flightViewModel = getStateViewModel<FlightViewModel>(state = emptyState())

        val view: View = layoutInflater.inflate(R.layout.activity_root, null, false)
        // A missing container is reported as a NullPointerException naming the resource, before
        // any binding or navigation setup runs.
        val container = ViewBindings.findChildViewById(view, R.id.root) as FragmentContainerView?
        if (container == null) {
            val resourceName = view.resources.getResourceName(R.id.root)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = RootBinding(0, container, view as CoordinatorLayout)
        setContentView(binding.coordinatorRoot)
        ViewUtils.setStatusBarColor(this, R.color.white)

        val navHost = supportFragmentManager.findFragmentById(R.id.root) as NavHostFragment
        val navInflater: NavInflater = navHost.navController.navInflater
        val graph: NavGraph = navInflater.inflate(R.navigation.my_bookings)
        // The graph is set only while the activity is alive, so a finishing or destroyed activity
        // never gets a start destination.
        if (!this.isFinishing && !this.isDestroyed) {
            intent.extras.let {
                // The first two letters of bookingId pick the screen, ignoring case, so "bb123"
                // opens the hotel fragment and "TB9" the tour fragment. An id shorter than two
                // characters makes substring throw. With no extras or no bookingId the value is
                // null, matches neither prefix and falls to the else branch.
                it?.getString("bookingId")?.substring(0, 2).let {
                    when {
                        it.equals("BB", true) ->
                            graph.setStartDestination(R.id.bookingDetailHotelFragment)
                        it.equals("TB", true) ->
                            graph.setStartDestination(R.id.bookingDetailTourFragment)
                        else -> {
                            // Any other id uses the isHotel extra. When that extra is absent or
                            // false, the flight detail fragment is the start.
                            if (intent.extras?.getBoolean("isHotel") == true) {
                                graph.setStartDestination(R.id.bookingDetailFragment)
                            } else
                                graph.setStartDestination(R.id.bookingDetailFlightFragment)
                        }
                    }
                }
                navHost.navController.setGraph(graph, null)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        ViewUtils.navigateUp(Navigation.findNavController(this, R.id.root), this)
        return true
    }
}

/*
 * Shows a fixed list of four notification categories, each title paired with a subtitle, in a
 * vertical list, plus a back button. The views come from a binding that exists only between
 * onCreateView and onDestroyView, so every binding!! access assumes the view is alive.
 * onViewCreated hooks connectivity changes to the shared HomeViewModel, fills the adapter and sets
 * the click handler, which only acts on the back button.
 */
package com.cyrara.app.view.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerBinding
import app.viewmodels.HomeViewModel
import com.cyrara.app.R
import com.cyrara.app.utils.InternetMonitor
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.adapters.OnViewAllListener
import com.cyrara.app.view.home.adapters.SwitchListAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationFragment : BaseFragment(R.layout.recycler_binding), OnViewAllListener,
    View.OnClickListener {

    /**
     * Scoped to the host activity by Koin, so the ads-loaded flag set here is the same instance
     * other fragments of that activity read.
     */
    private val homeViewModel by sharedViewModel<HomeViewModel>()
    private val internetMonitor by inject<InternetMonitor>()
    private lateinit var notificationAdapter: SwitchListAdapter


    /**
     * Nullable so the view tree is not kept after onDestroyView; it is non-null only between
     * onCreateView and onDestroyView.
     */
    private var binding: RecyclerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * Runs on every resume, so the bottom navigation is hidden again when returning to this
     * screen; the cast throws if the host is not HomeActivity.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as HomeActivity).hideBottomNav()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setupView(view, requireActivity())

        // Tied to the view lifecycle, so callbacks stop once the view is destroyed and resume with
        // a new view.
        internetMonitor.observe(viewLifecycleOwner, ::onConnectionStateChange)
        notificationAdapter = SwitchListAdapter(this)

        val titleList = arrayListOf(
            "Travel Update",
            "Reminders",
            "Promotions",
            "App Update"
        )

        // Matched to titleList by index, so both lists must keep the same length and order.
        val subTitleList = arrayListOf(
            "Receive booking status and payment status updates",
            "Receive reminders about your upcoming bookings",
            "Get notified about our special deals and discounts",
            "Receive updates on what is new on our app",
        )

        notificationAdapter.updateItems(titleList, subTitleList)

        binding!!.itemList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = notificationAdapter
        }

        binding!!.backButton.setOnClickListener(this)

    }


    private fun onConnectionStateChange(isConnected: Boolean) {
        // The connection flag is passed as is: true when online, false when offline.
        homeViewModel.setAdsLoaded(isConnected)
    }

    override fun onViewAll() {
    }

    override fun onClick(v: View?) {
        // A null view or any other view id leaves isBackClicked false and nothing happens.
        val isBackClicked = v != null && v.id == binding!!.backButton.id
        if(isBackClicked){
            ViewUtils.navigateBack(androidx.navigation.fragment.NavHostFragment.findNavController(this), requireActivity())
        }
    }
}

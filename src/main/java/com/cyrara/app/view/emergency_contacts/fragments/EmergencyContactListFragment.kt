/*
 * Shows the account's emergency contact, either as a card holding the contact's name or as an
 * empty-state layout. onCreateView builds the binding by hand and must run before onViewCreated,
 * which wires the click listeners and observers. If the activity-shared view model has no contact
 * yet, the fragment observes the account response. handleDataState then posts that response's
 * primary traveler into the contact LiveData. handlePaxItem renders whatever that LiveData holds,
 * and onClick routes taps to the contact info screen or back.
 */
package com.cyrara.app.view.emergency_contacts.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.cyrara.app.R
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.flight.PaxItem
import com.cyrara.app.data.models.responses.user_profile.UserAccountResult
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import app.ui.binding.MainScreenBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import viewmodel.EmergencyContactViewModel

class EmergencyContactListFragment : BaseFragment(R.layout.emergency_contact_list),
    View.OnClickListener {

    // region private vars
    private val viewModel: EmergencyContactViewModel by sharedViewModel()
    /**
     * Assigned in onCreateView; every handler reads it, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainScreenBinding
    /**
     * Assigned in onViewCreated; onClick depends on it being set first.
     */
    private lateinit var navController: NavController

    // endregion

    // region private functions
    fun handleDataState(dataState: DataState?) {

        //region loading
        dataState?.let { state ->
            if (state.isInProgress) {
                // While loading, only the spinner is visible; handlePaxItem later brings back
                // either the empty layout or the card.
                ViewUtils.hide(binding.contentLayout)
                ViewUtils.setVisibility(listOf(binding.subtitleText, binding.cardView), View.GONE)
                ViewUtils.setVisibility(listOf(binding.loadingIndicator), View.VISIBLE)
            }
        }
        //endregion

        //region success data
        val data = dataState?.data
        // The loading, success and error blocks are separate checks, so a single state can run
        // more than one of them.
        if (data != null) {
            ViewUtils.setVisibility(listOf(binding.loadingIndicator), View.GONE)

            // Consuming the wrapped data means a re-delivered state, such as after the view is
            // recreated, posts the contact only once. The payload must be a UserAccountResult, or
            // the cast throws ClassCastException.
            if (!data.isConsumed) {
                val accountResult = data.consume() as UserAccountResult
                // postValue delivers on the main thread later, which triggers the emergencyContact
                // observer. A null traveler is ignored there, leaving the content layout and the
                // card both hidden.
                viewModel.emergencyContact.postValue(accountResult.primaryTraveler)
            }
        }
        //endregion

        //region error data
        val error = dataState?.error
        // The message is consumed, so the auth error dialog is shown once per error; a null
        // message shows nothing.
        if (error != null) {
            ViewUtils.setVisibility(listOf(binding.loadingIndicator), View.GONE)
            error.consume()?.let { message ->
                networkHelper.showAuthError(requireContext(), message, false)
            }
        }
        //endregion
    }

    /**
     * For example, a firstName of "" shows the empty-state layout. A firstName of "Ann" shows the
     * card with the subtitle set to fullName.
     */
    private fun handlePaxItem(paxItem: PaxItem?) {
        paxItem?.let {

            if (it.firstName.isNullOrEmpty()) {
                ViewUtils.setVisibility(listOf(binding.subtitleText, binding.cardView), View.GONE)
                binding.contentLayout.visibility = View.VISIBLE
            } else {
                ViewUtils.setVisibility(listOf(binding.subtitleText, binding.cardView), View.VISIBLE)
                ViewUtils.hide(binding.contentLayout)

                // When fullName is empty, the subtitle keeps whatever text it already had.
                if (!it.fullName.isNullOrEmpty()) {
                    binding.subtitleText.text = it.fullName
                }
            }
        }
    }

    /**
     * A null view matches no branch and is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding.subtitleText.id,
            binding.headerView.id,
            binding.bottomView.id -> navController.navigate(R.id.emergencyContactInfoFragment)

            binding.menuButton.id -> ViewUtils.navigateBack(navController, requireActivity())

            (binding.contentView as View).id -> navController.navigate(R.id.emergencyContactInfoFragment)

        }
    }

    //endregion

    // region fragment hooks

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent; the fragment container attaches the returned
        // root.
        val root = inflater.inflate(R.layout.emergency_contact_list, null, false)

        // every required child view has to be present in the inflated layout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )

        // Each lookup either returns the view or throws a NullPointerException that names the
        // missing resource.
        val routeButton: Button = ViewBindings.findChildViewById<Button>(root, R.id.route_button)
            ?: missingView(R.id.route_button)
        val constraintLayout: ConstraintLayout =
            ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.contentLayout)
                ?: missingView(R.id.contentLayout)
        // card_view is only checked to exist; it is not passed to the binding.
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.card_view)
            ?: missingView(R.id.card_view)
        val menuButton: AppCompatImageButton =
            ViewBindings.findChildViewById<AppCompatImageButton>(root, R.id.menu_button)
                ?: missingView(R.id.menu_button)
        val loadingIndicator: ProgressBar =
            ViewBindings.findChildViewById<ProgressBar>(root, R.id.loadingIndicator)
                ?: missingView(R.id.loadingIndicator)
        // button_layout, like card_view, is required but unused afterwards.
        ViewBindings.findChildViewById<LinearLayout>(root, R.id.button_layout)
            ?: missingView(R.id.button_layout)
        val subtitleView: AppCompatTextView =
            ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.subtitle_text)
                ?: missingView(R.id.subtitle_text)
        val titleView: AppCompatTextView =
            ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.title_text)
                ?: missingView(R.id.title_text)
        val contentView: AppCompatTextView =
            ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.content_text)
                ?: missingView(R.id.content_text)
        val timeText: AppCompatTextView =
            ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.time_text)
                ?: missingView(R.id.time_text)
        val headerTextView: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.view_all_text)
            ?: missingView(R.id.view_all_text)
        val headerView: View = ViewBindings.findChildViewById<View>(root, R.id.header_view)
            ?: missingView(R.id.header_view)
        val contentView1: View = ViewBindings.findChildViewById<View>(root, R.id.content_view)
            ?: missingView(R.id.content_view)
        val bottomView: View = ViewBindings.findChildViewById<View>(root, R.id.bottom_view)
            ?: missingView(R.id.bottom_view)
        val footerView: View = ViewBindings.findChildViewById<View>(root, R.id.footer_view)
            ?: missingView(R.id.footer_view)
        // Arguments are positional, so their order must match MainScreenBinding's parameters. The
        // cast requires the layout root to be a ConstraintLayout.
        binding = MainScreenBinding(
            root as ConstraintLayout,
            routeButton,
            constraintLayout,
            menuButton,
            loadingIndicator,
            subtitleView,
            titleView,
            contentView,
            timeText,
            headerTextView,
            headerView,
            contentView1,
            bottomView,
            footerView
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException if this fragment is not hosted inside a NavHostFragment.
        navController = NavHostFragment.findNavController(this)

        binding.subtitleText.setOnClickListener(this)
        binding.headerView.setOnClickListener(this)
        binding.bottomView.setOnClickListener(this)
        binding.menuButton.setOnClickListener(this)
        (binding.contentView as View).setOnClickListener(this)


        // If the shared model already holds a contact, for example when returning from the info
        // screen, the account response is not observed again and only the contact is rendered.
        if (viewModel.emergencyContact.value == null) {
            viewModel.userAccountResponse.observe(viewLifecycleOwner) { handleDataState(it) }
        }

        // Observing a LiveData that already has a value fires immediately, so the view is drawn at
        // once.
        viewModel.emergencyContact.observe(viewLifecycleOwner) { handlePaxItem(it) }
    }

    //endregion
}

/*
 * Shows a card screen with two actions. onCreateView builds a CardBinding by hand, looking up each
 * required child in a fixed order and throwing if any is absent. onViewCreated then fetches the
 * NavController and registers the fragment as click listener on the binding's primary and
 * secondary views. onClick sends the primary view to the emergency-contact edit destination and
 * the secondary view back through ViewUtils.navigateBack.
 */
package com.cyrara.app.view.emergency_contacts.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.cyrara.app.R
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import app.ui.binding.CardBinding

class EmergencyContactAddFragment : BaseFragment(R.layout.card), View.OnClickListener {

    /**
     * Assigned only when onCreateView finds every child, so the getter below throws if it is read
     * before that or after a failed inflation.
     */
    private var _binding: CardBinding? = null
    private val binding: CardBinding get() = _binding!!

    /**
     * Set in onViewCreated before the click listeners are attached, so onClick never sees it
     * uninitialised.
     */
    private lateinit var navController: NavController

    /**
     * A null view or an id matching neither bound view falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.primaryView.id -> navController.navigate(R.id.nav_emergency_contact_edit, null)
            binding.secondaryView.id -> ViewUtils.navigateBack(navController, requireActivity())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the layout and binds every required child, failing with the id of the first missing one
        val view = layoutInflater.inflate(R.layout.card, null, false)
        // Reset to the id about to be looked up before each lookup, so when a lookup returns null
        // the value still names that id; if closeButton is absent, for example, the method exits
        // with missingId equal to R.id.closeButton.
        var missingId = R.id.primaryButton
        val primaryButton = ViewBindings.findChildViewById<Button>(view, R.id.primaryButton)
        if (primaryButton != null) {
            missingId = R.id.container
            // This child and the divider below are only checked for presence; CardBinding does not
            // receive them.
            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.container) != null) {
                missingId = R.id.closeButton
                val secondaryButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.closeButton)
                if (secondaryButton != null) {
                    missingId = R.id.contentLayout
                    val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.contentLayout)
                    if (contentLayout != null) {
                        missingId = R.id.subtitleText_0aa3
                        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.subtitleText_0aa3)
                        if (titleView != null) {
                            missingId = R.id.titleText
                            val messageView = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
                            if (messageView != null) {
                                missingId = R.id.divider
                                if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
                                    // The cast requires the layout's root to be a
                                    // ConstraintLayout; any other root type throws
                                    // ClassCastException here.
                                    val cardBinding = CardBinding(
                                        view as ConstraintLayout,
                                        primaryButton,
                                        secondaryButton,
                                        contentLayout,
                                        titleView,
                                        messageView,
                                    )
                                    _binding = cardBinding

                                    return cardBinding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; getResourceName turns the
        // stored id into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = findNavController()

        binding.primaryView.setOnClickListener(this)
        binding.secondaryView.setOnClickListener(this)
    }
}

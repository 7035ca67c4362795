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

/**
 * Card screen. The primary view opens the emergency contact edit screen, and the secondary view
 * navigates back.
 */
class EmergencyContactAddFragment : BaseFragment(R.layout.card), View.OnClickListener {

    private var _binding: CardBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding: CardBinding get() = _binding!!

    private lateinit var navController: NavController

    override fun onClick(v: View?) {
        // A null view matches no branch, so the click is ignored.
        when (v?.id) {
            // No arguments are passed. The edit screen reads the passenger from the shared view
            // model.
            binding.primaryView.id -> navController.navigate(R.id.nav_emergency_contact_edit, null)
            binding.secondaryView.id -> ViewUtils.navigateBack(navController, requireActivity())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the layout and binds every required child, failing with the id of the first missing one
        val view = layoutInflater.inflate(R.layout.card, null, false)
        var missingId = 2131362218
        val primaryButton = ViewBindings.findChildViewById<Button>(view, 2131362218)
        if (primaryButton != null) {
            missingId = 2131362579
            // This child and the one checked further down must exist, but neither is kept in the
            // binding.
            if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131362579) != null) {
                missingId = 2131363019
                val secondaryButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131363019)
                if (secondaryButton != null) {
                    missingId = 2131364052
                    val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364052)
                    if (contentLayout != null) {
                        missingId = 2131364515
                        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364515)
                        if (titleView != null) {
                            missingId = 2131364819
                            val messageView = ViewBindings.findChildViewById<TextView>(view, 2131364819)
                            if (messageView != null) {
                                missingId = 2131364933
                                if (ViewBindings.findChildViewById<View>(view, 2131364933) != null) {
                                    // The root is cast to ConstraintLayout. A layout whose root
                                    // has another type throws ClassCastException here.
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
        // Converts the id into its full package:type/entry resource name so the message is
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the listeners below are attached, so onClick never sees navController
        // uninitialized.
        navController = findNavController()

        binding.primaryView.setOnClickListener(this)
        binding.secondaryView.setOnClickListener(this)
    }
}

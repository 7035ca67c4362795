/*
 * Lists the support categories in a RecyclerView and opens the FAQ details screen for the chosen
 * one, with the same floating call panel used on that screen. onCreateView builds PanelBinding by
 * hand and fails with the name of the first missing child view. onViewCreated gives the adapter
 * viewModel.categories and registers this fragment as the click listener for the panel controls
 * and the root. Choosing a row writes its category into the shared FaqViewModel.searchQuery before
 * navigating, and SupportDetailsFragment reads that value. A tap on the root or the cross closes
 * the panel with the same 250 ms slide as on the details screen.
 */
package com.cyrara.app.view.support.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cyrara.app.R
import com.cyrara.app.utils.fullscreen
import com.cyrara.app.utils.getSupportPhone
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.showContactSupport
import com.cyrara.app.utils.visible
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import app.ui.binding.FabPanelBinding
import app.ui.binding.PanelBinding
import app.faq.FaqViewModel
import viewmodel.InboxViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import supportadapter.SupportGroupAdapter
import supportadapter.SupportItemListener

class SupportFragment : BaseFragment(), SupportItemListener, View.OnClickListener {

    private val viewModel: FaqViewModel by sharedViewModel()
    private val inboxViewModel: InboxViewModel by sharedViewModel()

    private var binding: PanelBinding? = null
    private var navController: NavController? = null
    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var supportGroupAdapter: SupportGroupAdapter

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * The position indexes viewModel.categories, the same list given to the adapter in
     * onViewCreated, so a row maps to its category. searchQuery must be set before navigate,
     * because the destination reads it in its own onViewCreated.
     */
    override fun onItemClick(position: Int) {
        viewModel.searchQuery = viewModel.categories[position]
        navController?.navigate(R.id.supportDetailsFragment, null, null)
    }

    override fun onClick(view: View?) {
        val binding = binding!!
        // onCreateView creates content with FabPanelBinding.bind, so this cast matches the object
        // actually stored.
        val content = binding.content as FabPanelBinding
        when (view?.id) {
            content.fbtnCallChat.id -> {
                content.fbtnCallChat.visibility = View.GONE
                ViewUtils.setVisibility(listOf(
                    content.fbtnCallUs,
                    content.tvCallUsText,
                    content.fbtnCallChatCross
                ), View.VISIBLE)
                // The offset is the negative of the cross drawable's intrinsic height times 5 for
                // the button and 5.2 for the label. For example, 40 px gives -200 px and -208 px,
                // so the label ends just above the button.
                content.fbtnCallUs.animate().translationY(-content.fbtnCallChatCross.drawable.intrinsicHeight * 5f)
                    .setDuration(250)
                content.tvCallUsText.animate().translationY(-content.fbtnCallChatCross.drawable.intrinsicHeight * 5.2f)
                    .setDuration(250)
            }
            // A root tap shares this branch, so tapping outside the panel closes it the same way
            // the cross does.
            content.fbtnCallChatCross.id, binding.root.id -> {
                content.fbtnCallChatCross.gone()
                content.fbtnCallUs.animate().translationY(0f).setDuration(250)
                content.tvCallUsText.animate().translationY(0f).setDuration(250)
                // The delay equals the 250 ms slide, so the views are hidden only after they
                // return to translationY 0.
                Handler(Looper.getMainLooper()).postDelayed({
                    content.fabQuaternary.visibility = View.GONE
                    content.fbtnCallUs.visibility = View.GONE
                    content.tvCallUsText.visibility = View.GONE
                    content.fbtnCallChat.visibility = View.VISIBLE
                }, 250)
            }
            content.fbtnCallUs.id, content.tvCallUsText.id -> {
                // ACTION_DIAL only fills in the number. If no app resolves the intent, a snackbar
                // is shown instead of calling startActivity.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + getSupportPhone(null))
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    requireContext().startActivity(intent)
                } else {
                    SnackbarUtils.showSnackbar(requireContext(), "Unable to find app")
                }
            }
            content.fabQuaternary.id, content.captionText.id -> {
                // These buttons have no action on this screen
            }
            (binding.extra as View).id -> navController?.showContactSupport(requireActivity())
        }
    }

    /**
     * Each required child is looked up in turn, and missingId is updated before each lookup, so a
     * failure reports the first absent view. For example, if content and container are found but
     * extra is not, the exception names R.id.extra. binding is assigned only when all eight
     * lookups succeed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_support, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.content
        val contentView = ViewBindings.findChildViewById<View>(rootView, R.id.content)
        if (contentView != null) {
            val content = FabPanelBinding.bind(contentView)
            missingId = R.id.container
            val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.container)
            if (relativeLayout != null) {
                missingId = R.id.extra
                val button = ViewBindings.findChildViewById<AppCompatImageButton>(rootView, R.id.extra)
                if (button != null) {
                    missingId = R.id.image
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.image)
                    if (recyclerView != null) {
                        missingId = R.id.labelText
                        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.labelText)
                        if (linearLayout != null) {
                            missingId = R.id.captionText
                            val captionText = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.captionText)
                            if (captionText != null) {
                                missingId = R.id.countText
                                val countText = ViewBindings.findChildViewById<TextView>(rootView, R.id.countText)
                                if (countText != null) {
                                    missingId = R.id.dimView
                                    val dimView = ViewBindings.findChildViewById<View>(rootView, R.id.dimView)
                                    if (dimView != null) {
                                        // The cast requires the root element of fragment_support
                                        // to be a ConstraintLayout.
                                        binding = PanelBinding(
                                            rootView as ConstraintLayout, content, relativeLayout, button,
                                            recyclerView, linearLayout, captionText, countText, dimView
                                        )
                                        return binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the exception
        // message is readable.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as HomeActivity).hideBottomNav()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.fullscreen(requireActivity())
        navController = findNavController()
        // Passing this as the SupportItemListener routes row taps to onItemClick.
        supportGroupAdapter = SupportGroupAdapter(this)
        (binding!!.image as RecyclerView).setHasFixedSize(true)
        (binding!!.image as RecyclerView).adapter = supportGroupAdapter
        // The adapter receives the same list that onItemClick indexes, so list order and positions
        // agree.
        supportGroupAdapter.setItems(viewModel.categories)
        val content = binding!!.content as FabPanelBinding
        content.fbtnCallChat.setOnClickListener(this)
        content.fbtnCallChatCross.setOnClickListener(this)
        content.fbtnCallUs.setOnClickListener(this)
        content.fabQuaternary.setOnClickListener(this)
        content.tvCallUsText.setOnClickListener(this)
        content.captionText.setOnClickListener(this)
        (binding!!.extra as View).setOnClickListener(this)
        // Without this registration, the root.id branch in onClick would never fire, and tapping
        // outside the panel would leave it open.
        binding!!.root.setOnClickListener(this)
    }
}

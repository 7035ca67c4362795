/*
 * Shows expandable FAQ entries for the category string held in the shared FaqViewModel, and runs a
 * floating call panel in the header. onCreateView inflates the binding. onViewCreated routes
 * clicks to onClick, picks an FAQ list by query and region, and hands it to the adapter through
 * showFaqs. Opening the panel slides the call button and its label upward. hideCallPanel slides
 * them back and hides them once the 250 ms animation ends. List taps, scrolling and root taps also
 * close the panel.
 */
package com.cyrara.app.view.support.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.cyrara.app.NavActions2
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.offer.FAQResponse
import com.cyrara.app.utils.fullscreen
import com.cyrara.app.utils.getSupportPhone
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.showContactSupport
import com.cyrara.app.utils.visible
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.adapters.FaqAdapter
import app.ui.binding.ExpandableListBinding
import app.faq.FaqViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SupportDetailsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the activity by Koin, so this is the same instance in which
     * SupportFragment.onItemClick stores searchQuery before navigating here.
     */
    private val viewModel: FaqViewModel by sharedViewModel()

    /**
     * Null until onCreateView assigns it. The other methods dereference it with !!, so they must
     * only run after the view exists.
     */
    private var binding: ExpandableListBinding? = null
    private var navController: NavController? = null

    private var faqAdapter: FaqAdapter? = null

    companion object {
        const val DEFAULT_POSITION = 0
    }


    /**
     * This may be called when the panel is already closed. The slide to 0 then has no visible
     * effect, and the delayed block just restores the closed state.
     */
    private fun hideCallPanel() {
        val binding = binding!!
        val header = binding.headerBinding
        header.fbtnCallChatCross.gone()
        header.fbtnCallUs.animate().translationY(0f).setDuration(250)
        header.tvCallUsText.animate().translationY(0f).setDuration(250)
        // The 250 ms delay matches setDuration(250), so the views vanish only after they have slid
        // back. Changing one value without the other hides them mid-slide.
        Handler(Looper.getMainLooper()).postDelayed({
            header.fabQuaternary.visibility = View.GONE
            header.fbtnCallUs.visibility = View.GONE
            header.tvCallUsText.visibility = View.GONE
            header.fbtnCallChat.visibility = View.VISIBLE
        }, 250)
    }

    /**
     * One listener serves every registered view, so the branch is chosen by view id. An id that
     * matches no branch does nothing.
     */
    override fun onClick(view: View?) {
        val binding = binding!!
        when (view?.id) {
            binding.actionButton.id -> {
                navController?.showContactSupport(requireActivity())
            }
            binding.headerBinding.fbtnCallChat.id -> {
                binding.headerBinding.fbtnCallChat.visibility = View.GONE
                ViewUtils.setVisibility(listOf(
                    binding.headerBinding.fbtnCallUs,
                    binding.headerBinding.tvCallUsText,
                    binding.headerBinding.fbtnCallChatCross
                ), View.VISIBLE)
                // The offset is negative, so the views move up by a multiple of the cross
                // drawable's intrinsic height. For example, a 48 px drawable gives -240 px for the
                // button and -249.6 px for the label, which places the label slightly above the
                // button.
                binding.headerBinding.fbtnCallUs.animate().translationY(-binding.headerBinding.fbtnCallChatCross.drawable.intrinsicHeight * 5f)
                    .setDuration(250)
                binding.headerBinding.tvCallUsText.animate().translationY(-binding.headerBinding.fbtnCallChatCross.drawable.intrinsicHeight * 5.2f)
                    .setDuration(250)
            }
            binding.headerBinding.fbtnCallChatCross.id -> {
                hideCallPanel()
            }
            binding.headerBinding.fbtnCallUs.id, binding.headerBinding.tvCallUsText.id -> {
                // ACTION_DIAL opens a dialer with the number filled in but does not place the
                // call. The resolveActivity check shows a snackbar instead of starting an intent
                // that no installed app handles.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + getSupportPhone(null))
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    requireContext().startActivity(intent)
                } else {
                    SnackbarUtils.showSnackbar(requireContext(), "Unable to find app")
                }
            }
            binding.headerBinding.fabQuaternary.id, binding.headerBinding.captionText.id -> {
                // Pop back to the given destination (inclusive) before navigating on
                navController?.popBackStack(R.id.supportDetailsFragment, true)
                // Because the pop above is inclusive, this fragment is already off the back stack
                // when the global action runs.
                navController?.navigate(NavActions2.actionGlobal())
            }
            binding.root.id, binding.scrollView.id -> hideCallPanel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding keeps the inflated views, and later methods reach every child through it.
        binding = ExpandableListBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onResume() {
        // The cast requires the host activity to be HomeActivity. The bottom navigation is hidden
        // again on every resume, not only on the first display.
        super.onResume()
        (requireActivity() as HomeActivity).hideBottomNav()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.fullscreen(requireActivity())
        navController = findNavController()
        val binding = binding!!

        binding.actionButton.setOnClickListener(this)
        binding.root.setOnClickListener(this)

        binding.headerBinding.fbtnCallChat.setOnClickListener(this)
        binding.headerBinding.fbtnCallChatCross.setOnClickListener(this)
        binding.headerBinding.fbtnCallUs.setOnClickListener(this)
        binding.headerBinding.fabQuaternary.setOnClickListener(this)
        binding.headerBinding.tvCallUsText.setOnClickListener(this)
        binding.headerBinding.captionText.setOnClickListener(this)

        binding.emptyText.text = viewModel.searchQuery
        faqAdapter = FaqAdapter(requireContext())
        binding.expandableList.setAdapter(faqAdapter)

        // Matching ignores case, and the first true branch wins, so each region-specific branch
        // must stay above its general branch. For example, "Flight" with region PK gives
        // flightMerchantFaqs, and any other region gives flightConvenienceFaqs. "loan" has no
        // region split. A query that matches no branch never calls setFaqs.
        when {
            viewModel.searchQuery.equals("flight", ignoreCase = true) && PrefManager.region == Region.PK -> showFaqs(viewModel.flightMerchantFaqs())
            viewModel.searchQuery.equals("flight", ignoreCase = true) -> showFaqs(viewModel.flightConvenienceFaqs())
            viewModel.searchQuery.equals("hotel", ignoreCase = true) && PrefManager.region == Region.PK -> showFaqs(viewModel.hotelMerchantFaqs())
            viewModel.searchQuery.equals("hotel", ignoreCase = true) -> showFaqs(viewModel.hotelConvenienceFaqs())
            viewModel.searchQuery.equals("loan", ignoreCase = true) -> showFaqs(viewModel.loanFaqs)
            viewModel.searchQuery.equals("tour", ignoreCase = true) && PrefManager.region == Region.PK -> showFaqs(viewModel.tourMerchantFaqs())
            viewModel.searchQuery.equals("tour", ignoreCase = true) -> showFaqs(viewModel.tourConvenienceFaqs())
            viewModel.searchQuery.equals("bus", ignoreCase = true) && PrefManager.region == Region.PK -> showFaqs(viewModel.busMerchantFaqs())
            viewModel.searchQuery.equals("bus", ignoreCase = true) -> showFaqs(viewModel.busConvenienceFaqs())
            viewModel.searchQuery.equals("general", ignoreCase = true) && PrefManager.region == Region.PK -> showFaqs(viewModel.merchantFaqs)
            viewModel.searchQuery.equals("general", ignoreCase = true) -> showFaqs(viewModel.convenienceFaqs)
        }

        // Returning false lets the list perform its default expand or collapse after the panel
        // closes. Returning true would consume the tap.
        binding.expandableList.setOnGroupClickListener { _, _, _, _ ->
            hideCallPanel()
            return@setOnGroupClickListener false
        }

        binding.expandableList.setOnChildClickListener { _, _, _, _, _ ->
            hideCallPanel()
            return@setOnChildClickListener false
        }

        // View.setOnScrollChangeListener exists only from API 23 (M). On older devices, scrolling
        // does not close the panel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
                hideCallPanel()
            }
        }
    }

    /**
     * faqAdapter is assigned just before the when block in onViewCreated, so the safe call reaches
     * the adapter there.
     */
    private fun showFaqs(list: ArrayList<FAQResponse>) {
        faqAdapter?.setFaqs(list)
    }
}

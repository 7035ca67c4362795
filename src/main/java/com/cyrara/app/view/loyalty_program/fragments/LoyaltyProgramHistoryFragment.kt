/*
 * Shows the loyalty points history as a paged list, with a shimmer placeholder while the first
 * page loads and a no-results panel when that page is empty. onCreateView builds the PanelBinding,
 * onViewCreated wires the RecyclerView and two observers, and onResume asks for history only when
 * none is held yet. Each historyResult updates the view model's paging fields (offset, pageSize,
 * totalItems, loadingMore), then either replaces or extends loyaltyHistory. Changes to
 * loyaltyHistory are forwarded to the adapter. The binding exists only between onCreateView and
 * onDestroyView, and every binding!! in here relies on that window.
 */
package com.cyrara.app.view.loyalty_program.fragments

import androidx.viewbinding.ViewBindings
import app.ui.binding.PanelBinding
import com.cyrara.app.R
import util.CastUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.cyrara.app.data.models.responses.LoyaltyHistoryResult
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyHistoryItem
import com.cyrara.app.utils.hide
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.loyalty_program.adapters.LoyaltyHistoryAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import loyalty.LoyaltyViewModel
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class LoyaltyProgramHistoryFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it must not be read outside the view's
     * lifetime.
     */
    private var binding: PanelBinding? = null
    val viewModel: LoyaltyViewModel by sharedStateViewModel()
    /**
     * Created with the fragment rather than the view, so it survives view recreation and is
     * reattached to each new RecyclerView.
     */
    private val adapter = LoyaltyHistoryAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the framework adds the returned root itself.
        val view = inflater.inflate(R.layout.fragment_loyalty_program_history, container, false)

        // Each required child view is looked up in turn; the first missing one is reported by name
        var missingId = R.id.historyList
        val historyList: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.historyList)
        if (historyList != null) {
            missingId = R.id.noResultGroup
            val noResultGroup: Group? = ViewBindings.findChildViewById(view, R.id.noResultGroup)
            if (noResultGroup != null) {
                missingId = R.id.noResultImage
                val noResultImage: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.noResultImage)
                if (noResultImage != null) {
                    missingId = R.id.recycler
                    val recycler: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recycler)
                    if (recycler != null) {
                        // missingId is always updated before the lookup it describes, so the
                        // exception below names the exact view that came back null.
                        missingId = R.id.scrollView_07c2
                        val scrollView: NestedScrollView? = ViewBindings.findChildViewById(view, R.id.scrollView_07c2)
                        if (scrollView != null) {
                            missingId = R.id.shimmerLayout
                            val shimmer: ShimmerFrameLayout? = ViewBindings.findChildViewById(view, R.id.shimmerLayout)
                            if (shimmer != null) {
                                missingId = R.id.titleView_0ace
                                val titleView: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.titleView_0ace)
                                if (titleView != null) {
                                    missingId = R.id.messageView_0ba9
                                    val messageView: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.messageView_0ba9)
                                    if (messageView != null) {
                                        // The root cast assumes the layout's top-level element is
                                        // a ConstraintLayout; any other root type fails here with
                                        // a ClassCastException.
                                        binding = PanelBinding(
                                            view as ConstraintLayout,
                                            historyList,
                                            noResultGroup,
                                            noResultImage,
                                            recycler,
                                            scrollView,
                                            shimmer,
                                            titleView,
                                            messageView,
                                            0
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
        // Reached only when one of the lookups above returned null, so onCreateView either returns
        // a fully built binding or throws.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws until the next onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Forces a fresh measure and layout pass of the panel every time the fragment returns to
        // the foreground.
        binding!!.root.requestLayout()
        // A null or empty history triggers a request, but an existing list is kept as is, so
        // coming back to this screen does not refetch.
        if (viewModel.loyaltyHistory.value.isNullOrEmpty()) {
            viewModel.apply {
                // Cleared again by the historyResult observer once data or an error arrives.
                loadingMore = true
                requestHistory()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.recycler as RecyclerView).apply {
            // The item count grows as pages are appended, so the size is not declared fixed.
            setHasFixedSize(false)
            adapter = this@LoyaltyProgramHistoryFragment.adapter
            // The listener is handed the binding that exists now, so it is tied to this particular
            // view instance.
            addOnScrollListener(
                LoyaltyHistoryScrollListener(
                    fragment = this@LoyaltyProgramHistoryFragment,
                    binding = binding!!
                )
            )
        }
        // Observing with viewLifecycleOwner stops callbacks when the view is destroyed, so binding
        // is non-null inside.
        viewModel.historyResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            when {
                it.isInProgress -> {
                    // The shimmer is shown only for the first page (offset 0); later pages load
                    // without it.
                    if (viewModel.offset == 0) {
                        (binding!!.shimmer as ShimmerFrameLayout).apply {
                            startShimmer()
                            visibility = View.VISIBLE
                        }
                    }
                    viewModel.loadingMore = true
                }
            }
            // The shimmer is hidden whenever data arrives, including data already consumed.
            it.data?.let { data ->
                (binding!!.shimmer as ShimmerFrameLayout).apply {
                    stopShimmer()
                    hide()
                }
                viewModel.loadingMore = false
                // Data already flagged isConsumed is not applied again, so a result
                // redelivered to a new observer does not repeat the replace or append.
                if (!data.isConsumed) {
                    (CastUtils.requireData(
                        it,
                        "null cannot be cast to non-null type com.cyrara.app.data.models.responses.LoyaltyHistoryResult"
                    ) as LoyaltyHistoryResult).also { res ->
                        viewModel.apply {
                            // pageSize takes the server's meta offset, with a missing meta
                            // counting as 0; e.g. meta offset 20 and total 45 give pageSize 20 and
                            // totalItems 45.
                            pageSize = res.meta?.offset ?: 0
                            totalItems = res.meta?.total ?: 0
                            // Only an explicit offset of 0 counts as a first page; a missing meta
                            // falls through to the append branch.
                            if (res.meta?.offset == 0) {
                                loyaltyHistory.value = res.result
                                res.result.isNullOrEmpty().also { empty ->
                                    binding!!.apply {
                                        // An empty first page shows the footer group and hides the
                                        // content; a non-empty one does the reverse.
                                        if (empty) {
                                            (footer as Group).visibility = View.VISIBLE
                                            (content as ConstraintLayout).visibility = View.GONE
                                        } else {
                                            (footer as Group).visibility = View.GONE
                                            (content as ConstraintLayout).visibility = View.VISIBLE
                                        }
                                    }
                                }
                            } else {
                                // Nothing is appended when the current list is null, when it
                                // already contains every item of the result (e.g. list [a, b] with
                                // result [a, b]), or when the result is empty, since containsAll
                                // of an empty list is true.
                                loyaltyHistory.value?.takeIf { list ->
                                    !list.containsAll(res.result.orEmpty())
                                }?.also { l ->
                                    l.addAll(res.result.orEmpty())
                                    // The same mutated list is assigned back so that
                                    // loyaltyHistory observers are notified.
                                    viewModel.loyaltyHistory.value = l
                                }
                            }
                        }
                    }
                }
            }
            it.error?.let { error ->
                (binding!!.shimmer as ShimmerFrameLayout).apply {
                    stopShimmer()
                    hide()
                }
                viewModel.loadingMore = false
                // On failure offset goes back to pageSize; e.g. with pageSize 20 the next request
                // starts again from offset 20.
                viewModel.offset = viewModel.pageSize
                // The message is shown only when consume() returns non-null, so a handled error is
                // not shown twice.
                error.consume()?.also { msg ->
                    networkHelper.showAuthError(
                        requireContext(),
                        msg,
                        false
                    )
                }
            }
        }
        viewModel.loyaltyHistory.observe(viewLifecycleOwner) {
            it?.let { history -> handleHistoryItems(history) }
        }
    }

    /**
     * An empty list is never passed on, so the adapter keeps whatever it showed before.
     */
    private fun handleHistoryItems(items: ArrayList<LoyaltyHistoryItem>) {
        if (items.isNotEmpty()) {
            adapter.updateHistory(items, viewModel.totalItems)
        }
    }

}

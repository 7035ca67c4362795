/*
 * Shows a hotel's guest reviews, a rating breakdown and a header summary, all driven by the
 * activity-shared HotelDetailViewModel. onViewCreated first binds the two lists and the back
 * button. It then observes guestReviewResponse, which feeds loading, data or error states. The
 * data branch stores the reviews in guestReviewsLiveData and stores meta.total in
 * selectedTabIndex. A second observer on guestReviewsLiveData fills the review adapter and decides
 * whether actionButton shows. Leaving the screen, whether by the back button or the back-press
 * callback, goes through the ViewModel so the room number and the hotel cache are reset.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrara.app.data.models.responses.HotelGuestReviewResult
import com.cyrara.app.utils.changeVisibility
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.removeStatusBar
import com.cyrara.app.utils.show
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.hotel.detail.HotelDetailViewModel
import com.cyrara.app.view.hotel.detail.adapter.GuestReviewRatingAdapter
import com.cyrara.app.view.hotel.detail.adapter.GuestReviewsAdapter
import app.ui.binding.MainScreenBinding5
import extensions.findNavControllerSafely
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

class HotelGuestReviewFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView and never cleared, so it still refers to the last inflated view
     * after that view is destroyed.
     */
    private lateinit var binding: MainScreenBinding5
    private val viewModel: HotelDetailViewModel by sharedStateViewModel()
    private val reviewAdapter: GuestReviewsAdapter = GuestReviewsAdapter()
    private val ratingAdapter: GuestReviewRatingAdapter = GuestReviewRatingAdapter()

    companion object {
        // Gives code outside the class, including Java callers, the private binding. It throws
        // UninitializedPropertyAccessException if called before onCreateView.
        @JvmStatic
        fun getBinding(fragment: HotelGuestReviewFragment) = fragment.binding
    }

    /**
     * Only the back button is handled. postValue clears the room number asynchronously, and the
     * cache is cleared before navigating. If findNavControllerSafely returns null, the clearing
     * still happens but no navigation does.
     */
    override fun onClick(view: View?) {
        binding.apply {
            when (view?.id) {
                backButton.id -> {
                    viewModel.roomNumberLiveData.postValue(null)
                    viewModel.clearHotelCache()
                    findNavControllerSafely()?.navigateBack(requireActivity())
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MainScreenBinding5.inflate(
            inflater,
            container
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.removeStatusBar(requireActivity())
        binding.apply {
            backButton.setOnClickListener(this@HotelGuestReviewFragment)
            // Both lists use a vertical LinearLayoutManager with fixed size, and each is backed by
            // its own adapter.
            itemList.apply {
                setHasFixedSize(true)
                adapter = reviewAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }
            secondItemList.apply {
                setHasFixedSize(true)
                adapter = ratingAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }
        }

        // Data and error are acted on only while isConsumed is false, so an event already
        // marked handled is not rendered again.
        viewModel.guestReviewResponse.observe(viewLifecycleOwner) { response ->
            when {
                // isInProgress is checked before data and error, so a response that is loading but
                // still carries an earlier result shows the shimmer instead of content.
                response.isInProgress -> {
                    binding.apply {
                        loadingShimmer.startShimmer()
                        listOf(itemList, actionButton).changeVisibility(View.GONE)
                    }
                }
                response.data != null -> {
                    if (!response.data!!.isConsumed) {
                        showContent()
                        binding.loadingShimmer.stopShimmer()
                        // The unchecked cast throws if the wrapped value is not a
                        // HotelGuestReviewResult. postValue delivers the list later on the main
                        // thread, so selectedTabIndex is already set by the time the second
                        // observer reads it.
                        val reviews = (response.data!!.value as HotelGuestReviewResult)
                        viewModel.guestReviewsLiveData.postValue(
                            (reviews).hotelGuestReviewResult
                        )
                        // A missing meta or total becomes 0, which keeps actionButton hidden for
                        // any list size.
                        viewModel.selectedTabIndex =
                            (reviews).meta?.total ?: 0
                    }
                }
                response.error != null -> {
                    if (!response.error!!.isConsumed) {
                        showContent()
                        binding.loadingShimmer.stopShimmer()
                        val exceptionMessage = response.error!!.value as String
                        Toast.makeText(requireContext(), exceptionMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // actionButton shows only while the total exceeds the number of reviews loaded. For
        // example, a total of 25 with 10 loaded shows it, while a total of 10 with 10 loaded hides
        // it. This overrides the VISIBLE state that showContent sets.
        viewModel.guestReviewsLiveData.observe(viewLifecycleOwner) { reviews ->
            reviewAdapter.setReviews(reviews!!)
            if (viewModel.selectedTabIndex > (viewModel.guestReviewsLiveData.value?.size?:0)) {
                binding.actionButton.show()
            } else {
                binding.actionButton.hide()
            }
        }

        //Handling Back Press Callback..
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            GuestReviewBackCallback(this@HotelGuestReviewFragment)
        )
        // The header is filled once from whatever hotel detail is already loaded; if
        // hotelDetailResponse or its rating is null, the header stays unset.
        viewModel.hotelDetailResponse?.apply {
            this.content?.hotelGuestRating?.apply {
                binding.titleText.text = formattedOverall
                // The count is pluralised by value: a null or 0 count gives "0 verified reviewer",
                // 1 gives "1 verified reviewer", and 3 gives "3 verified reviewers".
                binding.subtitleText.text = "${count ?: 0} verified ${
                    if ((count
                            ?: 0) > 1
                    ) "reviewers" else "reviewer"
                }"
                ratingAdapter.setRating(this)
            }
        }
    }

    /**
     * Called from both the data and error branches, so the lists reappear and the shimmer is
     * hidden whether the load succeeded or failed.
     */
    private fun showContent() {
        binding.apply {
            listOf(itemList, actionButton).changeVisibility(View.VISIBLE)
            loadingShimmer.hide()
        }
    }

}

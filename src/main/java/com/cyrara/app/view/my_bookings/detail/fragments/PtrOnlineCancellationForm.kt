/*
 * Runs a booking cancellation screen that first gets a quote and shows its quote, refund and price
 * amounts only when the quote status is QUOTE_ACCEPTED. The quote comes either from the shared
 * view model's ptrService value or from posting a MakeQuoteBody. The user confirms by dragging a
 * thumb across a row: releasing it past ninety percent of the row's width opens a dialog, and the
 * dialog's primary action posts a PtrConfirmBody, while the progress view posts a reject request
 * instead. Requests go out only by setting LiveData fields on MyBookingsViewModel, and their
 * outcomes come back through three observers registered in onViewCreated. Quote and confirm
 * failures set a fragment result flag through requireVoid and navigate back, and the view model's
 * loading flag blocks both the swipe confirmation and the reject action.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import app.booking.adapters.FlightBookingAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.MakeQuoteResponse
import com.cyrara.app.data.models.responses.PtrConfirmRejectResponse
import com.cyrara.app.data.models.responses.booking.MakeQuoteBody
import com.cyrara.app.data.models.responses.booking.PtrConfirmBody
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.show
import com.cyrara.app.view.base.BaseFragment
import app.ui.binding.LabelsBinding
import app.ui.binding.ProfileBinding
import drawables.DrawableLoader
import fragmentresult.requireVoid
import app.view.handlers.DualActionClickHandler
import app.util.AppHelpers
import kotlin.math.abs
import app.mybookings.MyBookingsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements View.OnClickListener for the progress view and DualActionClickHandler for the two
 * buttons of the confirmation dialog, which receives this fragment as its handler.
 */
class PtrOnlineCancellationForm : BaseFragment(), View.OnClickListener,
  DualActionClickHandler {
  /**
   * Obtained through sharedViewModel, so ptrService, bookingDetailLive and the request bodies
   * outlive this fragment; that is why each request body is set back to null after its result is
   * handled.
   */
  private val viewModel: MyBookingsViewModel by sharedViewModel()
  /**
   * Non-null only between onCreateView and onDestroyView; the observers reach it with safe calls,
   * but the swipe, click and setup paths assert it with !!.
   */
  var binding: ProfileBinding? = null
  /**
   * Filled from bookingDetailLive's flights in setupViews; it stays empty when no booking detail
   * has been loaded.
   */
  private val adapter = FlightBookingAdapter()
  /**
   * Set on ACTION_DOWN and cleared on ACTION_UP; MOVE events drag the thumb only while it is true.
   */
  private var isSwiping = false
  /**
   * Finger x at ACTION_DOWN in the row's coordinates; 0f counts as unset and is replaced by the
   * thumb's x on the first MOVE.
   */
  private var touchStartX = 0f
  private val navArgs: PtrOnlineCancellationFormArgs by navArgs()

  /**
   * The primary button leads to onPrimaryClick, which sends the confirmation, and the secondary
   * button leads to onSecondaryClick.
   */
  private fun showCancelConfirmDialog() {
    ViewUtils.showConfirmationDialog(
      requireContext(),
      getString(R.string.cancel_ticket_confirm_title),
      getString(R.string.cancel_ticket_confirm_message),
      getString(R.string.confirm),
      getString(R.string.keep_ticket),
      this
    )
  }

  /**
   * The lint suppression covers the touch listener below, which consumes events without calling
   * performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  private fun PtrOnlineCancellationForm.setupViews() {
    // Runs only after an accepted quote, either on the ptrService path or from the makeQuoteResult
    // observer; before that the swipe row has no touch handling.
    binding!!.apply {
      progress.setOnClickListener(this@PtrOnlineCancellationForm)
      name.setOnClickListener(this@PtrOnlineCancellationForm)

      // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed.
      requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        PtrOnlineCancellationBackCallback(this@PtrOnlineCancellationForm)
      )

      recycler.apply {
        isNestedScrollingEnabled = true
        adapter = this@PtrOnlineCancellationForm.adapter
      }

      // Flights are shown only if the booking detail is already present when setup runs.
      viewModel.bookingDetailLive.value?.flightDetails?.flights?.let {
        adapter.setItems(it)
      }

      // Returning true consumes every event on the row, so its own touch handling never runs and
      // handleSwipeTouch alone decides the outcome.
      name.setOnTouchListener { _, event ->
        handleSwipeTouch(this, event)
        true
      }
    }
  }

  /**
   * Drags searchBar horizontally inside name and fades subtitleText; bringing the thumb near the
   * right end arms the cancel confirmation.
   */
  private fun PtrOnlineCancellationForm.handleSwipeTouch(
    binding: ProfileBinding,
    event: MotionEvent
  ) {
    val thumb = binding.searchBar
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        isSwiping = true
        touchStartX = event.x
      }

      MotionEvent.ACTION_MOVE -> {
        // Covers a MOVE that arrives without a preceding DOWN.
        if (touchStartX == 0f) touchStartX = thumb.x
        if (isSwiping) {
          val deltaX = event.x - touchStartX
          // A move of more than 10 px to the left of the start point snaps the thumb back.
          if (abs(deltaX) > 10f && deltaX < 0) {
            resetSwipe()
          }
          // Centres the thumb under the finger only when the finger is half a thumb past the start
          // and the thumb still fits in the row. Example: row 1000, thumb 200, start 50, finger
          // 400: 400 > 150 and 500 < 1000, so thumb.x becomes 300 and alpha becomes 1 - 500/1000 =
          // 0.5.
          if (event.x > (touchStartX + thumb.width / 2) && event.x + (thumb.width / 2) < binding.name.width) {
            thumb.x = event.x - (thumb.width / 2)
            binding.subtitleText.alpha = 1 - (thumb.x + thumb.width) * 1.0f / binding.name.width
          }

          // Armed once the thumb's right edge passes 90% of the row, which needs thumb.x above 700
          // with the numbers above; the round_primary_card background set here is also what the
          // fallback branch tests for.
          if (thumb.x + thumb.width > binding.name.width * 0.9) {
            this.binding!!.apply {
              name.background = DrawableLoader.getDrawable(requireContext(), R.drawable.round_primary_card)
              ViewUtils.hideView(profileNameTagRow as View)
              subtitleText.alpha = 1.toFloat()
            }
          }
          // A finger within half a thumb of the row's left edge while the thumb is displaced, or
          // left of the thumb itself, resets the swipe.
          if (event.x < thumb.width / 2 && thumb.x > 0f) {
            resetSwipe()
          }

          if (event.x < thumb.x) {
            resetSwipe()
          }
        }
      }

      // The dialog opens only if the thumb is still past the threshold on release and no request
      // is loading; the thumb resets in every case, so the next attempt starts from the left edge.
      MotionEvent.ACTION_UP -> {
        isSwiping = false
        if (thumb.x + thumb.width > binding.name.width * 0.9 && !viewModel.isLoading) {
          showCancelConfirmDialog()
        }
        resetSwipe()
      }

      MotionEvent.ACTION_CANCEL -> {
        resetSwipe()
      }

      else -> {
        // For other action codes, the armed state is read from the row's drawable instead of the
        // thumb position, by comparing constant states with a freshly loaded round_primary_card;
        // the mirrored drawable set by resetSwipe does not take this path.
        val background = binding.name.background
        if (background != null && background.constantState == ContextCompat.getDrawable(
            requireContext(),
            R.drawable.round_primary_card
          )?.constantState && !viewModel.isLoading
        ) {
          showCancelConfirmDialog()
        }
        if (isSwiping) {
          if (event.x > (touchStartX + thumb.width / 2) && event.x + (thumb.width / 2) < binding.name.width) {
            thumb.x = event.x - (thumb.width / 2)
            // This branch uses a different fade: with thumb.x 300, thumb 200 and row 1000, alpha
            // is 1.2 - 500 * 0.9 / 1000 = 0.75.
            binding.subtitleText.alpha = 1.2f - (thumb.x + thumb.width) * 0.9f / binding.name.width
          }
        } else {
          resetSwipe()
        }
      }
    }
  }

  /**
   * Restores the idle state: thumb at the left edge, mirrored background (which disarms the
   * drawable check in the fallback branch), tag row visible and full subtitle opacity.
   */
  private fun resetSwipe() {
    binding!!.apply {
      searchBar.x = 0f
      name.background = DrawableLoader.getDrawable(requireContext(), R.drawable.round_primary_card_mirrored)
      ViewUtils.showView(profileNameTagRow as View)
      subtitleText.alpha = 1.toFloat()
    }
  }

  override fun onPrimaryClick() {
    // The dialog can outlive the fragment; returning early keeps requireContext from throwing.
    if (!isAdded) return
    val ptrConfirmRequest = PtrConfirmBody(viewModel.getCurrencyCode)
    // Offline, only a snackbar is shown; nothing is posted and the user can swipe again.
    if (!analyticsTracker.isConnected()) {
      toastHelper.showResourceSnackbar(requireContext())
      return
    }
    // Only the request body is set here; the outcome is handled in the ptrConfirmResult observer.
    viewModel.ptrConfirmBody.value = ptrConfirmRequest
  }

  override fun onSecondaryClick() {}

  /**
   * Only the progress view's id is handled; any other id, including the swipe row's, matches no
   * branch.
   */
  override fun onClick(view: View?) {
    if (view == null) return
    when (view.id) {
      binding!!.progress.id -> {
        // Ignored while a request is loading, so a reject cannot overlap a running quote or
        // confirmation.
        if (viewModel.isLoading) return
        viewModel.ptrConfirmBody.value = null

        // On the ptrService path this screen requested no quote, so leaving is enough; otherwise
        // the quote is rejected.
        if (navArgs.fromPtrService) {
          AppHelpers.findNavControllerOrNull(this@PtrOnlineCancellationForm)?.let {
            ViewUtils.navigateBack(it, requireActivity())
          }
        } else {
          // Cleared first so the shared view model no longer holds the quote request once the
          // reject starts.
          viewModel.makeQuoteBody.value = null

          if (!isAdded) return
          val ptrConfirmRequest = PtrConfirmBody(viewModel.getCurrencyCode)
          // Offline, this path still navigates back and clears the reject body, unlike
          // onPrimaryClick, which keeps the user on the screen.
          if (!analyticsTracker.isConnected()) {
            toastHelper.showResourceSnackbar(requireContext())

            AppHelpers.findNavControllerOrNull(this@PtrOnlineCancellationForm)?.let {
              ViewUtils.navigateBack(it, requireActivity())
            }

            viewModel.ptrRejectBody.value = null
            return
          }
          // The reject reuses PtrConfirmBody built from getCurrencyCode; ptrRejectResult then
          // takes the user back.
          viewModel.ptrRejectBody.value = ptrConfirmRequest
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = layoutInflater.inflate(R.layout.ptr_online_cancellation_form, container, false)
    // Binds the layout's views by hand; a missing required view ends in the exception below
    var missingId = R.id.bodyBinding
    // Each missingId assignment comes before its lookup. A null lookup leaves this block through
    // return@run with missingId naming that view, and execution falls through to the throw. Only a
    // complete set of views reaches the return inside the block.
    run {
      val chargeLayoutView = ViewBindings.findChildViewById<View>(view, R.id.bodyBinding) ?: return@run
      val chargeLayout = LabelsBinding.bind(chargeLayoutView)
      missingId = R.id.swipeButton
      val swipeButton = ViewBindings.findChildViewById(view, R.id.swipeButton) as LinearLayoutCompat? ?: return@run
      missingId = R.id.apiLoadLayout
      val apiLoadLayout = ViewBindings.findChildViewById(view, R.id.apiLoadLayout) as ConstraintLayout? ?: return@run
      missingId = R.id.ptrOnlineLayout
      val ptrOnlineLayout = ViewBindings.findChildViewById(view, R.id.ptrOnlineLayout) as ConstraintLayout? ?: return@run
      missingId = R.id.container
      val relativeLayout = ViewBindings.findChildViewById(view, R.id.container) as RelativeLayout? ?: return@run
      missingId = R.id.clearButton
      val imageButton = ViewBindings.findChildViewById(view, R.id.clearButton) as AppCompatImageButton? ?: return@run
      missingId = R.id.firstImage
      val firstImage = ViewBindings.findChildViewById(view, R.id.firstImage) as ShapeableImageView? ?: return@run
      missingId = R.id.secondImage
      val secondImage = ViewBindings.findChildViewById(view, R.id.secondImage) as ShapeableImageView? ?: return@run
      missingId = R.id.loadingBar
      val loadingBar = ViewBindings.findChildViewById(view, R.id.loadingBar) as ContentLoadingProgressBar? ?: return@run
      missingId = R.id.progressIndicator
      val progressIndicator = ViewBindings.findChildViewById(view, R.id.progressIndicator) as CircularProgressIndicator? ?: return@run
      missingId = R.id.flightsList
      val flightsList = ViewBindings.findChildViewById(view, R.id.flightsList) as RecyclerView? ?: return@run
      missingId = R.id.titleText_0884
      val titleText = ViewBindings.findChildViewById(view, R.id.titleText_0884) as TextView? ?: return@run
      missingId = R.id.subtitleText_0bb4
      val subtitleText = ViewBindings.findChildViewById(view, R.id.subtitleText_0bb4) as AppCompatTextView? ?: return@run
      missingId = R.id.divider_0c40
      val extraView = ViewBindings.findChildViewById<View>(view, R.id.divider_0c40) ?: return@run
      missingId = R.id.view_0c41
      // view_0c41 must exist, but it is not passed into the binding.
      ViewBindings.findChildViewById<View>(view, R.id.view_0c41) ?: return@run

      // binding must be assigned before setupRootView, which receives its root.
      binding = ProfileBinding(
        view as ConstraintLayout,
        chargeLayout,
        swipeButton,
        apiLoadLayout,
        ptrOnlineLayout,
        relativeLayout,
        imageButton,
        firstImage,
        secondImage,
        loadingBar,
        progressIndicator,
        flightsList,
        titleText,
        subtitleText,
        extraView
      )
      ViewUtils.setupRootView(binding!!.root, requireActivity())
      return binding!!.root
    }
    // Reached only when some lookup returned null.
    throw NullPointerException(
      "Missing required view with ID: " + view.resources.getResourceName(missingId)
    )
  }

  override fun onDestroyView() {
    // Clears the shared loading flag so it does not stay true after this view is gone mid-request.
    viewModel.setLoading(false)
    // Drops the view references; code that uses binding!! must not run after this point.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (navArgs.fromPtrService) {
      // Leaves with a failure result when there is no service response, or when the
      // quote was not accepted and no NavController is available
      viewModel.ptrService.value?.let { ptrService ->
        val onSuccess =
          ptrService.ptrServiceResult?.ptrQuoteStatus.equals(
            "QUOTE_ACCEPTED",
            ignoreCase = true
          )

        // onSuccess is false when ptrServiceResult or its status is null, because String?.equals
        // returns false for a null receiver; such a quote takes the show_process_take_longer path.
        if (onSuccess) {
          binding!!.apply {
            // No quote request runs on this path, so the loading panel is hidden and the swipe row
            // and footer are shown at once.
            contentPanel.visibility = View.GONE
            name.visibility = View.VISIBLE
            footerPanel.visibility = View.VISIBLE
            setupViews()

            // service_id is handed to setCurrencyCode before the labels are filled; the confirm
            // and reject bodies later read getCurrencyCode.
            viewModel.setCurrencyCode(ptrService.ptrServiceResult?.service_id)

            (avatar as LabelsBinding).apply {
              firstLabel.visibility = View.GONE
              secondLabel.visibility = View.GONE

              // Missing amounts are formatted from an empty string.
              seventhLabel.text = PriceFormatter.formatAmountCeil(
                ptrService.ptrServiceResult?.quoteAmount ?: ""
              )

              fourthLabel.text = PriceFormatter.formatAmountCeil(
                ptrService.ptrServiceResult?.refundAmount ?: ""
              )

              ViewUtils.updateCurrency(
                viewModel.bookingDetailLive.value?.flightDetails?.convertedCurrencyCode
                  ?: PrefManager.currency,
                listOf(fifthLabel, thirdLabel)
              )

              // Prefers the booking's totalPrice, then the quote's penaltyAmount, then an empty
              // string.
              sixthLabel.text = PriceFormatter.formatAmountCeil(
                viewModel.bookingDetailLive.value?.flightDetails?.totalPrice
                  ?: ptrService.ptrServiceResult?.penaltyAmount ?: ""
              )
            }
          }
        } else {
          // The quote exists but was not accepted, so the flag is show_process_take_longer; the
          // make_quote_status_false flag marks a missing or failed quote instead.
          requireVoid(
            bundleOf("show_process_take_longer_key" to true),
            this,
            "show_process_take_longer"
          )
          AppHelpers.findNavControllerOrNull(this@PtrOnlineCancellationForm)?.let {
            ViewUtils.navigateBack(it, requireActivity())
          }
        }
      } ?: run {
        requireVoid(
          bundleOf("make_quote_status_false_key" to true),
          this,
          "make_quote_status_false"
        )
        AppHelpers.findNavControllerOrNull(this@PtrOnlineCancellationForm)?.let {
          ViewUtils.navigateBack(it, requireActivity())
        }
      }
    } else if (isAdded) {
      // Requests a quote for the current search query with the CANCEL type; postValue hands the
      // value over on the main thread later, and the answer arrives through makeQuoteResult below.
      val ptrRequest = MakeQuoteBody(viewModel.searchQueryLive.value, "CANCEL")

      if (analyticsTracker.isConnected()) {
        viewModel.makeQuoteBody.postValue(ptrRequest)
      } else {
        // Offline, no request is made, so the screen shows no quote until the user leaves.
        toastHelper.showResourceSnackbar(requireContext())
      }
    }

    // A state is handled only when isInProgress is non-null; while it is true the loading panel
    // replaces the swipe row and footer.
    viewModel.makeQuoteResult.observe(viewLifecycleOwner) { dataState ->
      dataState?.isInProgress?.let { state ->
        if (state) {
          viewModel.setLoading(true)
          binding?.footerPanel?.visibility = View.GONE
          binding?.name?.visibility = View.GONE
          binding?.contentPanel?.visibility = View.VISIBLE
        } else {
          // error and data are checked one after the other, so a state that carries both runs both
          // branches.
          dataState.error?.let { error ->
            viewModel.setLoading(false)
            binding?.contentPanel?.visibility = View.GONE

            binding?.footerPanel?.visibility = View.VISIBLE
            binding?.name?.visibility = View.VISIBLE

            // The snackbar appears only when consume returns a non-null message.
            error.consume()?.let { message ->
              toastHelper.showErrorSnackbar(requireContext(), message)
            }

            requireVoid(
              bundleOf("make_quote_status_false_key" to true),
              this,
              "make_quote_status_false"
            )
            AppHelpers.findNavControllerOrNull(this@PtrOnlineCancellationForm)?.let {
              ViewUtils.navigateBack(it, requireActivity())
            }

            // Reset so the shared view model no longer holds this quote request after leaving.
            viewModel.makeQuoteBody.value = null
          }

          dataState.data?.let { data ->
            viewModel.setLoading(false)
            binding?.contentPanel?.visibility = View.GONE
            binding?.footerPanel?.visibility = View.VISIBLE
            binding?.name?.visibility = View.VISIBLE
            val currentBinding = binding!!

            // Skips data that has already been consumed, so when LiveData delivers its last value
            // again to a new observer, the navigation is not repeated.
            if (!data.isConsumed) {
              val response = data.consume() as MakeQuoteResponse
              // status must be exactly true; a null status counts as failure.
              if (response.status == true) {
                val onSuccess =
                  response.makeQuoteResult?.ptrQuoteStatus.equals(
                    "QUOTE_ACCEPTED",
                    ignoreCase = true
                  )

                if (onSuccess) {
                  viewModel.setCurrencyCode(response.makeQuoteResult?.service_id)
                  // Setup happens here on the request path, after the loading panel has been
                  // hidden above.
                  setupViews()

                  (currentBinding.avatar as LabelsBinding).apply {
                    seventhLabel.text = PriceFormatter.formatAmountCeil(
                      response.makeQuoteResult?.quoteAmount.orEmpty()
                    )

                    fourthLabel.text = PriceFormatter.formatAmountCeil(
                      response.makeQuoteResult?.refundAmount.orEmpty()
                    )

                    firstLabel.visibility = View.GONE
                    secondLabel.visibility = View.GONE

                    ViewUtils.updateCurrency(
                      viewModel.bookingDetailLive.value?.flightDetails?.convertedCurrencyCode
                        ?: PrefManager.currency,
                      listOf(fifthLabel, thirdLabel)
                    )
                    sixthLabel.text = PriceFormatter.formatAmountCeil(
                      viewModel.bookingDetailLive.value?.flightDetails?.totalPrice
                        ?: response.makeQuoteResult?.penaltyAmount.orEmpty()
                    )
                  }
                } else {
                  requireVoid(
                    bundleOf("show_process_take_longer_key" to true),
                    this,
                    "show_process_take_longer"
                  )
                  AppHelpers.findNavControllerOrNull(this@PtrOnlineCancellationForm)?.let {
                    ViewUtils.navigateBack(it, requireActivity())
                  }
                }
              } else {
                requireVoid(
                  bundleOf("make_quote_status_false_key" to true),
                  this,
                  "make_quote_status_false"
                )
                AppHelpers.findNavControllerOrNull(this@PtrOnlineCancellationForm)?.let {
                  ViewUtils.navigateBack(it, requireActivity())
                }
              }
              // Cleared after every consumed response, accepted or not.
              viewModel.makeQuoteBody.value = null
            }
          }
        }
      }
    }

    viewModel.ptrConfirmResult.observe(viewLifecycleOwner) {
      it?.isInProgress?.let { state ->
        if (state) {
          // loadingView covers the screen while the confirmation is in progress.
          binding?.loadingView?.show()
          viewModel.setLoading(true)
        } else {
          it.error?.let { error ->
            binding?.loadingView?.hide()
            viewModel.setLoading(false)
            binding?.contentPanel?.visibility = View.GONE

            error.consume()?.let { message ->
              toastHelper.showErrorSnackbar(requireContext(), message)
            }
            requireVoid(
              bundleOf("make_quote_status_false_key" to true),
              this,
              "make_quote_status_false"
            )
            AppHelpers.findNavControllerOrNull(this@PtrOnlineCancellationForm)?.let { controller ->
              ViewUtils.navigateBack(controller, requireActivity())
            }

            // Clears the confirm request on failure, matching the clearing after a response below.
            viewModel.ptrConfirmBody.postValue(null)
          }

          it.data?.let { data ->
            viewModel.setLoading(false)
            binding?.loadingView?.hide()
            binding?.contentPanel?.visibility = View.GONE
            // A consumed confirm result is ignored, so it cannot trigger navigation twice.
            if (data.isConsumed) return@let
            val response = data.consume() as PtrConfirmRejectResponse
            if (response.status == true) {
              // Navigates only while this form is still the current destination, so a late result
              // does not fire the action from another screen.
              if (AppHelpers.findNavControllerOrNull(this)?.currentDestination?.id
                == R.id.ptrOnlineCancellationForm
              ) {
                AppHelpers.findNavControllerOrNull(this)?.navigate(
                  ActionOnlyNavDirections(
                    R.id.actionCloseWithExclusions
                  )
                )
              }
            } else {
              // A confirmation with a status other than true leaves with the same failure flag as
              // a failed quote.
              requireVoid(
                bundleOf("make_quote_status_false_key" to true),
                this,
                "make_quote_status_false"
              )

              if (AppHelpers.findNavControllerOrNull(this)?.currentDestination?.id
                == R.id.ptrOnlineCancellationForm
              ) {
                AppHelpers.findNavControllerOrNull(this@PtrOnlineCancellationForm)?.let { controller ->
                  ViewUtils.navigateBack(controller, requireActivity())
                }
              }
            }

            viewModel.ptrConfirmBody.postValue(null)
          }
        }
      }
    }

    // Reject results use the same loading view and loading flag as confirm results.
    viewModel.ptrRejectResult.observe(viewLifecycleOwner) {
      it?.isInProgress?.let { state ->
        if (state) {
          binding?.loadingView?.show()
          viewModel.setLoading(true)
        } else {
          it.error?.let { error ->
            binding?.loadingView?.hide()
            viewModel.setLoading(false)
            binding?.contentPanel?.visibility = View.GONE

            error.consume()?.let { message ->
              toastHelper.showErrorSnackbar(requireContext(), message)
            }
            // The error path goes back through NavHostFragment.findNavController and sets no
            // fragment result flag.
            ViewUtils.navigateBack(NavHostFragment.findNavController(this), requireActivity())
            viewModel.ptrRejectBody.value = null
          }

          it.data?.let { data ->
            viewModel.setLoading(false)
            binding?.loadingView?.hide()
            binding?.contentPanel?.visibility = View.GONE
            if (data.isConsumed) return@let
            // The cast is the only use of the response; its status is never read, so any reject
            // result leads back while this form is current.
            data.consume() as PtrConfirmRejectResponse
            if (AppHelpers.findNavControllerOrNull(this)?.currentDestination?.id
              == R.id.ptrOnlineCancellationForm
            ) {
              AppHelpers.findNavControllerOrNull(this@PtrOnlineCancellationForm)?.let { controller ->
                ViewUtils.navigateBack(controller, requireActivity())
              }
            }

            // Cleared so a later visit does not find a stale reject request.
            viewModel.ptrRejectBody.value = null
          }
        }
      }
    }
  }
}

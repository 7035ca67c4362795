/*
 * Shows three onboarding slides in a ViewPager2 that advance by themselves every three seconds,
 * and offers Google sign-in. A Timer thread posts animateToNextSlide to the main looper, which
 * fakes a drag across the pager's width; PageChangeListener then switches the images of
 * prevButton, nextButton and weekHeader to match the selected page. Tapping headerLayout launches
 * the Google sign-in intent, and onActivityResult sends the ID token to the shared
 * OnboardingViewModel. The view model's social-auth result is observed into handleAuthState. That
 * method saves the token and user and opens HomeActivity, asks for a phone number, or submits the
 * social auth again with a known phone.
 */
package com.cyrara.app.view.onboarding.fragments

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.DetailMyLocationFilterBinding
import app.ui.onboarding.OnboardingViewModel
import app.ui.payment.OnboardingSliderAdapter
import app.ui.onboarding.listeners.SlideClickListener
import app.ui.onboarding.listeners.SliderUpdateListener
import app.util2.AnalyticsTracker
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.auth.SocialAuthResult
import com.cyrara.app.data.models.responses.onboarding.OnboardingSliderItem
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.adapters.OnboardingClickListener
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.detail.adapter.DelegatingClickListener
import com.segment.analytics.Properties
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardingFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * This is the animator's start value: each slide animation runs from 0 to the total pixel
         * offset.
         */
        private const val DEFAULT_INDEX = 0
        /**
         * Links the sign-in intent started in onClick to its result in onActivityResult.
         */
        private const val RC_SIGN_IN = 9001

        /**
         * Called on the main thread through the timer's Handler. currentPage is the target page
         * and is post-incremented, so afterwards it names the page after the target. It wraps to 0
         * once it reaches 3, which matches the three slides.
         */
        fun animateToNextSlide(fragment: OnboardingFragment) {
            if (fragment.currentPage == 3) {
                fragment.currentPage = 0
            }
            val viewPager = fragment.binding.footerView
            // Example: currentPage is 1, the pager is on item 0 and the pager is 1080 px wide.
            // animateToPosition becomes 1, currentPage becomes 2, and the animator runs from 0 to
            // 1080. From item 2, with currentPage wrapped to 0, it runs from 0 to -2160, which
            // drags the pager back to the first slide.
            val animateToPosition = fragment.currentPage++
            val width = fragment.binding.footerView.width
            val interpolator: Interpolator = AccelerateDecelerateInterpolator()

            val animator = ValueAnimator.ofInt(
                DEFAULT_INDEX,
                width * (animateToPosition - viewPager.currentItem)
            )
            // Each animation gets its own IntRef, starting at 0, and hands it to
            // SliderUpdateListener together with the pager. Nothing stored in it carries over to
            // the next run.
            val previousValue = Ref.IntRef()

            animator.addUpdateListener(SliderUpdateListener(previousValue, viewPager))
            animator.addListener(ViewPagerAnimatorListener(viewPager))
            animator.interpolator = interpolator
            animator.duration = 500
            // ViewPager2 accepts fakeDragBy only between beginFakeDrag and endFakeDrag. The fake
            // drag is therefore opened before the animator starts sending updates to the listeners
            // that hold the pager.
            viewPager.beginFakeDrag()
            animator.start()
        }

        /**
         * Handles the social sign-in result: a known user is saved and sent home,
         * a missing phone number is asked for, otherwise the social sign-up is completed.
         */
        fun handleAuthState(fragment: OnboardingFragment, it: DataState?) {
            // A null state is ignored. The in-progress, error and data checks are independent, so
            // one state can show and then hide the dayBadge view. Each payload is acted on only
            // while isConsumed is false, which skips payloads already handled, for example when
            // LiveData redelivers the last value to a new observer.
            it?.let {
                if (it.isInProgress) {
                    fragment.binding.dayBadge.show()
                }

                if (it.error != null) {
                    fragment.binding.dayBadge.hide()

                    if (!it.error.isConsumed) {
                        fragment.networkHelper.showAuthError(
                            fragment.requireContext(), it.error.consume(), false)
                    }
                }

                if (it.data != null) {
                    fragment.binding.dayBadge.hide()

                    if (!it.data.isConsumed) {
                        // The cast assumes the social-auth result carries only SocialAuthResult
                        // data; any other type throws ClassCastException.
                        val result = it.data.consume() as SocialAuthResult
                        // With a token: save it, log the social login with the last Google
                        // account's email (empty when there is none), then branch on whether a
                        // user or a phone came back.
                        if (result.token != null) {
                            result.token?.let(PrefManager::saveToken)

                            GoogleSignIn.getLastSignedInAccount(fragment.requireContext())
                                ?.apply { AnalyticsTracker.logSocialLogin(this.email ?: "", result.token!!) }

                            // A returned user is stored, identified and tracked. HomeActivity then
                            // replaces this activity, so Back from home does not return to
                            // onboarding.
                            if (result.user != null) {
                                PrefManager.saveUser(result.user!!)

                                com.cyrara.app.utils.AnalyticsTracker.identifyUser(
                                    PrefManager.userKey,
                                    PrefManager.email,
                                    PrefManager.getContactEmail(),
                                    ""
                                )
                                com.cyrara.app.utils.AnalyticsTracker.trackLoggedIn(Properties())
                                fragment.startActivity(Intent(fragment.requireContext(), HomeActivity::class.java))
                                fragment.requireActivity().finish()
                            } else if (result.phone == null) {
                                val dialogAction =
                                    ActionOnboardingFragmentToAddNumberDialog(
                                        source = "onboarding"
                                    )
                                if (fragment.findNavController().currentDestination?.id == R.id.onboarding_fragment) {
                                    fragment.findNavController().navigate(dialogAction)
                                }
                            } else {
                                // No user, but a phone is known: the same token is submitted again
                                // with that phone and the stored FCM token.
                                fragment.viewModel.submitSocialAuth(
                                    token = result.token,
                                    phone = result.phone,
                                    fcmToken = PrefManager.fcmToken
                                )
                            }
                        } else if (result.phone == null) {
                            val dialogAction =
                                ActionOnboardingFragmentToAddNumberDialog(
                                    source = "onboarding"
                                )
                            if (fragment.findNavController().currentDestination?.id == R.id.onboarding_fragment) {
                                fragment.findNavController().navigate(dialogAction)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One adapter lives as long as the fragment; onViewCreated reattaches it and sets the slides
     * again each time the view is rebuilt.
     */
    private val adapter = OnboardingSliderAdapter()

    private val pageChangeListener = PageChangeListener()

    private val viewModel by sharedViewModel<OnboardingViewModel>()
    private var _binding: DetailMyLocationFilterBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it earlier throws
     * NullPointerException.
     */
    val binding get() = _binding!!
    /**
     * Filled in onAttach, which runs before onCreateView and onViewCreated. getString needs the
     * attached context, and setSlides reads this list later.
     */
    private lateinit var dummyNotices: List<OnboardingSliderItem>

    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Index of the slide that the next automatic animation targets; only animateToNextSlide reads
     * or changes it.
     */
    private var currentPage = 0
    /**
     * Runs the auto-slide task on its own background thread. onDestroyView cancels and clears it.
     */
    private var slideTimer: Timer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        dummyNotices = mutableListOf(
            OnboardingSliderItem(
                imgPosition = 1,
                imgName = getString(R.string.onboarding_sea_beach),
                imgTitleDesc = getString(R.string.onboarding_sea_beach_description),
                imgTitle = getString(R.string.seamless_travel_experience)
            ),
            OnboardingSliderItem(
                imgPosition = 2,
                imgName = getString(R.string.onboarding_river),
                imgTitleDesc = getString(R.string.access_to_airlines_and_hotels),
                imgTitle = getString(R.string.choice_tailored_to_your_needs)
            ),
            OnboardingSliderItem(
                imgPosition = 3,
                imgName = getString(R.string.onboarding_mountain),
                imgTitleDesc = getString(R.string.onboarding_mountain_description),
                imgTitle = getString(R.string.life_is_better_with_extra)
            )
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RC_SIGN_IN results are parsed. getResult throws ApiException when sign-in failed or
        // was cancelled, and that case only hides dayBadge, as do other request codes. On success
        // the ID token is kept on the view model and sent with the stored FCM token and the
        // account email, which is empty when absent.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                binding.dayBadge.hide()
                viewModel.token = account?.idToken
                viewModel.submitOtherSocialAuth(
                    account?.idToken,
                    PrefManager.fcmToken,
                    account?.email ?: ""
                )
            } catch (e: ApiException) {
                binding.dayBadge.hide()
            }
        } else {
            binding.dayBadge.hide()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        FirebaseAuth.getInstance()

        // Bind the layout's views by hand; the id of the first missing view is reported
        val view = layoutInflater.inflate(R.layout.fragment_onboarding, container, false)
        // id always holds the id of the view about to be looked up. When a lookup returns null,
        // the nested checks fall through to the throw below, which names exactly that view.
        var id = R.id.button_01ea
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = R.id.relativeLayout
            val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
            if (relativeLayout != null) {
                id = R.id.headerImage
                val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imageView != null) {
                    id = R.id.formLayout_0591
                    val linearLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                    if (linearLayout != null) {
                        id = R.id.secondLinearLayout
                        val secondLinearLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                        if (secondLinearLayout != null) {
                            id = R.id.indicator
                            val indicator = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (indicator != null) {
                                id = R.id.secondIndicator
                                val secondIndicator = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                if (secondIndicator != null) {
                                    id = R.id.thirdIndicator
                                    val thirdIndicator = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                                    if (thirdIndicator != null) {
                                        id = R.id.progressBar_06d9
                                        val progressBar =
                                            ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, id)
                                        if (progressBar != null) {
                                            id = R.id.helpFooter
                                            val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                            if (textView != null) {
                                                id = R.id.secondTextView
                                                val secondTextView =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                if (secondTextView != null) {
                                                    id = R.id.thirdTextView
                                                    val thirdTextView =
                                                        ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                    if (thirdTextView != null) {
                                                        id = R.id.viewPager
                                                        val viewPager =
                                                            ViewBindings.findChildViewById<ViewPager2>(view, id)
                                                        if (viewPager != null) {
                                                            // The layout root must be a NestedScrollView, or
                                                            // this cast throws ClassCastException.
                                                            _binding = DetailMyLocationFilterBinding(
                                                                view as NestedScrollView,
                                                                button, relativeLayout, imageView, linearLayout,
                                                                secondLinearLayout, indicator, secondIndicator,
                                                                thirdIndicator, progressBar, textView,
                                                                secondTextView, thirdTextView, viewPager
                                                            )
                                                            return binding.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view goes; otherwise its thread would keep posting
        // slide animations against the old pager.
        slideTimer?.cancel()
        slideTimer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The Google client is signed out only when the fragment itself is destroyed, not on each
        // view teardown.
        googleSignInClient?.signOut()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setStatusBarColor(
            requireActivity(),
            R.color.white
        )

        // Observing with viewLifecycleOwner removes the observer with the view and adds it again
        // when the view is recreated.
        viewModel.getSocialAuthResult().observe(viewLifecycleOwner) { handleAuthState(this, it as DataState?) }

        // The back-press callback is tied to the view lifecycle too, so it stops intercepting Back
        // once the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            OnboardingBackPressCallback(this))

        binding.let { binding ->
            binding.headerLayout.setOnClickListener(this)
            binding.footerView.adapter = adapter
            binding.footerView.registerOnPageChangeCallback(pageChangeListener)
            binding.footerView.requestTransform()

            // Add items to the adapter
            adapter.setSlides(dummyNotices)

            // Create a Handler and a Runnable for sliding the page
            val handler = Handler(Looper.getMainLooper())
            val slideRunnable = Runnable { animateToNextSlide(this@OnboardingFragment) }

            // Any earlier timer is cancelled before a new one is made, so a rebuilt view never has
            // two timers sliding at once. The task runs at once (delay 0) and then every 3000 ms,
            // so with the 500 ms animation each slide rests for about 2.5 s.
            slideTimer?.cancel()
            slideTimer = Timer()
            slideTimer?.schedule(
                OnboardingTimerTask(
                    handler,
                    slideRunnable
                ), 0L, 3000L
            )

            binding.subtitleText.setOnClickListener(DelegatingClickListener(this, 1))
            binding.actionButton.setOnClickListener(SlideClickListener(this, 0))
            binding.captionText.setOnClickListener(OnboardingClickListener(this, 1))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only headerLayout is handled. Signing out first keeps the sign-in intent from
            // silently reusing the previous Google account. dayBadge stays visible until
            // onActivityResult hides it. googleSignInClient was set in onCreateView.
            binding.headerLayout.id -> {
                googleSignInClient?.signOut()
                binding.dayBadge.show()
                startActivityForResult(googleSignInClient!!.signInIntent, RC_SIGN_IN)
            }
        }
    }

    private class OnboardingTimerTask(
        private val handler: Handler,
        private val runnable: Runnable
    ) : TimerTask() {
        /**
         * Timer calls run() on its background thread, where views must not be touched, so it only
         * posts the runnable to the main-thread handler.
         */
        override fun run() {
            handler.post(runnable)

        }
    }

    private inner class PageChangeListener :
        ViewPager2.OnPageChangeCallback() {
        /**
         * Exactly one of the three image views gets next_circle_rounded and the other two get
         * back_circle_rounded. Page 0 marks prevButton, page 1 marks nextButton and page 2 marks
         * weekHeader. Any other position leaves the images unchanged.
         */
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    binding.prevButton.setImageResource(R.drawable.next_circle_rounded)
                    binding.nextButton.setImageResource(R.drawable.back_circle_rounded)
                    binding.weekHeader.setImageResource(R.drawable.back_circle_rounded)
                }

                1 -> {
                    binding.prevButton.setImageResource(R.drawable.back_circle_rounded)
                    binding.nextButton.setImageResource(R.drawable.next_circle_rounded)
                    binding.weekHeader.setImageResource(R.drawable.back_circle_rounded)
                }

                2 -> {
                    binding.prevButton.setImageResource(R.drawable.back_circle_rounded)
                    binding.nextButton.setImageResource(R.drawable.back_circle_rounded)
                    binding.weekHeader.setImageResource(R.drawable.next_circle_rounded)
                }
            }
        }
    }
}

/*
 * Lets the user pick a region and a currency from two dropdowns, stores both in PrefManager,
 * pushes them into the shared HomeViewModel and then leaves the screen. onCreateView looks up
 * every child view and wraps them in a FormBinding2. onViewCreated fills both dropdowns from the
 * stored preferences and registers the click, back and item listeners. onClick reads the two text
 * fields, maps them to Region and Currency values, saves and publishes them, and then calls
 * navigateOnward. That method uses navArgs.isFromHome to choose between popping the navigation
 * stack and starting a new activity.
 */
package com.cyrara.app.view.home.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.getRegionName
import com.cyrara.app.utils.getSelectedCurrency
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.onboarding.OnboardingActivity
import com.segment.analytics.Properties
import app.ui.binding.FormBinding2
import app.util.AppHelpers
import app.viewmodels.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegionCurrencyFragment :
	BaseFragment(),
	View.OnClickListener {
	/**
	 * Non-null only between onCreateView and onDestroyView; every binding!! in this class depends
	 * on being called inside that window.
	 */
	private var binding: FormBinding2? = null
	private var regionAdapter: ArrayAdapter<String>? = null
	/**
	 * Replaced on every setCurrencyAdapter call, so the filter reset in setCurrencyText acts on
	 * the latest list.
	 */
	private var currencyAdapter: ArrayAdapter<String>? = null
	private val viewModel by sharedViewModel<HomeViewModel>()
	private val navArgs: RegionCurrencyFragmentArgs by navArgs()

	/**
	 * Position 0 gives the BD list with BDT, 1 gives PK with PKR and 2 gives US with USD; any
	 * other position, such as -1, falls back to BD with BDT.
	 */
	fun onCurrencySelected(position: Int) {
		when (position) {
			0 -> {
				setCurrencyAdapter(Currency.getCurrenciesForRegion("BD"))
				setCurrencyText(Currency.BDT)
			}

			1 -> {
				setCurrencyAdapter(Currency.getCurrenciesForRegion("PK"))
				setCurrencyText(Currency.PKR)
			}

			2 -> {
				setCurrencyAdapter(Currency.getCurrenciesForRegion("US"))
				setCurrencyText(Currency.USD)
			}

			else -> {
				setCurrencyAdapter(Currency.getCurrenciesForRegion("BD"))
				setCurrencyText(Currency.BDT)
			}
		}
	}

	private fun setCurrencyText(currency: Currency) {
		// A null or empty currency string leaves the field blank instead of failing.
		binding!!.inputOne.text = if (currency.getCurrencyString().isNullOrEmpty()) {
			Editable.Factory.getInstance().newEditable("")
		} else {
			Editable.Factory.getInstance().newEditable(
				currency.getCurrencyString(),
			)
		}
		// Filtering with null resets the adapter to its full list, so the dropdown is not narrowed
		// to entries matching the text just set.
		currencyAdapter?.filter?.filter(null)
	}

	private fun setCurrencyAdapter(currencies: ArrayList<String>) {
		// A new adapter is built on each call and replaces the field's previous one.
		currencyAdapter = ArrayAdapter(requireContext(), R.layout.list_text_layout, currencies)
		binding!!.inputOne.setAdapter(currencyAdapter)
	}

	private fun navigateOnward() {
		// When opened from home, the screen pops back and does nothing if no NavController is
		// found.
		if (navArgs.isFromHome) {
			val navController = AppHelpers.findNavControllerOrNull(this)
			navController?.let {
				ViewUtils.navigateBack(navController, requireActivity())
			}
		} else {
			// A stored count of 4 or more opens HomeActivity, while 3 or less opens
			// OnboardingActivity; either way the current activity finishes, so Back cannot return
			// here.
			if (PrefManager.installCount >= 4) {
				val intent1 = Intent(requireContext(), HomeActivity::class.java)
				startActivity(intent1)
				requireActivity().finish()
			} else {
				val onboardingIntent = Intent(requireContext(), OnboardingActivity::class.java)
				startActivity(onboardingIntent)
				requireActivity().finish()
			}
		}

	}

	override fun onClick(v: View?) {
		// Only the action button is handled; other views are ignored.
		if (v?.id == binding!!.actionView.id) {
			val region = binding!!.inputTwo.text.toString()
			// Either the short code or the matching display entry from Region.regionList is
			// accepted. US maps to GLOBAL, so "US" saves Region.GLOBAL, and unrecognised text
			// saves Region.BD.
			val regionCode = when (region) {
				"BD",
				Region.regionList[0],
				-> {
					Region.BD
				}

				"PK",
				Region.regionList[1],
				-> {
					Region.PK
				}

				"US",
				Region.regionList[2],
				-> {
					Region.GLOBAL
				}

				else -> Region.BD
			}
			PrefManager.saveRegion(regionCode)
			val currency = binding!!.inputOne.text.toString()
			// The first two list entries and USD are recognised; any other text is saved as BDT.
			val currencyCode = when (currency) {
				Currency.currencyList[0] -> {
					Currency.BDT
				}

				Currency.USD.getCurrencyString() -> {
					Currency.USD
				}

				Currency.currencyList[1] -> {
					Currency.PKR
				}

				else -> Currency.BDT
			}
			PrefManager.saveCurrency(currencyCode)
			// Region and currency are posted, so observers receive them asynchronously, while
			// homeFeatureAds is cleared at once with a direct set.
			viewModel.regions.postValue(
				PrefManager.region,
			)
			viewModel.currencies.postValue(getSelectedCurrency())
			viewModel.homeFeatureAds.value = null
			AnalyticsTracker.trackRegionApplied(Properties())
			// If the host is not a HomeActivity, the cast throws and this step is skipped.
			try {
				(requireActivity() as HomeActivity).setUnselectedOffer()
			} catch (_: Exception) {
			}

			navigateOnward()

		}
	}


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val view = inflater.inflate(R.layout.region_selection_view, container, false)
		// Every child view is required; the id of the first one not found is reported.
		var missingId = R.id.actionView
		// Each missing view exits run with null, and the elvis operator then throws
		// NullPointerException.
		val newBinding = run {
			val button = ViewBindings.findChildViewById<Button>(view, R.id.actionView) ?: return@run null
			missingId = R.id.layoutOne
			val layoutOne = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutOne) ?: return@run null
			missingId = R.id.layoutTwo
			val layoutTwo = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutTwo) ?: return@run null
			missingId = R.id.layoutThree
			val layoutThree = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layoutThree) ?: return@run null
			missingId = R.id.selectorOne
			val selectorOne = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.selectorOne) ?: return@run null
			missingId = R.id.selectorTwo
			val selectorTwo = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.selectorTwo) ?: return@run null
			missingId = R.id.textLayoutOne
			val textLayoutOne = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.textLayoutOne) ?: return@run null
			missingId = R.id.textLayoutTwo
			val textLayoutTwo = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.textLayoutTwo) ?: return@run null
			missingId = R.id.textOne
			val textOne = ViewBindings.findChildViewById<TextView>(view, R.id.textOne) ?: return@run null
			missingId = R.id.textTwo
			val textTwo = ViewBindings.findChildViewById<TextView>(view, R.id.textTwo) ?: return@run null
			missingId = R.id.textThree
			val textThree = ViewBindings.findChildViewById<TextView>(view, R.id.textThree) ?: return@run null
			FormBinding2(
				view as ConstraintLayout,
				button,
				layoutOne,
				layoutTwo,
				layoutThree,
				selectorOne,
				selectorTwo,
				textLayoutOne,
				textLayoutTwo,
				textOne,
				textTwo,
				textThree,
			)
		} ?: throw NullPointerException(
			"Missing required view with ID: " + view.resources.getResourceName(missingId),
		)
		binding = newBinding
		ViewUtils.applyWindowInsets(newBinding.constraintRoot, requireActivity())
		return binding!!.constraintRoot
	}

	override fun onResume() {
		super.onResume()
		// The same cast guard applies: a host other than HomeActivity keeps its bottom navigation.
		try {
			(requireActivity() as HomeActivity).hideBottomNav()
		} catch (_: Exception) {
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding!!.let { binding ->
			binding.actionView.setOnClickListener(this)
			// From home, labelTwo and titleView are hidden; otherwise they are shown.
			if (navArgs.isFromHome) {
				ViewUtils.setViewsVisibility(listOf(binding.labelTwo, binding.titleView), View.GONE)
			} else {
				ViewUtils.setViewsVisibility(
					listOf(binding.labelTwo, binding.titleView),
					View.VISIBLE,
				)
			}
			regionAdapter = ArrayAdapter(
				requireContext(), R.layout.list_text_layout, Region.regionList,
			)
			binding.inputTwo.setAdapter(regionAdapter)
			// The currency list comes from the stored region name rather than from the region
			// shown in the field.
			val currentCurrency = getRegionName()
			setCurrencyAdapter(Currency.getCurrenciesForRegion(currentCurrency))
			val preRegion = PrefManager.region
			// GLOBAL is shown as the third entry.
			val preRegionText = when (preRegion) {
				Region.BD -> {
					Region.regionList[0]
				}

				Region.PK -> {
					Region.regionList[1]
				}

				else -> Region.regionList[2]
			}
			binding.inputTwo.text = if (preRegionText.isEmpty()) {
				Editable.Factory.getInstance().newEditable("")
			} else {
				Editable.Factory.getInstance().newEditable(
					preRegionText,
				)
			}
			// This resets the region filter for the same reason as in setCurrencyText.
			regionAdapter?.filter?.filter(null)
			// Runs after setCurrencyAdapter, so the reset filter acts on the adapter just
			// installed.
			setCurrencyText(getSelectedCurrency())

			// The callback is bound to viewLifecycleOwner, so it is removed when the view is
			// destroyed.
			requireActivity().onBackPressedDispatcher.addCallback(
				viewLifecycleOwner,
				RegionBackCallback(this@RegionCurrencyFragment),
			)
			binding.inputTwo.onItemClickListener = RegionItemClickListener(
				this@RegionCurrencyFragment,
			)
			AnalyticsTracker.trackRegionSelectorOpened(Properties())
		}
	}

	/**
	 * Gives callers outside the class access to navigateOnward, which is private.
	 */
	fun navigateBackToStart(){
		navigateOnward()
	}

}

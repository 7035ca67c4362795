/*
 * Dialog that shows region radio options with the stored region preselected. A check change saves
 * the region, adjusts the stored currency, posts both to the shared HomeViewModel and closes the
 * dialog through navigation. The button only closes the dialog and saves nothing.
 */
package com.cyrara.app.view.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.RadioOptionsBinding
import app.util.AppHelpers
import app.viewmodels.HomeViewModel
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.getSelectedCurrency
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegionFragment : DialogFragment(), View.OnClickListener {

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var binding: RadioOptionsBinding? = null
	private val viewModel by sharedViewModel<HomeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RadioOptionsBinding.inflate(inflater, container)
        return binding!!.root
    }

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding!!.let { binding ->
			binding.button.setOnClickListener(this)
			val region = PrefManager.region
			// Any other stored region leaves all options unchecked.
			when (region) {
				Region.GLOBAL -> {
					binding.secondOption.isChecked = true
				}

				Region.BD -> {
					binding.firstOption.isChecked = true
				}

				Region.PK -> {
					binding.thirdOption.isChecked = true
				}

				else -> {}
			}
			// The listener is attached after the preselection above, so restoring the stored
			// choice does not save or close anything.
			binding.optionGroup.setOnCheckedChangeListener(
				RegionCheckListener(
					this@RegionFragment,
				),
			)
		}
	}

	/**
	 * GLOBAL always forces USD, while BD and PK keep USD if it is already selected. For example,
	 * stored PKR plus BD saves BDT, and stored USD plus PK stays USD. An unknown id changes
	 * nothing but still posts and closes.
	 */
	fun onRegionOptionSelected(id: Int) {
		when (id) {
			R.id.name_radio2 -> {
				PrefManager.saveRegion(Region.GLOBAL)
				val currentCurrency = getSelectedCurrency()
				if (currentCurrency != Currency.USD) {
					PrefManager.saveCurrency(Currency.USD)
					viewModel.currencies.postValue(Currency.USD)
				}
			}

			R.id.name_radio -> {
				PrefManager.saveRegion(Region.BD)
				val currentCurrency = getSelectedCurrency()
				if (currentCurrency != Currency.BDT) {
					if (getSelectedCurrency() != Currency.USD) {
						PrefManager.saveCurrency(Currency.BDT)
						viewModel.currencies.postValue(Currency.BDT)
					}

				}
			}

			R.id.name_radio3 -> {
				PrefManager.saveRegion(Region.PK)
				val currentCurrency = getSelectedCurrency()
				if (currentCurrency != Currency.PKR) {
					if (getSelectedCurrency() != Currency.USD) {
						PrefManager.saveCurrency(Currency.PKR)
						viewModel.currencies.postValue(Currency.PKR)
					}

				}
			}
		}
		// The region is posted for every id, even when the currency was left as it was.
		viewModel.regions.postValue(
			PrefManager.region,
		)
		// If no NavController is found, the dialog stays open.
		AppHelpers.findNavControllerOrNull(this)?.let {
			ViewUtils.navigateBack(it, requireActivity())
		}
	}

	override fun onResume() {
		super.onResume()
	}


    override fun onClick(v: View?) {
        // The button closes the dialog without touching the stored preferences.
        if (v != null && v.id == binding!!.button.id) {
            val navController = findNavController()
            ViewUtils.navigateBack(
                navController,
                requireActivity(),
            )
        }
    }
}

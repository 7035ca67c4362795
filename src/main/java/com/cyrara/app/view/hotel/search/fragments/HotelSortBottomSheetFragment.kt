/*
 * Shows a sort sheet over the hotel search with two choices, popularity and price low to high,
 * plus a close button. It shares HotelSearchViewModel with the host and reads its sortOrder on
 * each resume to highlight the matching row. On a pick it writes the new order, resets pagination
 * and dismisses itself. onCreateView must succeed first, because every later method dereferences
 * binding with !!.
 */
package com.cyrara.app.view.hotel.search.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.ItemSummaryBinding
import app.ui.binding.NavigationDrawerBinding
import com.cyrara.app.R
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import app.hotel.args.HotelSearchViewModel

class HotelSortBottomSheetFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * sharedStateViewModel scopes the view model to the host activity, so the sort order written
     * here lives in the instance the host screens use.
     */
    private val viewModel by sharedStateViewModel<HotelSearchViewModel>()
    /**
     * Set once in onCreateView. titleText holds the popularity row and subtitleText the price row,
     * as the labels set in onViewCreated show.
     */
    private var binding: NavigationDrawerBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_hotel_sort, container, false)
        // Child views are looked up one by one; the first missing one is reported by its resource name
        var missingId = R.id.rl_sort
        val sortLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rl_sort) as RelativeLayout?
        if (sortLayout != null) {
            missingId = R.id.item_popular
            val popularView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.item_popular)
            if (popularView != null) {
                val itemPopular = ItemSummaryBinding.bind(popularView)
                missingId = R.id.item_price
                val priceView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.item_price)
                if (priceView != null) {
                    val itemPrice = ItemSummaryBinding.bind(priceView)
                    missingId = R.id.body_view
                    val bodyView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.body_view) as AppCompatImageButton?
                    if (bodyView != null) {
                        missingId = R.id.view_divider
                        val dividerView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.view_divider)
                        if (dividerView != null) {
                            binding = NavigationDrawerBinding(
                                view as CoordinatorLayout,
                                sortLayout,
                                itemPopular,
                                itemPrice,
                                bodyView,
                                dividerView,
                                2
                            )
                            return binding!!.asCoordinatorLayout()
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names the view that was
        // searched for last.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Only the two known sort values update the rows; any other value leaves both rows as the
        // layout drew them.
        when(viewModel.sortOrder){
            "POPULARITY" -> {
                selectPopularity()
            }
            "PRICE" -> {
                selectPrice()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both rows and the close button share this fragment as their click handler, so onClick
        // tells them apart by view id.
        binding!!.apply {
            (titleText as ItemSummaryBinding).root.setOnClickListener(this@HotelSortBottomSheetFragment)
            (subtitleText as ItemSummaryBinding).root.setOnClickListener(this@HotelSortBottomSheetFragment)
            bodyView.setOnClickListener(this@HotelSortBottomSheetFragment)

            (subtitleText as ItemSummaryBinding).titleText.text = getString(R.string.txt_price_low_high)
            (titleText as ItemSummaryBinding).titleText.text = getString(R.string.txt_popular)
        }
    }

    override fun onClick(v: View?) {
        binding!!.apply {
            // A null view, or an id that matches none of the three, leaves the sheet open and
            // changes nothing.
            when(v?.id){
                (titleText as ItemSummaryBinding).root.id -> {
                    selectPopularity()
                    viewModel.sortOrder = "POPULARITY"
                    // Each pick resets pagination after storing the order, even when the chosen
                    // order equals the current one.
                    viewModel.resetPagination()
                    dismiss()
                }
                (subtitleText as ItemSummaryBinding).root.id -> {
                    selectPrice()
                    viewModel.sortOrder = "PRICE"
                    viewModel.resetPagination()
                    dismiss()
                }
                // The close button dismisses the sheet without touching the sort order or
                // pagination.
                bodyView.id -> dismiss()
            }
        }
    }

    /**
     * Marks price as selected: its icon shows and its label turns accent-coloured, while the
     * popularity row loses both.
     */
    private fun selectPrice(){
        binding!!.apply {
            (subtitleText as ItemSummaryBinding).iconView.visibility = View.VISIBLE
            ViewUtils.setTextColorRes((subtitleText as ItemSummaryBinding).titleText, R.color.colorAccent)
            (titleText as ItemSummaryBinding).iconView.visibility = View.GONE
            ViewUtils.setTextColorRes((titleText as ItemSummaryBinding).titleText, R.color.black_80)
        }
    }

    /**
     * Mirrors selectPrice with the rows swapped. onResume and onClick both call these methods, so
     * the highlight follows sortOrder.
     */
    private fun selectPopularity(){
        binding!!.apply {
            (titleText as ItemSummaryBinding).iconView.visibility = View.VISIBLE
            ViewUtils.setTextColorRes((titleText as ItemSummaryBinding).titleText, R.color.colorAccent)
            (subtitleText as ItemSummaryBinding).iconView.visibility = View.GONE
            ViewUtils.setTextColorRes((subtitleText as ItemSummaryBinding).titleText, R.color.black_80)
        }
    }
}

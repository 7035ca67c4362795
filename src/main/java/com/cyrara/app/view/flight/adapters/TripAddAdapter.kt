/*
 * Shows the trip add-on products a user can pick, each with its description, its price and a
 * selected or unselected look. setProducts and setProductsWithSelection load the list together
 * with the allSelected flag. selectAll and deselectAll set that flag and every product's
 * isSelected together, and each bind reads both. A tap on the row reaches the AddProductsListener
 * through FareTypeClickListener, while the third text view gets its own ItemClickListener.
 */
package com.cyrara.app.view.flight.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.addon.TripAddProductsDetails
import com.cyrara.app.utils.PriceFormatter
import app.ui.binding.ShapeImageRowBinding
import java.util.ArrayList

class TripAddAdapter(
    private val listener: AddProductsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val products = ArrayList<TripAddProductsDetails>()
    /**
     * When true, rows show two prices instead of one. Only the two loaders, selectAll and
     * deselectAll change it.
     */
    private var allSelected = false

    @SuppressLint("NotifyDataSetChanged")
    fun setProducts(newProducts: ArrayList<TripAddProductsDetails>, selectAll: Boolean) {
        allSelected = selectAll
        products.clear()
        products.addAll(newProducts)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setProductsWithSelection(
        newProducts: ArrayList<TripAddProductsDetails>,
        selectAll: Boolean
    ) {
        allSelected = selectAll
        products.clear()
        products.addAll(newProducts)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        allSelected = true
        // isSelected is set on the product objects themselves, which addAll stored by reference,
        // so the caller's instances change too. The loop runs over a toList copy.
        products.toList().forEach { it.isSelected = true }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deselectAll() {
        allSelected = false
        products.toList().forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ShapeImageRowBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TripAddAdapter.ProductViewHolder).bind(products[position], listener)
    }

    override fun getItemCount(): Int = products.size

    inner class ProductViewHolder(
        private val binding: ShapeImageRowBinding
    ) : RecyclerView.ViewHolder(binding.rootView) {

        @SuppressLint("SetTextI18n")
        fun bind(details: TripAddProductsDetails, listener: AddProductsListener) {
            binding.fifthText.text = details.name
            binding.firstText.text = details.shortDescription
            val price: Float
            val secondaryPrice: Float
            // GROUP products are priced once, and others are multiplied by details.quantity, which
            // must be non-null. For example, price 20 with quantity 3 gives 60.0 before
            // formatting, and bundledPrice is scaled the same way.
            if (details.pricingType.equals("GROUP", ignoreCase = true)) {
                price = details.price!!.toFloat()
                secondaryPrice = details.bundledPrice!!.toFloat()
            } else {
                price = details.price!!.toFloat() * details.quantity!!
                secondaryPrice = details.bundledPrice!!.toFloat() * details.quantity!!
            }

            // With allSelected on, fourthText shows the normal price and secondText the bundled
            // one, with the divider visible. Otherwise only secondText is shown, and it carries
            // the normal price.
            if (allSelected) {
                binding.divider.visibility = View.VISIBLE
                binding.fourthText.visibility = View.VISIBLE
                binding.fourthText.text =
                    PrefManager.getCurrency() + " " + PriceFormatter.formatWholeAmount(price)
                binding.secondText.text =
                    PrefManager.getCurrency() + " " + PriceFormatter.formatWholeAmount(secondaryPrice)
            } else {
                binding.divider.visibility = View.GONE
                binding.fourthText.visibility = View.GONE
                binding.secondText.text =
                    PrefManager.getCurrency() + " " + PriceFormatter.formatWholeAmount(price)
            }

            // Recycled rows keep their last look, so both branches set both the icon and the
            // background.
            if (details.isSelected) {
                Glide.with(binding.image).load(R.drawable.ic_addon_selected).centerCrop()
                    .placeholder(R.drawable.ic_addon_selected_placeholder).into(binding.image)
                binding.container.setBackgroundResource(R.drawable.selected_tab_shape)

            } else {
                Glide.with(binding.image).load(R.drawable.ic_addon_unselect).centerCrop()
                    .placeholder(R.drawable.ic_addon_unselect_placeholder).into(binding.image)
                binding.container.setBackgroundResource(R.drawable.round_16)
            }

            // Fresh listeners are made on every bind, so each holds the product currently bound.
            // The root click reports that product only while the row has a position.
            binding.rootView.setOnClickListener(
                FareTypeClickListener(this, listener, details, 0)
            )

            binding.thirdText.setOnClickListener(
                ItemClickListener(this, listener, details, 1)
            )
        }
    }
}

/*
 * Shows a summary row for each chosen trip add-on. Each row is labelled with the passenger count
 * and priced either once or per passenger. updateItems is the only place where the list or the
 * display settings change. It stores the count, the price choice and the currency, replaces the
 * list and redraws. Every bind then reads those adapter fields.
 */
package com.cyrara.app.view.flight.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.addon.TripAddProductsDetails
import com.cyrara.app.utils.PriceFormatter
import app.ui.binding.ItemTripAddSummaryBinding
import java.util.ArrayList

@Suppress("NAME_SHADOWING")
class AddOnTripAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tripAddProductList = ArrayList<TripAddProductsDetails>()
    private var passengerCount = 1
    private var useSecondaryPrice = false
    /**
     * Read once when the adapter is built. Rows show this stored value only until updateItems
     * overwrites it.
     */
    private var currencyCode = PrefManager.getCurrency()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(
        products: ArrayList<TripAddProductsDetails>,
        passengerCount: Int,
        useSecondaryPrice: Boolean,
        currencyCode: String
    ) {
        // The settings are stored before notifyDataSetChanged, so the rebinding it triggers reads
        // the new count, price choice and currency.
        this.passengerCount = passengerCount
        this.useSecondaryPrice = useSecondaryPrice
        this.currencyCode = currencyCode
        tripAddProductList.clear()
        tripAddProductList.addAll(products)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SummaryViewHolder(
            ItemTripAddSummaryBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as AddOnTripAdapter.SummaryViewHolder
        return holder.bind(tripAddProductList[position])
    }

    override fun getItemCount(): Int = tripAddProductList.size

    inner class SummaryViewHolder(private val binding: ItemTripAddSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(product: TripAddProductsDetails) {
            binding.titleText.text = product.name + " (" + passengerCount + ")"
            binding.currencyText.text = currencyCode

            // GROUP products cost one price for the whole party, and any other pricing type is
            // multiplied by the count. With price 50 and passengerCount 3, a GROUP row shows the
            // formatted 50.0 and any other row shows 150.0. useSecondaryPrice swaps in
            // bundledPrice, which, like price, must be non-null here.
            val price = if (product.pricingType.equals("GROUP", ignoreCase = true)) {
                if (useSecondaryPrice) product.bundledPrice!!.toFloat() else product.price!!.toFloat()
            } else {
                if (useSecondaryPrice) product.bundledPrice!!.toFloat() * passengerCount
                else product.price!!.toFloat() * passengerCount
            }

            binding.priceText.text = PriceFormatter.formatWholeAmount(price)
        }
    }
}

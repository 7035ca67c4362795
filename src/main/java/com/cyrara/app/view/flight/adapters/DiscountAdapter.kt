/*
 * Lists discounts as radio rows and keeps one selected, hiding rows that do not apply to the
 * current payment option and card check result. updateData replaces the list and all state
 * together, then rebinds every row. A tap on the radio is forwarded to the row. The row's handler
 * in ItemClickListener reports the discount to the listener, stores it as selectedDiscount and
 * rebinds all rows. Rows are matched to the selection by id.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OptionBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import com.cyrara.app.utils.getDealLabel
import com.cyrara.app.utils.isDiscountApplicable

class DiscountAdapter(
    private val listener: DiscountListener,
    val itemLimit: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by updateData and by row clicks; compared by id during bind.
     */
    var selectedDiscount: Discount? = null
    /**
     * Read by each view holder during bind; only updateData changes it.
     */
    var paymentOption: PaymentOption? = null
        private set
    private var binResult: BinValidationResult? = null
    val discounts: MutableList<Discount> = mutableListOf()

    fun updateData(
        discounts: ArrayList<Discount>,
        selectedDiscount: Discount?,
        paymentOption: PaymentOption?,
        binResult: BinValidationResult?
    ) {
        this.discounts.clear()
        this.discounts.addAll(discounts)
        this.selectedDiscount = selectedDiscount
        this.binResult = binResult
        this.paymentOption = paymentOption
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OptionBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.option, parent, false))
        return DiscountViewHolder(binding, this, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DiscountViewHolder
        val item = this.discounts[position]
        viewHolder.bind(item, this.selectedDiscount, binResult)
    }

    override fun getItemCount(): Int = this.discounts.size

    class DiscountViewHolder(
        private val binding: OptionBinding,
        private val adapter: DiscountAdapter,
        listener: DiscountListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Radio and row clicks take the same path, because the radio's listener performs a
            // click on the row.
            binding.optionRadio.setOnClickListener(OnboardingClickListener(this, 0))
            binding.root.setOnClickListener(ItemClickListener(this, adapter, listener, 0))
            binding.optionSub.setOnClickListener(EmptyClickListener())
        }

        fun bind(discount: Discount, selectedDiscount: Discount?, binResult: BinValidationResult?) {
            val binding = this.binding
            // Discounts that do not apply to the current payment are collapsed
            if (!discount.isDiscountApplicable(adapter.paymentOption, binResult)) {
                // Shrinks the row to zero size instead of removing it, so positions still line up
                // with the discounts list.
                binding.root.layoutParams.height = 0
                binding.root.layoutParams.width = 0
                return
            }

            // The size is restored here because a holder collapsed for one discount may be reused
            // for an applicable one.
            val topDivider = binding.root.layoutParams
            topDivider.height = ViewGroup.LayoutParams.WRAP_CONTENT
            topDivider.width = ViewGroup.LayoutParams.MATCH_PARENT

            binding.optionText.text = discount.discountDescription
            binding.optionRadio.text = getDealLabel(discount)

            // Only the row whose id equals the selected discount's id is checked; every other row
            // gets the unselected background.
            if (discount.id == selectedDiscount?.id) {
                // An aggregate of false or null picks the deep blue background; only true picks
                // black.
                if (discount.aggregate != true) {
                    binding.root.background = ContextCompat.getDrawable(binding.root.context, R.drawable.deep_blue_selector)
                } else {
                    binding.root.background = ContextCompat.getDrawable(binding.root.context, R.drawable.black_selector)
                }
                binding.optionRadio.isChecked = true
            } else {
                binding.root.background = ContextCompat.getDrawable(binding.root.context, R.drawable.black_unselector)
                binding.optionRadio.isChecked = false
            }
        }

        companion object {
            const val ITEM_TYPE = 0

            fun performRowClick(holder: DiscountViewHolder) {
                // Fires the row's own click listener, so a radio tap runs the same selection code
                // as a row tap.
                holder.binding.root.performClick()
            }
        }
    }
}

/*
 * Shows accepted payment types as icons, choosing each icon by the type's numeric id. Rows whose
 * id has no icon are collapsed to zero size rather than removed, so they still count in
 * getItemCount. Because holders are recycled, bind resets the root to WRAP_CONTENT first; without
 * that, a holder collapsed for an unknown id would stay invisible when reused for a known one.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ToolbarBinding2
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.hotel.detail.PaymentType

class PaymentTypeAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val paymentTypes: ArrayList<PaymentType> = ArrayList()

    /**
     * Copies items into the adapter's own list and redraws all rows; the caller's list is not
     * kept.
     */
    fun setPaymentTypes(items: List<PaymentType>) {
        paymentTypes.clear()
        paymentTypes.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PaymentTypeViewHolder(
            ToolbarBinding2.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_payment_type_list,
                    parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaymentTypeViewHolder).bind(paymentTypes[position])
    }

    override fun getItemCount(): Int {
        return paymentTypes.size
    }

    class PaymentTypeViewHolder(private val binding: ToolbarBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        private fun setImage(resId: Int) {
            binding.item_payment_type_img.setImageResource(resId)
        }

        fun bind(paymentType: PaymentType) {
            // Must come before the id check so the else branch is the only thing that can leave a
            // row at zero size.
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Ids 10 and 2 share one icon, as do 20 and 1; every other listed id has its own
            // drawable.
            when (paymentType.id) {
                3 -> {
                    setImage(R.drawable.ic_payment_type_10)
                }

                7 -> {
                    setImage(R.drawable.ic_payment_type_8)
                }

                10, 2 -> {
                    setImage(R.drawable.ic_payment_type_9)
                }

                18 -> {
                    setImage(R.drawable.ic_payment_type_7)
                }

                19 -> {
                    setImage(R.drawable.ic_payment_type_6)
                }

                20, 1 -> {
                    setImage(R.drawable.ic_payment_type_11)
                }

                21 -> {
                    setImage(R.drawable.ic_payment_type_5)
                }

                22 -> {
                    setImage(R.drawable.ic_payment_type_3)
                }

                24 -> {
                    setImage(R.drawable.ic_payment_type_4)
                }

                25 -> {
                    setImage(R.drawable.ic_payment_type_2)
                }

                26 -> {
                    setImage(R.drawable.ic_payment_type_1)
                }

                // Unknown payment types are hidden
                else -> {
                    // Zero height and width keep the row in the list but make it take no space.
                    binding.root.layoutParams.height = 0
                    binding.root.layoutParams.width = 0
                }
            }


        }

    }
}

/*
 * Lists EMI tenures sorted by month count, each row labelled with its months and interest. Rows
 * work like the options list: the tenure whose id matches the selection is highlighted, and a
 * click passes the tenure at the holder's current position to the listener.
 */
package emi.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBinding
import com.cyrara.app.R
import com.cyrara.app.utils.selectCardView
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure
import java.util.Comparator

class EmiTenureAdapter(
    private val clickListener: TenureOptionClickListener
): RecyclerView.Adapter<EmiTenureAdapter.TenureViewHolder>() {
    private var selectedTenure: EmiTenure ?= null
    val tenures = arrayListOf<EmiTenure>()

    fun updateTenures(tenureOptionResultList: ArrayList<EmiTenure>, selectedTenure: EmiTenure?) {
        // Sorts the caller's list in place, so the caller sees the new order as well; lists of 0
        // or 1 items skip sorting. For example, 12, 3, 6 becomes 3, 6, 12.
        if(tenureOptionResultList.size > 1)
            tenureOptionResultList.sortWith(TenureComparator())

        this.selectedTenure = selectedTenure
        tenures.clear()
        tenures.addAll(tenureOptionResultList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TenureViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenureViewHolder {
        return TenureViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent), clickListener)
    }

    override fun getItemCount() = tenures.size

    inner class TenureViewHolder(private val binding: ListItemBinding, private val clickListener: TenureOptionClickListener): RecyclerView.ViewHolder(binding.root) {

        private val tenureText = itemView.findViewById<TextView>(R.id.tv_tenure)

        init {
            itemView.setOnClickListener {
                if(absoluteAdapterPosition != -1) {
                    // Positions of -1 are skipped, as in the options adapter, to avoid an
                    // out-of-range index.
                    val tenure = tenures[absoluteAdapterPosition]
                    clickListener.onTenureOptionClicked(tenure)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val tenure = tenures[position]

            // For example, months 6 and interestPercentage 12 give "6 months @ 12%".
            tenureText.text = "${tenure.months} months @ ${tenure.interestPercentage}%"

            // Both branches clear or set the background so recycled rows lose an old highlight.
            if (selectedTenure != null) {
                if(tenure.id == selectedTenure!!.id){
                    val view = binding.root
                    view.selectCardView(R.drawable.selected_card_bg)
                } else {
                    binding.root.background = null
                }
            } else {
                binding.root.background = null
            }
            
            // The last row paints indicator white, and every other row uses the divider colour.
            if(position == tenures.size - 1)
                binding.indicator.setBackgroundResource(R.color.white)
            else
                binding.indicator.setBackgroundResource(R.color.divider)
        }
    }

    class TenureComparator: Comparator<EmiTenure> {
        /**
         * sortWith is stable, so tenures with equal months keep their input order.
         */
        override fun compare(o1: EmiTenure, o2: EmiTenure): Int = compareValues(o1.months, o2.months)
    }
}

/*
 * Shows passengers as rows of two text fields and reports a tap on a row to the listener by its
 * position. submitList copies the given list into the adapter's own list and redraws every row, so
 * later changes to the caller's list do not appear until it is submitted again.
 */
package app.ui.passenger

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextPairBinding
import com.cyrara.app.data.models.responses.flight.PaxItem

class PaxAdapter(
    private val listener: PaxClickListener
) : RecyclerView.Adapter<PaxAdapter.PaxViewHolder>() {

    private val passengers = ArrayList<PaxItem>()

    fun submitList(list: ArrayList<PaxItem>) {
        passengers.clear()
        passengers.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaxViewHolder {
        val binding =
            TextPairBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PaxViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: PaxViewHolder, position: Int) {
        holder.bind(passengers[position])
    }

    override fun getItemCount(): Int = passengers.size

    class PaxViewHolder(
        private val binding: TextPairBinding,
        private val listener: PaxClickListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.container.setOnClickListener(this)
        }

        fun bind(item: PaxItem) {
            binding.secondText.text = item.fullName
            // The first text is cleared for other passengers because a recycled row may still show
            // the tag from an earlier item; a null ownAccount counts as not own.
            if (item.ownAccount == true) binding.firstText.text = "(me)" else binding.firstText.text =
                null
        }

        override fun onClick(v: View?) {
            // The position check ignores taps on a row that has no adapter position, such as one
            // being removed.
            if (v?.id == binding.container.id && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                listener.onPaxClick(bindingAdapterPosition)
            }
        }
    }
}

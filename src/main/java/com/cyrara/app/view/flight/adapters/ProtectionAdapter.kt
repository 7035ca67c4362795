/*
 * Shows protection features as cards, each with an icon, a headline, and the raw title as
 * subtitle. setItems takes two parallel lists, amounts and titles, matched by index, and then
 * redraws. bind picks the icon and headline from the title.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding
import com.cyrara.app.R
import drawables.DrawableLoader

class ProtectionAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val amounts: ArrayList<String> = ArrayList()
    private val titles: ArrayList<String> = ArrayList()

    /**
     * titles drives getItemCount while onBindViewHolder reads amounts at the same index, so
     * amounts must be at least as long as titles or binding throws IndexOutOfBoundsException; any
     * extra amounts are ignored.
     */
    fun setItems(amounts: ArrayList<String>, titles: ArrayList<String>) {
        this.amounts.clear()
        this.amounts.addAll(amounts)
        this.titles.clear()
        this.titles.addAll(titles)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ProtectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = amounts[position]
        val title = titles[position]
        (holder as ProtectionViewHolder).bind(item, title)
    }

    override fun getItemCount() = titles.size

    class ProtectionViewHolder(private val binding: ItemCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Titles match ignoring case, so "Guaranteed" or "TRACKING" select their cards. Any other
         * title, including an empty one, gets the no-proof icon and an empty headline. Every
         * branch sets both the image and the title, so a recycled card keeps nothing from before.
         */
        fun bind(item: String, title: String) {
            binding.subtitle.text = title
            if (title.equals("guaranteed", true)) {
                binding.image.setImageDrawable(
                    DrawableLoader.getDrawable(
                        itemView.context,
                        R.drawable.ic_flight_protected
                    )
                )
                // Only this case reads the amount, which is inserted as given: an amount of "500"
                // reads "Get 500 worth baggage protection".
                binding.title.text = "Get $item worth baggage protection"
            } else if (title.equals("tracking", true)) {
                binding.image.setImageDrawable(
                    DrawableLoader.getDrawable(
                        itemView.context,
                        R.drawable.ic_flight_travel_info
                    )
                )
                binding.title.text = itemView.resources.getString(R.string.live_flight_tracking)
            } else if (title.equals("no proof", true)) {
                binding.image.setImageDrawable(
                    DrawableLoader.getDrawable(
                        itemView.context,
                        R.drawable.ic_flight_travel_no_proof
                    )
                )
                binding.title.text = itemView.resources.getString(R.string.no_proof_of_purchase)
            } else {
                binding.image.setImageDrawable(
                    DrawableLoader.getDrawable(
                        itemView.context,
                        R.drawable.ic_flight_travel_no_proof
                    )
                )
                binding.title.text = ""
            }
        }
    }
}

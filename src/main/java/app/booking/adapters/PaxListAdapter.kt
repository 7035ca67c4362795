/*
 * Lists the guests of one hotel room, numbering them from 1 and showing an extra marker view on
 * the guest whose full name equals the primary id passed with the list. setPaxList stores that id
 * and replaces the guest list in one call, then redraws every row.
 */
package app.booking.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextQuadBinding
import com.cyrara.app.data.models.bodies.hotel.HotelPax

class PaxListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val paxList: ArrayList<HotelPax> = arrayListOf()

    /**
     * Compared in bind against each guest's getFullName() result. It is replaced on every
     * setPaxList call.
     */
    private var primaryPaxId: String = ""

    fun setPaxList(primaryPaxId: String, list: List<HotelPax>) {
        this.primaryPaxId = primaryPaxId
        paxList.clear()
        paxList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaxListViewHolder(
            TextQuadBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hotelPax = paxList[position]
        (holder as PaxListViewHolder).bind(hotelPax)
    }

    override fun getItemCount(): Int = paxList.size

    inner class PaxListViewHolder(
        private val binding: TextQuadBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(pax: HotelPax) {
            binding.secondText.text = "Guest ${absoluteAdapterPosition + 1}"
            binding.firstText.text = pax.name
            binding.thirdText.text = pax.surname
            // Both branches set visibility, so a recycled row does not keep a previous guest's
            // marker.
            if (primaryPaxId == pax.getFullName()) {
                binding.fourthText.visibility = View.VISIBLE
            } else {
                binding.fourthText.visibility = View.GONE
            }
        }
    }
}

/*
 * Shows bus stations as plain one-line rows and passes a tapped row's station to the listener,
 * together with the side flag from the last setStations call. Callers replace the whole list
 * through setStations. The click handler reads stations and isFrom when the tap happens, so a tap
 * reports the side of the list shown at that moment.
 */
package citypicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.models.responses.bus.BusStation

/** The bus stations matching the picker's text, one row each; a tap reports the station and the side. */
class StationAdapter(private val listener: StationSelectionListener) : RecyclerView.Adapter<StationAdapter.StationViewHolder>() {

    /**
     * The row click handler indexes into this list by adapter position, and setStations replaces
     * its contents in place.
     */
    val stations = arrayListOf<BusStation>()
    private var isFrom = true

    /**
     * Copies the given elements rather than keeping the caller's list, so later changes to that
     * list don't reach the rows. An empty list shows no rows, and notifyDataSetChanged redraws
     * every row because no per-item diff is computed.
     */
    fun setStations(stations: ArrayList<BusStation>, isFrom: Boolean) {
        this.stations.clear()
        this.stations.addAll(stations)
        this.isFrom = isFrom
        notifyDataSetChanged()
    }

    override fun getItemCount() = stations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StationViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
    )

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        holder.name.text = stations[position].stationName
    }

    /**
     * Inner, so the click handler can reach the adapter's stations and isFrom.
     */
    inner class StationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)

        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or before layout, and
                // this guard keeps the handler from indexing the list with -1.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) listener.onStationSelected(stations[absoluteAdapterPosition], isFrom)
            }
        }
    }
}

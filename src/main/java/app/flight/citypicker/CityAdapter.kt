/*
 * Shows a list of airports as rows of city and country, IATA code and name, and passes the tapped
 * airport to the callback given to the constructor. The view holder is an inner class, so binding
 * and clicks both read the adapter's current list by position.
 */
package app.flight.citypicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.flight.Airport

class CityAdapter(private val listener: AirportSelectionCallback) : RecyclerView.Adapter<CityAdapter.CityViewHolder>() {

    val airports = arrayListOf<Airport>()

    /**
     * Copies the entries into the adapter's own list, so later changes to the passed list only
     * show when this is called again; every row is then rebound.
     */
    fun setAirports(airports: ArrayList<Airport>) {
        this.airports.clear()
        this.airports.addAll(airports)
        notifyDataSetChanged()
    }

    override fun getItemCount() = airports.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        return CityViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.city_item, parent, false),
            listener
        )
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bind(position)
    }


    inner class CityViewHolder(
        view: View,
        private val listener: AirportSelectionCallback
    ) : RecyclerView.ViewHolder(view) {

        private val cityText = itemView.findViewById<TextView>(R.id.tvAirportCity)
        private val nameText = itemView.findViewById<TextView>(R.id.tvAirportName)
        private val codeText = itemView.findViewById<TextView>(R.id.tvAirportCode)

        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the row is not tied to an item during a layout
                // change; the check stops such a tap from indexing the list.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) listener.onAirportSelected(airports[absoluteAdapterPosition])
            }
        }

        fun bind(position: Int) {
            with(airports[position]) {
                // An airport with city Lima and country Peru shows "Lima, Peru".
                cityText.text = "$city, $country"
                codeText.text = iataCode
                nameText.text = name
            }
        }
    }
}

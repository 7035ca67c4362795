/*
 * Shows the legs of a multi-city trip, each with origin and destination city and airport and a
 * travel date, and routes taps on its areas to a PassengerCountListener. setItems copies the
 * caller's list into the adapter's own list and redraws every row, so later edits to the caller's
 * list show only after another setItems call. Each view holder looks up its views once and, in
 * init, wires each tappable area to a listener class given an integer, the holder itself and the
 * PassengerCountListener. The first leg's cross button is hidden.
 */
package com.cyrara.app.view.flight.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.data.models.local.MultiCityItem
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.utils.TripleTagClickListener

class MultiCityAdapter(
    private val multiCityItemClickListener: PassengerCountListener,
) : RecyclerView.Adapter<MultiCityAdapter.MultiCityViewHolder>() {

    /**
     * Owned by the adapter; bind reads it by position, and getItemCount reports its size, so the
     * two stay in step.
     */
    private val items = ArrayList<MultiCityItem>()

    fun setItems(multiCityItemList: ArrayList<MultiCityItem>) {
        items.clear()
        items.addAll(multiCityItemList)
        // No diffing is done, so every change redraws the whole list.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: MultiCityViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiCityViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.multicity_item, parent, false)
        return MultiCityViewHolder(view, multiCityItemClickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class MultiCityViewHolder(
        view: View,
        clickListener: PassengerCountListener
    ) : RecyclerView.ViewHolder(view) {

        private val div: View = itemView.findViewById(R.id.div)
        private val returnCrossButton: ImageButton = itemView.findViewById(R.id.btn_return_cross)
        private val fromLayout: LinearLayoutCompat = itemView.findViewById(R.id.layout_from)
        private val toLayout: LinearLayoutCompat = itemView.findViewById(R.id.layout_to)
        private val dateLayout: LinearLayoutCompat = itemView.findViewById(R.id.layout_date)
        private val dateView: TextView = itemView.findViewById(R.id.tvDate)
        private val dayView: TextView = itemView.findViewById(R.id.tvDay)
        private val fromCityView: TextView = itemView.findViewById(R.id.tv_from_city)
        private val fromAirportView: TextView = itemView.findViewById(R.id.tv_from_airport)
        private val toCityView: TextView = itemView.findViewById(R.id.tv_to_city)
        private val toAirportView: TextView = itemView.findViewById(R.id.tv_to_airport)

        /**
         * Listeners are attached once per holder rather than on each bind, so none of them
         * captures an item; each receives the holder itself instead.
         */
        init {
            returnCrossButton.setOnClickListener(MultiActionClickListener(0, this, clickListener))
            fromLayout.setOnClickListener(TripleTagClickListener(1, this, clickListener))
            toLayout.setOnClickListener(FlightItemClickListener2(0, this, clickListener))
            dateLayout.setOnClickListener(DayClickListener(0, this, clickListener))

        }

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val item = items[position]
            val fromCity = item.fromCity
            // A leg without a city yet shows a prompt and an empty airport line; otherwise the
            // airport line joins IATA code and name, as in "ABC, Central".
            if (fromCity == null) {
                fromCityView.text = "Select City"
                fromAirportView.text = ""
            } else {
                fromCityView.text = fromCity.city
                fromAirportView.text = ("${fromCity.iataCode}, ${fromCity.name}")
            }

            val toCity = item.toCity
            if (toCity == null) {
                toCityView.text = "Select City"
                toAirportView.text = ""
            } else {
                toCityView.text = toCity.city
                toAirportView.text = ("${toCity.iataCode}, ${toCity.name}")
            }
            // The same date value is shown twice, as a short date and as a day name, each through
            // its own DateFormats formatter.
            dateView.text = DateFormats.getShortDateFormat().format(items[position].date)
            dayView.text = DateFormats.getDayNameFormat().format(items[position].date)

            // Both branches set visibility, so a recycled holder that moves to position 0 never
            // keeps a visible cross button.
            if (position == ZERO_INDEX) {
                returnCrossButton.visibility = View.GONE
            } else {
                returnCrossButton.visibility = View.VISIBLE
                items.size
            }

        }

    }

    companion object {
        private const val ZERO_INDEX = 0
    }
}

/*
 * Lists the rooms of a hotel booking, each with a number and a nested list of cancellation
 * sentences. setRates replaces the rooms and the currency label together. bind sorts a room's
 * cancellation policies by their from timestamp and walks them in order. The first policy also
 * yields a free-cancellation line, the last yields a no-refund line, and the others yield fee
 * lines led by the stored currency.
 */
package app.booking.adapters

import app.ui.binding.RecyclerItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.hotel.detail.CancellationPolicy
import com.cyrara.app.data.models.responses.my_bookings.HotelRates
import com.cyrara.app.utils.formatWholeAmount
import com.cyrara.app.view.hotel.detail.adapter.StringListAdapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale

class RateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val roomList: ArrayList<HotelRates> = arrayListOf()

    /**
     * Starts from the saved preference and is replaced by each setRates call before the redraw.
     * bind reads it whenever it builds fee lines.
     */
    var currency = PrefManager.getCurrency()
        private set

    fun setRates(list: ArrayList<HotelRates>, currency: String) {
        roomList.clear()
        roomList.addAll(list)
        this.currency = currency
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RateViewHolder(
            RecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rate = roomList[position]
        (holder as RateViewHolder).bind(rate)
    }

    override fun getItemCount(): Int = roomList.size

    inner class RateViewHolder(
        private val binding: RecyclerItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(rate: HotelRates) {
            binding.subtitleText.text = "Room ${bindingAdapterPosition + 1}"
            // Cleared first, so a recycled holder whose room has no cancellation policies does not
            // keep the previous room's list.
            binding.listView.adapter = null
            rate.cancellationPolicy?.sortedWith(RateComparator())?.toCollection(arrayListOf())
                ?.let { list ->
                    val strings = arrayListOf<String>()
                    // With policies sorted as A, B, C: index 0 adds the free line before A plus
                    // A's fee line, index 1 adds B's fee line, and index 2 adds the no-refund line
                    // from C. With a single policy, index 0 adds both the free line and the
                    // no-refund line for the same date.
                    list.forEachIndexed { index, cancellationPolicy ->
                        if (index == 0) {
                            strings.add(
                                "Free Cancellation before 00.01 on ${cancellationPolicy.from?.toPolicyDate()}"
                            )
                            if (index == list.size - 1) {
                                strings.add(
                                    "No refund from 00.01 on ${cancellationPolicy.from?.toPolicyDate()}"
                                )
                            } else {
                                strings.add(
                                    "$currency ${cancellationPolicy.amount?.toFloat()?.formatWholeAmount()}" +
                                        " fee from 00.01 on ${cancellationPolicy.from?.toPolicyDate()}"
                                )
                            }
                        } else {
                            if (index == list.size - 1) {
                                strings.add(
                                    "No refund from 00.01 on ${cancellationPolicy.from?.toPolicyDate()}"
                                )
                            } else {
                                strings.add(
                                    "$currency ${cancellationPolicy.amount?.toFloat()?.formatWholeAmount()}" +
                                        " fee from 00.01 on ${cancellationPolicy.from?.toPolicyDate()}"
                                )
                            }
                        }
                    }
                    val adapter = StringListAdapter()
                    binding.listView.adapter = adapter
                    adapter.setItems(strings)
                }
        }

        private fun String.toPolicyDate(): String {
            // Parses a timestamp with a zone offset first, and the catch branch retries without
            // one. The output shows the weekday, two-digit day, short month and two-digit year.
            val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("EEEE, dd MMM \u2018yy", Locale.ENGLISH)
            return try {
                val date: Date? = inputFormat.parse(this)
                outputFormat.format(date!!)
            } catch (e: Exception) {
                // Fall back to timestamps without a zone offset
                val date: Date? = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(this)
                outputFormat.format(date!!)
            }
        }
    }

    class RateComparator : Comparator<CancellationPolicy> {
        override fun compare(o1: CancellationPolicy, o2: CancellationPolicy): Int {
            // compareValues puts a null from ahead of any value and compares the strings
            // lexically. That matches time order only while the timestamps share one format and
            // offset.
            return compareValues(o1.from, o2.from)
        }
    }
}

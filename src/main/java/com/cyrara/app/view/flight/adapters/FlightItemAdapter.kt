package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.FlightItemBinding
import helpers.FareCalculator
import com.cyrara.app.data.models.responses.flight.FlightsItem
import com.cyrara.app.utils.TaggedFragmentClickListener
import kotlinx.coroutines.N
import kotlinx.coroutines.launch

class FlightItemAdapter(private val listener: ActionListener) :
    RecyclerView.Adapter<FlightItemAdapter.FlightItemHolder>() {

    private lateinit var binding: FlightItemBinding
    private val localFlightItems = ArrayList<FlightsItem>()

    fun setItems(position: Int, flightItems: ArrayList<FlightsItem>) {
        localFlightItems.clear()
        localFlightItems.addAll(flightItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightItemHolder {
        binding = FlightItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FlightItemHolder(binding, listener)
    }

    override fun getItemCount(): Int = localFlightItems.size

    override fun onBindViewHolder(holder: FlightItemHolder, position: Int) {
        val item = localFlightItems[holder.absoluteAdapterPosition]
        holder.bindView(item)
    }

    class FlightItemHolder(
        private val binding: FlightItemBinding,
        action: ActionListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.tvNoOfDay.visibility = View.GONE
            binding.root.setOnClickListener(
                TaggedFragmentClickListener(
                    action, 2
                )
            )
        }

        fun bindView(item: FlightsItem) {
            binding.apply {
                tvOrigin.text = item.origin
                tvDestination.text = item.destination
                val coroutineScope = FareCalculator.createScope(N.a())

                coroutineScope.launch(block = bindViewStateBlock(item, binding))
                FareCalculator.createScope(N.a())
                    .launch(block = bindViewFlightBlock(item, binding))

                FareCalculator.createScope(N.a())
                    .launch(block = bindViewBindingBlock(item, binding))

                item.options?.let {
                    tvDuration.text = FareCalculator.formatOptions(it)
                }

                Glide.with(carrierLogo).load(item.platingCarrier?.logoUrl).into(carrierLogo)
            }
        }

        companion object {
            const val ITEM_TYPE = 0
        }
    }

}

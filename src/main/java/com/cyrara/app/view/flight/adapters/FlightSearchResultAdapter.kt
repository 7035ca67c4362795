/*
 * Shows flight search results in a RecyclerView. Each submitted list is sorted by price or by
 * total duration and handed to an AsyncListDiffer, which holds the list on screen.
 * postFlightResult is the entry point: when the sort mode changes it runs a layout animation and
 * scrolls back to the top, and otherwise it flushes the item animator on each diff update. Each
 * row holder binds refund text, carriers and a nested stops list, and works out prices in
 * background coroutines that write back on the main thread. setRecyclerView must be called before
 * postFlightResult, because the lateinit recyclerView is read there.
 */
package com.cyrara.app.view.flight.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import app.ui.binding.ItemListBinding3
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.AnalyticsTracker

class FlightSearchResultAdapter constructor(private val listener: FlightResultListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only by setRecyclerView; reading it in postFlightResult before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private var binding: ItemListBinding3? = null
    /**
     * Page number of the latest submission; every bind passes it to bindView, where it feeds the
     * discount calculation.
     */
    private var pageNumber = 0

    /**
     * Every row's nested stops list shares this pool, so nested item views can be reused across
     * rows.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Last sort mode applied, starting as price sort; compared with the incoming flag to detect a
     * switch.
     */
    private var priceSort = true

    /**
     * Holds the displayed list, diffs new lists off the main thread with FlightResultDiffCallback
     * and dispatches the changes to this adapter.
     */
    private val differ = AsyncListDiffer(this, FlightResultDiffCallback())

    fun postFlightResult(
        results: ArrayList<FlightResultsItem>,
        pageNumber: Int,
        priceSort: Boolean
    ) {
        // Stored before submission so that rows bound for the new list read the new page number.
        this.pageNumber = pageNumber
        // Compares the list the differ holds now with the incoming results in their given order,
        // matching items by id and contents by equality.
        val diffCallback = object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return differ.currentList[oldItemPosition] == results[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return differ.currentList[oldItemPosition].id == results[newItemPosition].id
            }

            override fun getNewListSize(): Int {
                return results.size
            }

            override fun getOldListSize(): Int {
                return differ.currentList.size
            }
        }
        // Calculated on the calling thread with move detection on; the result is used only in the
        // else branch to drive the item animator.
        val diffResults = DiffUtil.calculateDiff(diffCallback, true)
        // sortedWith returns a new list, so results keeps its given order.
        if (priceSort)
            differ.submitList(results.sortedWith(PriceComparator()))
        else
            differ.submitList(results.sortedWith(DurationComparator()))

        // Example: a stored true and an incoming false mean a switch to duration sort, so this
        // branch runs and stores false; a second call with false then takes the else branch.
        if (priceSort != this.priceSort) {
            this.priceSort = priceSort
            CoroutineScope(Dispatchers.Default).launch {
                delay(100)
                withContext(Dispatchers.Main) {
                    recyclerView.scheduleLayoutAnimation()
                    // Scrolling by minus the full content height reaches the top from any offset,
                    // easing out with the decelerate interpolator.
                    recyclerView.smoothScrollBy(
                        0,
                        -recyclerView.computeVerticalScrollRange(),
                        DecelerateInterpolator()
                    )
                }
            }
        } else {
            // Every callback does the same thing, ending running animations and starting pending
            // ones; the positions, counts and payload are ignored.
            diffResults.dispatchUpdatesTo(object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {
                    val animator = recyclerView.itemAnimator
                    animator?.apply {
                        endAnimations()
                        runPendingAnimations()
                    }
                }

                override fun onRemoved(position: Int, count: Int) {
                    val animator = recyclerView.itemAnimator
                    animator?.apply {
                        endAnimations()
                        runPendingAnimations()
                    }
                }

                override fun onMoved(fromPosition: Int, toPosition: Int) {
                    val animator = recyclerView.itemAnimator
                    animator?.apply {
                        endAnimations()
                        runPendingAnimations()
                    }
                }

                override fun onChanged(position: Int, count: Int, payload: Any?) {
                    val animator = recyclerView.itemAnimator
                    animator?.apply {
                        endAnimations()
                        runPendingAnimations()
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val flightResultHolder = holder as FlightSearchResultHolder
        // Looks the item up by the holder's bindingAdapterPosition, not by the pos argument.
        val result = differ.currentList[flightResultHolder.bindingAdapterPosition]
        flightResultHolder.bindView(pageNumber, result)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each new holder gets its own binding; this field keeps only the binding created last.
        binding = ItemListBinding3.inflate(LayoutInflater.from(parent.context), parent)
        return FlightSearchResultHolder(
            binding!!,
            listener
        )
    }

    /**
     * The count follows the differ's list, which changes only once a submitted diff has been
     * applied.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    inner class FlightSearchResultHolder(
        private val binding: ItemListBinding3,
        private val listener: FlightResultListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, ActionListener {

        /**
         * The nested adapter gets this holder as its ActionListener, so an action inside the stops
         * list reaches onActionTriggered.
         */
        private var stopsAdapter = FlightItemAdapter(this)

        /**
         * Coroutines started by the latest bind; they are cancelled at the next bind so that work
         * for an earlier item stops before writing to the reused views.
         */
        private val bindJobs = mutableListOf<Job>()

        override fun onActionTriggered() {
            // -1 is RecyclerView.NO_POSITION, which a holder has while it is being removed or is
            // not yet laid out.
            if (absoluteAdapterPosition != -1) {
                listener.onFlightSelected(differ.currentList[bindingAdapterPosition])
            }
        }

        init {
            binding.recyclerView.adapter = stopsAdapter
            binding.recyclerView.setRecycledViewPool(viewPool)

            // dateView shows the undiscounted total in the discount branch, so it is struck
            // through.
            binding.dateView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.root.setOnClickListener(this)
        }

        fun bindView(pageNumber: Int, result: FlightResultsItem) {
            // Has to run before the new jobs are launched, or they would be cancelled along with
            // the old ones.
            bindJobs.forEach { it.cancel() }
            bindJobs.clear()
            // The short-layover badge starts hidden on every bind; the last coroutine below
            // decides whether it shows.
            ViewUtils.hideView(binding.emptyView)
            // titleView shows only when the stored region is BD.
            if (PrefManager.region == Region.BD) {
                binding.titleView.visibility = View.VISIBLE
            } else {
                binding.titleView.visibility = View.GONE
            }

            // The item's converted currency, or the stored currency when it is null, goes into
            // both currency views.
            ViewUtils.setTextToViews(
                result.convertedCurrency ?: PrefManager.currency,
                listOf(binding.countView, binding.statusView)
            )
            // With no discount only amountView shows the rounded-up total; the struck price, the
            // code label and the second currency view are hidden.
            if (result.discount == null) {
                binding.dateView.visibility = View.GONE
                binding.labelView.visibility = View.GONE
                binding.countView.visibility = View.GONE
                bindJobs += CoroutineScope(Dispatchers.Default).launch {
                    val formattedPrice = result.totalPrice?.let {
                        PriceFormatter.formatAmountCeil(
                            it
                        )
                    }
                    withContext(Dispatchers.Main) {
                        binding.amountView.text = formattedPrice
                    }
                }
            } else {
                binding.dateView.visibility = View.VISIBLE
                binding.labelView.visibility = View.VISIBLE
                binding.countView.visibility = View.VISIBLE
                binding.labelView.text = result.id.toString()

                val discount = result.discount
                // Shows the campaign code, or the promo code when there is no campaign or its code
                // is null.
                binding.labelView.text = discount.discountCampaign?.campaignCode
                    ?: discount.discountPromoCode

                bindJobs += CoroutineScope(Dispatchers.Default).launch {
                    // Example: base 1000.4 with a discount of 100 gives ceil(900.4) = 901, and
                    // taxes of 50.2 add ceil = 51, so 952 is formatted as a whole amount.
                    val totalFare = result.totalBasePrice!!.toFloat()
                    val discountAmount =
                        PriceFormatter.calculateDiscount(totalFare, result.discount, pageNumber)
                    val discountedFare = ceil(totalFare - discountAmount)

                    val discountedTotal =
                        discountedFare + ceil(result.totalTaxes!!.toFloat())
                    val formattedDiscountedTotal =
                        PriceFormatter.formatWholeAmount(discountedTotal)
                    withContext(Dispatchers.Main) {
                        binding.amountView.text = formattedDiscountedTotal
                    }
                }

                // The original total price is rounded up into the struck-through dateView; nothing
                // is written when totalPrice is null.
                bindJobs += CoroutineScope(Dispatchers.Default).launch {
                    result.totalPrice?.let {
                        val formatted = PriceFormatter.formatAmountCeil(it)
                        withContext(Dispatchers.Main) {
                            binding.dateView.text = formatted
                        }
                    }
                }
            }
            // A refundable value of false or null both give "Non Refundable".
            binding.footerView.text =
                if (result.refundable == true) "Partially Refundable" else "Non Refundable"
            binding.subtitleView.text = AnalyticsTracker.joinCarrierCodes(result.flights)

            // The nested stops list gets new items only when both flight time and flights are
            // non-null.
            if (result.flights != null && result.totalFlightTime != null)
                stopsAdapter.setItems(result.totalFlightTime!!.toInt(), result.flights!!)

            // Each stoppage overwrites the badge, so the last one visited decides its visibility.
            // For example, layovers of 45 then 90 leave it hidden. A missing layoverTime counts as
            // 0 and shows the badge. A null stoppage list hides it, and empty or null flights
            // leave it hidden.
            bindJobs += CoroutineScope(Dispatchers.Default).launch {
                result.flights?.forEach { item ->
                    item.options?.forEach { option ->
                        option?.stoppageLocations?.forEach { stoppageLocation ->
                            val layoutTime = stoppageLocation.layoverTime ?: 0
                            // The code switches to the main thread once for each stoppage, in list
                            // order, which is why the last stoppage wins.
                            withContext(Dispatchers.Main) {
                                // Layovers of 60 or less are flagged as short
                                if (layoutTime <= 60) {
                                    ViewUtils.showView(binding.emptyView)
                                } else {
                                    ViewUtils.hideView(binding.emptyView)
                                }
                            }
                        } ?: run {
                            withContext(Dispatchers.Main) {
                                ViewUtils.hideView(binding.emptyView)
                            }
                        }
                    }
                }
            }
        }

        override fun onClick(view: View) {
            // The row root is the only view this listener is set on, so this matches clicks on the
            // whole row.
            if (view.id == binding.root.id) {
                if (absoluteAdapterPosition != -1) {
                    listener.onFlightSelected(differ.currentList[bindingAdapterPosition])
                }
            }
        }
    }

    /**
     * The differ treats the same id as the same flight and uses == to decide whether a row has to
     * be rebound.
     */
    class FlightResultDiffCallback : DiffUtil.ItemCallback<FlightResultsItem>() {
        override fun areContentsTheSame(
            oldItem: FlightResultsItem,
            newItem: FlightResultsItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: FlightResultsItem,
            newItem: FlightResultsItem
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }

    class PriceComparator : Comparator<FlightResultsItem> {
        override fun compare(first: FlightResultsItem, second: FlightResultsItem): Int {
            // compareValues puts null first, so totals of null, 120.5 and 99 sort as null, 99,
            // 120.5.
            return compareValues(first.totalPrice?.toFloat(), second.totalPrice?.toFloat())
        }
    }

    class DurationComparator : Comparator<FlightResultsItem> {
        override fun compare(first: FlightResultsItem, second: FlightResultsItem): Int {
            // Missing times count as 0: a flight time of 300 with a layover of 90 gives 390 and
            // sorts after 360 with a null layover, which gives 360.
            val firstDuration: Int =
                (first.totalFlightTime ?: 0).plus(first.totalLayoverTime ?: 0)
            val secondDuration: Int =
                (second.totalFlightTime ?: 0).plus(second.totalLayoverTime ?: 0)
            return compareValues(firstDuration, secondDuration)
        }
    }
}

/*
 * Shows loyalty history in a RecyclerView as one extra row at position 0 followed by one row per
 * entry. updateHistory replaces the whole list: it diffs old against new with
 * LoyaltyHistoryDiffCallback, stores the total count, and then sends either a full refresh on
 * first load or diff updates shifted by one. Each entry row formats the product type, creation
 * date, status badge and signed point amount. The last entry row shows a shimmer while items.size
 * + 1 is below totalCount.
 */
package com.cyrara.app.view.loyalty_program.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearRowBinding
import app.ui.binding.ShimmerBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyHistoryItem
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Locale

class LoyaltyHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list; entry i is shown at adapter position i + 1.
     */
    private var items = ArrayList<LoyaltyHistoryItem>()
    /**
     * Null until the first updateHistory call; bind treats null as 0, so no shimmer is shown
     * before then.
     */
    var totalCount: Int? = null
        private set

    fun updateHistory(list: List<LoyaltyHistoryItem>, totalCount: Int) {
        val callback =
            LoyaltyHistoryDiffCallback(this.items, list)
        // The diff must be computed before the lines below clear and refill items, because the
        // callback holds this same ArrayList as its old list; detectMoves is on.
        val diffResult = DiffUtil.calculateDiff(callback, true)

        this.totalCount = totalCount

        // On first load there is nothing to diff against, so a full refresh is sent instead.
        if (items.size == 0) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        } else {
            // Rebinds the old last entry row (position items.size, e.g. 10 with 10 entries) so its
            // shimmer state is checked again against the new count.
            notifyItemChanged(items.size + 1 - 1)
            items.clear()
            items.addAll(list)
            // Position 0 is the header, so each diff position is shifted one row down.
            diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
                override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
                override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
                override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // View type 0 occurs only at position 0 (see getItemViewType), so only that row is the
        // header.
        val isHeader = when (holder.itemViewType) {
            0 -> true
            else -> false
        }

        if (isHeader) {
            // The header row takes no entry data.
            val headerViewHolder = holder as HeaderViewHolder
        } else {
            val historyViewHolder = holder as HistoryViewHolder
            // Position 0 is the header, so items start one position later
            val result = items.getOrNull(position - 1)
            // If no entry exists at that position, the row keeps whatever it showed before.
            result?.let { historyViewHolder.bind(it) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            0 -> {
                val binding =
                    LinearRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                HeaderViewHolder(binding)
            }
            else -> {
                val binding =
                    ShimmerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                HistoryViewHolder(binding)
            }
        }

        return holder
    }

    /**
     * The extra row is the header, so an empty list still yields a count of 1.
     */
    override fun getItemCount() = items.size + 1

    /**
     * Every position gets its own view type, so RecyclerView pools holders per position and never
     * reuses a holder across different positions.
     */
    override fun getItemViewType(position: Int) = position

    inner class HeaderViewHolder(binding: LinearRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HistoryViewHolder(private val binding: ShimmerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(result: LoyaltyHistoryItem) {
            // The last row shows a loading shimmer while more entries remain to be loaded
            if ((items.size + 1) < (totalCount ?: 0) && bindingAdapterPosition == items.size + 1 - 1) {
                // For example, with 10 entries and totalCount 25, 11 < 25 holds and the row at
                // position 10 shows the shimmer; with totalCount 11 it stays hidden.
                binding.groupShimmer.isVisible = true
                binding.shimmer.startShimmer()
            } else {
                binding.groupShimmer.isVisible = false
                binding.shimmer.stopShimmer()
            }

            var productType = ""

            // "SOME_TYPE" becomes "Some Type "
            result.productType?.run {
                // Each part is lowercased first, so the first match of its first character is at
                // index 0 and only the leading letter is capitalized; every part gets a trailing
                // space.
                split("_").forEach {
                    productType +=
                        "${
                            it
                                .lowercase()
                                .replaceFirst(
                                    it.first(),
                                    it.first().uppercase().toCharArray().first(),
                                    ignoreCase = true
                                )
                        } "
                }
            }

            // A null productType leaves the subtitle empty; otherwise the trailing space is kept.
            binding.subtitle.text = productType

            binding.title.text = result.createdAt?.let {
                // Expects six fractional digits and an RFC 822 numeric offset, and reformats the
                // value as day, short English month and year. A non-matching string makes parse
                // throw ParseException, and a null createdAt leaves the title null.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                val date = inputFormat.parse(it)
                outputFormat.format(date!!)
            }

            with(binding.status) {
                // The text is shown in upper case, but the when below matches the raw value
                // case-sensitively, so "earned" shows EARNED with no badge colors.
                val status = result.status?.uppercase()
                text = status

                // Any other status leaves the badge background and text color unchanged.
                when (result.status) {
                    "CANCELLED" -> {
                        setBackgroundResource(R.drawable.mb_red)
                        ViewUtils.setTextColorRes(this, R.color.salmon)
                    }
                    "EXPIRED" -> {
                        setBackgroundResource(R.drawable.mb_gray)
                        ViewUtils.setTextColorRes(this, R.color.gray_2B)
                    }
                    "EARNED" -> {
                        setBackgroundResource(R.drawable.mb_green)
                        ViewUtils.setTextColorRes(this, R.color.green)
                    }
                    "REDEEMED" -> {
                        setBackgroundResource(R.drawable.mb_blue_new)
                        ViewUtils.setTextColorRes(this, R.color.slate_blue_new)
                    }
                    "PENDING" -> {
                        setBackgroundResource(R.drawable.mb_yellow)
                        ViewUtils.setTextColorRes(this, R.color.yellow)
                    }
                }
            }

            // EARNED gets a plus sign; CANCELLED, EXPIRED and REDEEMED get a minus sign; PENDING
            // has no sign. A null point is formatted as 0.
            binding.price.text = when (result.status) {
                "EARNED" -> {
                    "+${PriceFormatter.formatWholeAmount(result.point?.toFloat() ?: 0.0f)}"
                }
                "CANCELLED" -> {
                    "-${PriceFormatter.formatWholeAmount(result.point?.toFloat() ?: 0.0f)}"
                }
                "EXPIRED" -> {
                    "-${PriceFormatter.formatWholeAmount(result.point?.toFloat() ?: 0.0f)}"
                }
                "REDEEMED" -> {
                    "-${PriceFormatter.formatWholeAmount(result.point?.toFloat() ?: 0.0f)}"
                }
                "PENDING" -> {
                    "${PriceFormatter.formatWholeAmount(result.point?.toFloat() ?: 0.0f)}"
                }
                else -> {
                    // Any other status keeps the product type text as prefix
                    "$productType${PriceFormatter.formatWholeAmount(result.point?.toFloat() ?: 0.0f)}"
                }
            }
        }
    }
}

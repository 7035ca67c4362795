/*
 * Shows loyalty coupon templates as cards, each paired with the user's current point balance; the
 * card's text, progress bar and apply button depend on the template's all-in and redeemable flags.
 * ListAdapter diffs the pairs with DiffCallback, and onBindViewHolder passes each pair and its
 * position to the holder's bindView. bindView resets the shared views, loads the logo with Glide,
 * formats numbers on a background coroutine and posts the text back on the main thread. Each
 * holder owns one coroutine scope, which it cancels and replaces at the start of every bind. Apply
 * taps go either to onApplyClick or to a CouponClickListener built with this adapter.
 */
package com.cyrara.app.view.loyalty_program.adapters

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoyaltyCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.loyalty_program.CouponTemplatesResult
import com.cyrara.app.utils.PriceFormatter
import drawables.DrawableLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each item is a template paired with the user's point balance, so a change in either one rebinds
 * the card.
 */
class CouponTemplatesAdapter(
    internal val onApplyClick: (
        templateId: String,
        currency: String,
        redeemAmount: String,
        pointAmount: String,
        couponName: String
    ) -> Unit
) : ListAdapter<Pair<CouponTemplatesResult, Int>, CouponTemplatesAdapter.CouponTemplatesViewHolder>(CouponTemplatesAdapter.DiffCallback()) {

    /**
     * Identity comes from the template id alone, so a new balance for the same template updates
     * that row in place instead of replacing it.
     */
    class DiffCallback :
        DiffUtil.ItemCallback<Pair<CouponTemplatesResult, Int>>() {
        override fun areItemsTheSame(
            oldItem: Pair<CouponTemplatesResult, Int>,
            newItem: Pair<CouponTemplatesResult, Int>
        ): Boolean {
            return oldItem.first.id == newItem.first.id
        }

        override fun areContentsTheSame(
            oldItem: Pair<CouponTemplatesResult, Int>,
            newItem: Pair<CouponTemplatesResult, Int>
        ): Boolean {
            // Pair equality compares both the template and the point count, so a new balance alone
            // is enough to trigger a rebind.
            return oldItem == newItem
        }
    }

    inner class CouponTemplatesViewHolder(
        private val binding: LoyaltyCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Work launched for an earlier item must not write into this recycled view; bindView
         * cancels this scope and creates a new one each time.
         */
        private var bindScope = CoroutineScope(Dispatchers.Default)
        /**
         * -1 means the layout's own bottom margin has not been captured yet; it is recorded the
         * first time this holder is bound as the last row.
         */
        private var baseBottomMargin = -1

        /**
         * Colours the points_needed text in two parts: from the start of point1 up to the start of
         * point2, and from point2 to the end.
         */
        fun highlightPoints(point1: String, point2: String) {
            val context = binding.root.context
            val fullText = context.getString(R.string.points_needed, point1, point2)
            val spannable = SpannableString(fullText)

            val startIndexPoint1 = fullText.indexOf(point1)
            val startIndexPoint2 = fullText.indexOf(startIndex = startIndexPoint1 + point1.length, string = point2)

            val lastIndex = fullText.length

            val colorSpan1 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.surface_icon_red))
            val colorSpan2 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_n300))

            spannable.setSpan(
                colorSpan1,
                startIndexPoint1,
                startIndexPoint2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                colorSpan2,
                startIndexPoint2,
                lastIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.codeText.setText(spannable)
        }

        @SuppressLint("SetTextI18n")
        fun bindView(
            couponTemplatesResult: CouponTemplatesResult,
            point: Int,
            position: Int
        ) {
            binding.levelText.text = couponTemplatesResult.displayName
            binding.pointsText.text = couponTemplatesResult.description

            // Holders are reused, so the icon and the visibilities the branches change are reset
            // here before any branch runs.
            binding.actionButton.icon = null
            binding.groupAllInContent.isVisible = false
            binding.tvPointToBdt.isVisible = false
            // Cancelling first stops pending formatting jobs from the previous item, which could
            // otherwise overwrite this item's text after it appears.
            bindScope.cancel()
            bindScope = CoroutineScope(Dispatchers.Default)
            Glide.with(binding.logo.context)
                .load(couponTemplatesResult.imageUrl ?: "")
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.logo)

            bindScope.launch {
                val point1 = PriceFormatter.formatAmountCeil(point.toString())
                val pointsAmount = couponTemplatesResult.pointAmount?.let { PriceFormatter.formatAmountCeil(it) }
                // Once the balance exceeds the cost, the required amount is shown in both slots
                // instead of the larger balance.
                if (point > (couponTemplatesResult.pointAmountInt)) {
                    withContext(Dispatchers.Main) {
                        highlightPoints(pointsAmount.toString(), pointsAmount.toString())
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        highlightPoints(point1, pointsAmount.toString())
                    }
                }
            }

            // The discount scales with the share of the cost the user holds: with a discountAmount
            // of 50, a pointAmountInt of 500 and 120 points, it is 50 × 120 / 500 = 12.
            val discount = (couponTemplatesResult.discountAmount * point) / couponTemplatesResult.pointAmountInt
            bindScope.launch {
                val formattedDiscount = PriceFormatter.formatAmountCeil(discount.toString())
                withContext(Dispatchers.Main) {
                    binding.titleText.text = binding.root.context.getString(R.string.up_to_amount, couponTemplatesResult.currency, formattedDiscount)
                }
            }


            // Only the four true/false combinations are handled; if either flag is null, no branch
            // runs.
            if (couponTemplatesResult.isAllIn == true && couponTemplatesResult.isRedeemable == true) {
                binding.groupAllInContent.isVisible = true
                // In the all-in case the whole balance is spent, so the progress section gives way
                // to the point-to-amount header.
                binding.groupProgressbarAndPointDetails.isVisible = false
                binding.tvPointToBdt.isVisible = true
                binding.tvPointToBdt.text = binding.root.context.getString(
                    R.string.header_amount,
                    couponTemplatesResult.pointAmountInt,
                    couponTemplatesResult.currency,
                    couponTemplatesResult.discountAmount
                )
                bindScope.launch {
                    val formattedPoint = PriceFormatter.formatAmountCeil(point.toString())
                    withContext(Dispatchers.Main) {
                        binding.subtitleText.text = binding.root.context.getString(R.string.use_your_points, formattedPoint)
                    }
                }

                binding.actionButton.text = binding.root.context.getString(R.string.apply)
                // Apply is enabled only when the proportional discount is positive, which with a
                // positive cost means the balance is above zero.
                binding.actionButton.isEnabled = discount > 0
                binding.actionButton.isSelected = discount > 0

                binding.actionButton.setOnClickListener(
                    CouponClickListener(
                        this@CouponTemplatesAdapter,
                        couponTemplatesResult,
                        discount,
                        point
                    )
                )

            } else if (couponTemplatesResult.isAllIn == true && couponTemplatesResult.isRedeemable == false) {
                // disable
                binding.groupProgressbarAndPointDetails.isVisible = false
                // INVISIBLE keeps the group's space in the layout, so a locked all-in card keeps
                // the same height as a redeemable one.
                binding.groupAllInContent.visibility = View.INVISIBLE
                binding.tvPointToBdt.isVisible = true
                binding.tvPointToBdt.text = binding.root.context.getString(
                    R.string.header_amount,
                    couponTemplatesResult.pointAmountInt,
                    couponTemplatesResult.currency,
                    couponTemplatesResult.discountAmount
                )

                // A locked template cannot be applied; the button instead names the tier taken
                // from minimumTier that unlocks it.
                binding.actionButton.isEnabled = false
                binding.actionButton.isSelected = false
                binding.actionButton.text = binding.root.context.getString(
                    R.string.redeem_points_after_achieving_a_level,
                    couponTemplatesResult.minimumTier?.displayName
                )
                binding.actionButton.icon =
                    DrawableLoader.getDrawable(binding.root.context, R.drawable.currency_ic)
            } else if (couponTemplatesResult.isAllIn == false && couponTemplatesResult.isRedeemable == false) {
                // just disable
                binding.groupProgressbarAndPointDetails.visibility = View.INVISIBLE

                binding.actionButton.isEnabled = false
                binding.actionButton.isSelected = false
                binding.actionButton.text = binding.root.context.getString(
                    R.string.redeem_points_after_achieving_a_level,
                    couponTemplatesResult.minimumTier?.displayName
                )
                binding.actionButton.icon =
                    DrawableLoader.getDrawable(binding.root.context, R.drawable.currency_ic)
            } else if (couponTemplatesResult.isAllIn == false && couponTemplatesResult.isRedeemable == true) {
                binding.groupProgressbarAndPointDetails.isVisible = true
                // The progress value is capped at 100: with 120 points of 500 it is 24, and with
                // 700 of 500 it is 100.
                val percentage =
                    if (point > couponTemplatesResult.pointAmountInt) 100f else ((point.toFloat() / couponTemplatesResult.pointAmountInt.toFloat()) * 100f)
                binding.progressBar.animateProgress(
                    0f,
                    percentage
                )

                bindScope.launch {
                    val formattedPointAmount = PriceFormatter.formatAmountCeil(couponTemplatesResult.pointAmount.toString())
                    withContext(Dispatchers.Main) {
                        binding.dateText.text = binding.root.context.getString(R.string.earn_more_points, formattedPointAmount)
                    }
                }

                // Unlike the all-in case, a partial balance is not enough here; Apply needs the
                // full cost in points.
                binding.actionButton.isEnabled = point >= couponTemplatesResult.pointAmountInt
                binding.actionButton.isSelected = point >= couponTemplatesResult.pointAmountInt
                binding.actionButton.text = binding.root.context.getString(R.string.apply)
                // The arguments go in the coupon collection action's order: template id, currency,
                // the discount, the points it costs and the coupon's name.
                binding.actionButton.setOnClickListener {
                    // The full template discount and point cost are sent here, not the
                    // proportional discount computed above.
                    onApplyClick(
                        couponTemplatesResult.id.toString(),
                        couponTemplatesResult.currency.toString(),
                        couponTemplatesResult.discountAmount.toString(),
                        couponTemplatesResult.pointAmountInt.toString(),
                        couponTemplatesResult.displayName.toString()
                    )
                }
            }

            // The last row gets a larger bottom margin; other rows get their captured margin back,
            // because a recycled holder may have been the last row before.
            if (position == itemCount - 1) {
                val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is captured before it is overwritten, so later restores use the
                // layout's value and not the dimen_40 margin.
                if (baseBottomMargin < 0) baseBottomMargin = layoutParams.bottomMargin
                layoutParams.bottomMargin =
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.dimen_40)
                binding.root.layoutParams = layoutParams
            } else if (baseBottomMargin >= 0) {
                val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = baseBottomMargin
                binding.root.layoutParams = layoutParams
            }
        }
    }

    /**
     * Each bind reads the item's template and point balance by position, and the position lets
     * bindView spot the last row.
     */
    override fun onBindViewHolder(holder: CouponTemplatesViewHolder, position: Int) {
        holder.bindView(
            getItem(position).first,
            getItem(position).second,
            position
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CouponTemplatesViewHolder {
        // The binding is inflated against the parent so that the root can be given the margin
        // layout params that bindView casts to.
        val binding = LoyaltyCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        return CouponTemplatesViewHolder(binding)
    }
}

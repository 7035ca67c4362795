/*
 * Shows a list of AddOnInsuranceResult items as selectable insurance option rows in a
 * RecyclerView. The ListAdapter compares submitted lists with DiffCallback. onCreateViewHolder
 * inflates the row layout and wraps its views in a SummaryBinding4, and onBindViewHolder passes
 * each item and its position to InsuranceOptionViewHolder.bindView. bindView clears state left by
 * an earlier bind, fills the texts from the item, formats amounts in background coroutines and
 * sets a click listener that holds the adapter, position and item. selectedPosition is shared by
 * all holders, and bindView sets it only while it still holds -1.
 */
package com.cyrara.app.view.flight.adapters

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SummaryBinding4
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.utils.CustomTypefaceSpan
import com.cyrara.app.utils.formatAmountCeil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InsuranceOptionAdapter(internal val onItemClick: (item: AddOnInsuranceResult, position: Boolean) -> Unit) :
    ListAdapter<AddOnInsuranceResult, InsuranceOptionAdapter.InsuranceOptionViewHolder>(DiffCallback()) {
    /**
     * A value of -1 means no position has been recorded yet. bindView writes it only from -1, so
     * it keeps the first selected position it meets until other code changes it.
     */
    internal var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsuranceOptionViewHolder {
        // With attachToRoot set to false, the RecyclerView adds the row itself, and parent is used
        // only to resolve the root's layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_insurance_option, parent, false)
        // Bind the item layout's views by ID, failing on the first required view that is missing
        var missingId = R.id.group
        // missingId is updated before each lookup, so a lookup that returns null leaves it naming
        // that view. For example, if textView2_0be5 is absent, the exception below reports its
        // resource name.
        val group = ViewBindings.findChildViewById<Group>(view, R.id.group)
        if (group != null) {
            missingId = R.id.image
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            if (imageView != null) {
                missingId = R.id.textView1
                val textView1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textView1)
                if (textView1 != null) {
                    missingId = R.id.appCompatTextView_0b13
                    // This view is only checked for presence, and its reference is not passed to
                    // SummaryBinding4.
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.appCompatTextView_0b13) != null) {
                        missingId = R.id.textView2_0be5
                        val textView2 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textView2_0be5)
                        if (textView2 != null) {
                            missingId = R.id.textView3
                            val textView3 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textView3)
                            if (textView3 != null) {
                                missingId = R.id.textView4
                                val textView4 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textView4)
                                if (textView4 != null) {
                                    // The cast requires the inflated root of item_insurance_option
                                    // to be a ConstraintLayout.
                                    return InsuranceOptionViewHolder(
                                        SummaryBinding4(
                                            view as ConstraintLayout,
                                            group,
                                            imageView,
                                            textView1,
                                            textView2,
                                            textView3,
                                            textView4,
                                            0
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onBindViewHolder(
        holder: InsuranceOptionViewHolder,
        position: Int
    ) {
        // getItem reads from the list most recently submitted to the ListAdapter.
        holder.bindView(getItem(position), position)
    }

    class DiffCallback : DiffUtil.ItemCallback<AddOnInsuranceResult>() {
        override fun areItemsTheSame(
            oldItem: AddOnInsuranceResult,
            newItem: AddOnInsuranceResult
        ): Boolean {
            // Two entries count as the same only when oldItem == newItem holds, so any difference
            // under that equality makes DiffUtil treat the row as removed and inserted.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: AddOnInsuranceResult,
            newItem: AddOnInsuranceResult
        ): Boolean {
            // DiffUtil calls this only for pairs that areItemsTheSame accepted, and matching ids
            // then mark the row as unchanged, so it is not rebound.
            return oldItem.id == newItem.id
        }
    }

    inner class InsuranceOptionViewHolder(
        private val binding: SummaryBinding4
    ) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * These hold the latest coroutines so that a rebind can cancel them. Otherwise a job
         * started for an earlier item could finish late and write its text into this recycled row.
         */
        private var priceJob: Job? = null
        private var coverageJob: Job? = null
        /**
         * These are read once from the freshly inflated row. bindView restores them on every bind
         * because a non-tier item recolours secondText and the last row enlarges extra's top
         * margin, and a recycled holder would otherwise keep those changes.
         */
        private val defaultSecondTextColors = binding.secondText.textColors
        private val defaultExtraTopMargin = (binding.extra.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        fun bindView(item: AddOnInsuranceResult, position: Int) = with(binding) {
            val context = rootView.context
            // Pending jobs are cancelled before any new job is started for this item.
            priceJob?.cancel()
            coverageJob?.cancel()
            secondText.setTextColor(defaultSecondTextColors)
            val extraParams = extra.layoutParams as ViewGroup.MarginLayoutParams
            extraParams.topMargin = defaultExtraTopMargin
            extra.layoutParams = extraParams
            itemView.isSelected = item.isSelected
            // Only a selected item bound while selectedPosition is -1 records its position, so
            // later selected items do not replace it.
            if (selectedPosition == -1 && item.isSelected)
                selectedPosition = position
            // The amount is formatted on Dispatchers.Default, and the text is set on Main because
            // views may only be changed on the main thread. A null price passes null as the format
            // argument.
            priceJob = CoroutineScope(Dispatchers.Default).launch {
                val price = item.price?.formatAmountCeil()

                withContext(Dispatchers.Main) {
                    thirdText.text=context.getString(R.string.from, price)
                }
            }

            firstText.isVisible = item.isFeatured == true
            // isInvisible hides the view on the last row but keeps its space, so the row's layout
            // does not shift.
            view.isInvisible = position == itemCount - 1
            if (item.tier != null) {
                fourthText.isVisible = true
                if (item.insuranceType.equals("REFUND_PROTECTION", ignoreCase = false)) fourthText.text =
                    item.tier
                else fourthText.text = item.tier
                // In the tier case, the last row shows the offline purchase text instead of
                // coverage details.
                if (position == itemCount - 1) {
                    secondText.text = context.getString(R.string.purchase_offline)
                } else {
                    if (item.insuranceType.equals("REFUND_PROTECTION", ignoreCase = false)) {
                        coverageJob = CoroutineScope(Dispatchers.Default).launch {
                            // fullPrice joins the formatted coverage with the currency from
                            // PrefManager. If formatAmountCeil returns "500" and the currency is
                            // "USD", it is "500 USD". A null coverage gives "null USD" through the
                            // string template.
                            val fullPrice = "${item.coverage?.formatAmountCeil()} ${PrefManager.currency}"
                            var text = ""
                            withContext(Dispatchers.Main) {
                                text = context.getString(R.string.coverage_up_to_amount, fullPrice)
                                val coverageText = SpannableString(text)
                                // The span range depends on the resource text containing fullPrice
                                // verbatim, and indexOf gives its start.
                                val coverageTextStartIndex =
                                    text.indexOf(fullPrice)
                                val coverageTextEndIndex =
                                    coverageTextStartIndex + fullPrice.length
                                // The bold font and the LG500 colour are applied over the same
                                // range, so only the amount stands out.
                                val font = ResourcesCompat.getFont(context, R.font.gotham_bold)
                                    ?.let { CustomTypefaceSpan(it) }
                                val fontColor =
                                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.LG500))
                                coverageText.setSpan(
                                    font,
                                    coverageTextStartIndex,
                                    coverageTextEndIndex,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                coverageText.setSpan(
                                    fontColor,
                                    coverageTextStartIndex,
                                    coverageTextEndIndex,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                secondText.text = coverageText
                            }
                        }
                    } else {
                        // If parseCoverage returns 30, coverage is "30 Days", and that substring
                        // receives the medium font span below.
                        val coverage = "${item.parseCoverage()} Days"
                        val coverageStr = context.getString(R.string.coverage_for_days_of_travel, coverage)
                        val coverageText = SpannableString(coverageStr)
                        val coverageTextStartIndex = coverageStr.indexOf(coverage)
                        val coverageTextEndIndex = coverageTextStartIndex + coverage.length
                        val font = ResourcesCompat.getFont(context, R.font.gotham_medium)
                            ?.let { CustomTypefaceSpan(it) }
                        coverageText.setSpan(
                            font,
                            coverageTextStartIndex,
                            coverageTextEndIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        secondText.text = coverageText
                    }
                }
            } else {
                // The string arrays are indexed by adapter position, so each array needs at least
                // itemCount entries or the lookup throws ArrayIndexOutOfBoundsException.
                if (item.insuranceType.equals("REFUND_PROTECTION", ignoreCase = false)) secondText.text =
                    context.resources.getStringArray(R.array.relative_insurer_claim_refund_protection)[position]
                else secondText.text =
                    context.resources.getStringArray(R.array.insuranceOptionDomestic)[position]
                // This colour override is undone at the start of the next bind by restoring
                // defaultSecondTextColors.
                secondText.setTextColor(ContextCompat.getColor(context, R.color.textPrimary))
                fourthText.isVisible = false
                // Only the last non-tier row gets the dp_16 top margin, and the next bind resets
                // it to defaultExtraTopMargin.
                if (position == itemCount - 1) {
                    val params =
                        extra.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_16)
                    extra.layoutParams = params
                }
            }


             // A new listener is created on each bind and captures this bind's position and item,
             // so a click reports the values from the latest bind.
             binding.rootView.setOnClickListener(
                 InsuranceOptionClickListener(
                     this@InsuranceOptionAdapter,
                     position,
                     item
                 )
             )
        }

    }


}

/*
 * Shows one card per hotel rate option, with board type, refund status, guest counts, the
 * free-cancellation deadline, a discount note and prices, and reports the chosen rate to a
 * callback. setRates stores adapter-wide state (room name, guests label, discount, layout mode,
 * room info, multiplier, room count) and replaces the list, and every view holder reads that
 * shared state when it binds. Layout mode picks the price path: mode 4 goes through
 * bindSingleRatePrice, while other modes compare rack and bar rates and choose a strike-through,
 * discount or per-room display. Tapping the refund status opens a balloon listing the sorted
 * cancellation policies, and setDisabled greys out every reserve button.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.hotel.CancellationPolicyItem
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.data.models.responses.hotel.RoomInfoItem
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.buildBulletList
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import comparison.ComparisonUtils
import app.ui.binding.OrderSummaryBinding
import drawables.DrawableLoader
import app.pricing.RateCalculator
import tooltip.BalloonDismissListener
import views.ViewPositions
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

class RateOptionsAdapter(
    val rateOptionSelectionListener: RateChoiceCallback,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by setRates and indexed by adapter position in both bind and
     * showCancellationPolicy, so its order is the on-screen order.
     */
    val localRateList = ArrayList<RateOptionsItem>()
    private var discount: Discount? = null
    private var roomInfoItem: RoomInfoItem? = null
    /**
     * Each new view holder reassigns this field, so it points only at the inner adapter of the
     * most recently created holder; bind uses the holder's own itemsView adapter instead.
     */
    lateinit var localRateOptionIncludedListAdapter: StringListAdapter2
    /**
     * Only the values 2 and 4 change behaviour: 4 switches to single-rate pricing and a room-count
     * button label, and 2 hides the fee line.
     */
    private var layoutMode = 0
    private var disabled = false
    /**
     * Null until setRates runs; onBindViewHolder then falls back to DEFAULT_RATE_MULTIPLIER.
     */
    private var rateMultiplier: Float? = null
    var roomName: String? = null
        private set
    var guestsLabel: String? = null
        private set
    /**
     * Used only in the layout-4 reserve button label.
     */
    var roomCount = DEFAULT_SIZE
        private set

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder builds nothing but RateOptionViewHolder.
        val holder = viewHolder as RateOptionViewHolder
        holder.bind(
            rate = localRateList[position],
            discount = discount,
            disabled = disabled,
            layoutMode = layoutMode,
            rateMultiplier = rateMultiplier ?: DEFAULT_RATE_MULTIPLIER
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = OrderSummaryBinding.inflate(LayoutInflater.from(parent.context), parent)
        return RateOptionViewHolder(binding)
    }

    /**
     * Ids follow position, not content, so the same id can belong to a different rate after the
     * list is replaced.
     */
    override fun getItemId(position: Int): kotlin.Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return localRateList.size
    }

    /**
     * Orders policies by their from value through ComparisonUtils.compareFrom; bind and the
     * tooltip both treat the first item after this sort as the deadline.
     */
    private class CancellationPolicyComparator : Comparator<CancellationPolicyItem> {
        override fun compare(
            item1: CancellationPolicyItem,
            item2: CancellationPolicyItem
        ): Int {
            return ComparisonUtils.compareFrom(item1.from, item2.from)
        }
    }

    inner class RateOptionViewHolder(private val binding: OrderSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder, so the inner adapter and the status click listener are attached
         * once and survive recycling; the listener looks up the rate by the position it has at
         * click time.
         */
        init {
            localRateOptionIncludedListAdapter = StringListAdapter2()
            binding.itemsView.setNestedScrollingEnabled(true)
            binding.itemsView.adapter = localRateOptionIncludedListAdapter

            binding.statusView.setOnClickListener {
                showCancellationPolicy()
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(
            rate: RateOptionsItem, discount: Discount?,
            disabled: Boolean, layoutMode: Int, rateMultiplier: Float
        ) {
            // With roomCount 2 the label reads "Reserve 2 rooms", with 1 it reads "Reserve 1
            // room"; other modes leave the button text as inflated.
            if (layoutMode == 4) {
                val roomPlaceholder = if (roomCount > 1) "rooms" else "room"
                binding.actionButton.text = "Reserve ${roomCount} $roomPlaceholder"
            }
            binding.titleView.text = roomName
            binding.subtitleView.text = roomName
            // Throws if setRates has not supplied a room info item before the button is tapped.
            binding.actionButton.setOnClickListener {
                rateOptionSelectionListener.onRateChosen(rate, roomInfoItem!!)
            }
            // lowercase applies to the whole string, guests label included; a null label appears
            // as the text "null".
            binding.dateView.text = "for $guestsLabel, per room".lowercase()

            // Both branches set clickability, enabled state and alpha so a recycled row never
            // keeps the previous row's state.
            if (disabled) {
                binding.actionButton.isClickable = false
                ViewUtils.setEnabledState(binding.actionButton, false)
                binding.actionButton.alpha = 0.5f
            } else {
                binding.actionButton.isClickable = true
                ViewUtils.setEnabledState(binding.actionButton, true)
                binding.actionButton.alpha = 1.0f
            }
            // Both branches give the name the same fallback order: board description, then board
            // type name, then "N/A"; only the included-items list visibility differs.
            val included = rate.included
            if (included != null) {
                binding.itemsView.visibility = View.VISIBLE
                (binding.itemsView.adapter as StringListAdapter2).setItems(included)
                binding.nameView.text =
                    rate.boardType?.hotelBoardDescription ?: (rate.boardType?.hotelBoardTypeName
                        ?: "N/A")
            } else {
                binding.itemsView.visibility = View.GONE
                binding.nameView.text =
                    rate.boardType?.hotelBoardDescription ?: (rate.boardType?.hotelBoardTypeName
                        ?: "N/A")
            }
            // Special board codes get the highlighted row style
            if (rate.boardType != null && rate.boardType!!.hotelBoardCode != null) {
                // Any of the four codes, compared case-insensitively, shows the icon and the
                // highlighted background with 12dp padding on the left, right and bottom and none
                // on top.
                val code = rate.boardType!!.hotelBoardCode!!
                if (code.equals(
                        other = "RHB",
                        ignoreCase = true
                    ) ||
                    code.equals(
                        other = "RBB",
                        ignoreCase = true
                    ) ||
                    code.equals(
                        other = "RBI",
                        ignoreCase = true
                    ) ||
                    code.equals(
                        other = "RFB",
                        ignoreCase = true
                    )
                ) {
                    binding.iconView.visibility = View.VISIBLE
                    binding.bodyLayout.setBackgroundResource(R.drawable.bg_option_row)
                    binding.bodyLayout.setPadding(
                        ViewUtils.dpToPx(12f, binding.bodyLayout.resources),
                        0,
                        ViewUtils.dpToPx(12f, binding.bodyLayout.resources),
                        ViewUtils.dpToPx(12f, binding.bodyLayout.resources)
                    )
                } else {
                    // This branch and the one below undo the highlight so recycled rows lose a
                    // previous row's background, icon and padding.
                    binding.iconView.visibility = View.GONE
                    binding.bodyLayout.background = null
                    val padding = ViewUtils.dpToPx(0f, binding.bodyLayout.resources)
                    binding.bodyLayout.setPadding(padding, padding, padding, padding)
                }
            } else {
                binding.iconView.visibility = View.GONE
                binding.bodyLayout.background = null
                val padding = ViewUtils.dpToPx(0f, binding.bodyLayout.resources)
                binding.bodyLayout.setPadding(padding, padding, padding, padding)
            }
            // Case-sensitive match on "NOR"; a null or any other class, including "nor", reads
            // "Non-Refundable".
            binding.statusView.text =
                if (rate.rateClass == "NOR") "Refundable" else "Non-Refundable"
            // A missing adult count is shown as 0.
            val adults = rate.adult ?: 0
            // A missing child count counts as zero, like adults.
            val children = rate.child ?: 0
            // The board name row shows only when a board type exists and the layout is not mode 4.
            if (rate.boardType != null && layoutMode != 4) {
                binding.nameView.visibility = View.VISIBLE
            } else {
                binding.nameView.visibility = View.GONE
            }
            // With 2 adults and 1 child this reads "2 Adults, 1 Child"; with no children the
            // suffix is dropped.
            binding.noteView.text =
                "$adults Adults" + if (children > 0) ", $children Child" else ""
            // Option numbers start at 1 and follow the adapter position.
            binding.emailView.text = "Option ${bindingAdapterPosition + 1}"
            // The deadline line and alert icon are hidden when there are no policies or the class
            // is "nrf" in any case; this check differs from the "NOR" test that sets the status
            // text.
            if (rate.cancellationPolicy.isNullOrEmpty() || rate.rateClass?.equals(
                    "nrf",
                    ignoreCase = true
                ) == true
            ) {
                binding.totalView.visibility = View.GONE
                binding.statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                binding.totalView.visibility = View.VISIBLE
                binding.statusView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    DrawableLoader.getDrawable(itemView.context, R.drawable.ic_alert),
                    null
                )
                // The time part and the date part both come from the first item after sorting with
                // CancellationPolicyComparator.
                val cancellationBuilder = StringBuilder("Free cancellation before\n")
                // Parses the first policy's from value, adds 60000 ms and formats it as HH:mm in
                // the device's default time zone, since no zone is set; a policy starting at 13:59
                // shows 14:00. An empty value or any parse failure gives an empty time.
                cancellationBuilder.append(
                    rate.cancellationPolicy?.sortedWith(CancellationPolicyComparator())
                        ?.firstOrNull()?.from.takeIf {
                        it?.isNotEmpty() == true
                    }?.let {
                        try {
                            val sdf = SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                                Locale.ENGLISH
                            ).parse(it)
                            // Shown time is one minute after the policy start
                            SimpleDateFormat(
                                "HH:mm",
                                Locale.ENGLISH
                            ).format(Date(sdf?.time!! + 60000))
                        } catch (e: Exception) {
                            ""
                        }
                    } ?: ""
                ).append(" on ")
                // The date part is formatted in the offset carried by the string itself and is not
                // moved by the extra minute, so it can fall on a different calendar day than the
                // time above; an empty or unparseable value gives an empty date.
                cancellationBuilder.append(
                    rate.cancellationPolicy?.sortedWith(CancellationPolicyComparator())
                        ?.toList()?.firstOrNull()?.from.let {
                            if ((it?.length ?: 0) > 0) {
                                try {
                                    return@let OffsetDateTime.parse(
                                        it,
                                        DateTimeFormatter.ISO_OFFSET_DATE_TIME
                                    ).format(
                                        DateTimeFormatter.ofPattern(
                                            "EE, dd MMM yyyy",
                                            Locale.ENGLISH
                                        )
                                    )
                                } catch (e: Exception) {
                                    return@let ""
                                }
                            } else {
                                return@let ""
                            }
                        } ?: ""
                )
                // When both parts fail the text still reads "Free cancellation before" followed by
                // " on ".
                binding.totalView.text = cancellationBuilder.toString()
            }
            // The fee line is hidden only in layout mode 2.
            if (layoutMode == 2) {
                binding.phoneView.visibility = View.GONE
            } else {
                binding.phoneView.visibility = View.VISIBLE
            }
            // Short details take priority over the discount name; either is shown with a leading
            // "*", and with neither the note is hidden.
            if (discount?.shortDetails != null) {
                binding.quantityView.visibility = View.VISIBLE
                binding.quantityView.text = "*".plus(discount.shortDetails)
            } else {
                if (discount?.discountName != null) {
                    binding.quantityView.visibility = View.VISIBLE
                    binding.quantityView.text = "*".plus(discount.discountName)
                } else {
                    binding.quantityView.visibility = View.GONE
                }
            }
            // Layout mode 4 prices from the exclusive rate and skips the rack and bar logic below.
            if (layoutMode == 4) {
                bindSingleRatePrice(binding, rate)
                return
            }
            // Without a rack rate the discount path is used, which needs a non-null bar rate.
            if (rate.rackRate == null) {
                bindDiscountPrice(binding, rate)
            } else {
                // Both rates are divided by the multiplier and rounded up, and promo is the bar
                // rate minus that rounded price; with rack 400, bar 300 and multiplier 2,
                // currentPrice is 200, newPrice 150 and promo 150.
                val currentPrice = ceil(rate.rackRate!! / rateMultiplier)
                val newPrice = ceil(rate.barRate!! / rateMultiplier)
                val promo = rate.barRate!! - ceil(newPrice)
                // Mode 2 hides the fee line, so its text is not set there.
                if (layoutMode != 2) {
                    binding.phoneView.text =
                        "+${PrefManager.currency} ${PriceFormatter.formatAmountCeil(ceil(promo).toString())} ${
                            RateCalculator.getTaxLabel(rate)
                        }"
                }
                // A rack rate above the bar rate gives a strike-through price and a percent badge
                // rounded down: 200 and 150 give 25 and "25% OFF". Otherwise mode 2 uses the
                // discount path and other modes use the per-room price.
                if (rate.rackRate!! > rate.barRate!!) {
                    binding.priceView.visibility = View.VISIBLE
                    binding.titleView.visibility = View.VISIBLE
                    binding.codeView.visibility = View.VISIBLE
                    binding.codeView.text =
                        StringBuilder().append(floor((currentPrice - newPrice) / currentPrice * 100)
                            .toInt()).append("% OFF")
                    binding.priceView.text = PriceFormatter.formatWholeAmount(ceil(currentPrice))
                    binding.addressView.text = PriceFormatter.formatWholeAmount(ceil(newPrice))
                } else if (layoutMode == 2) {
                    bindDiscountPrice(binding, rate)
                } else {
                    bindPerRoomPrice(binding, rate, rateMultiplier)
                }
            }
        }

        /**
         * Does nothing for an unbound holder (negative position), an "nrf" rate in any case, or a
         * rate without policies; otherwise it builds a new balloon on every tap.
         */
        private fun showCancellationPolicy() {
            if (bindingAdapterPosition < 0 || localRateList[bindingAdapterPosition].rateClass?.equals(
                    "nrf",
                    ignoreCase = true
                ) == true
            ) {
                return
            }
            if (localRateList[bindingAdapterPosition].cancellationPolicy.isNullOrEmpty()) {
                return
            }

            val cp =
                localRateList[bindingAdapterPosition].cancellationPolicy?.sortedWith(
                    CancellationPolicyComparator()
                )?.toList()

            if (cp.isNullOrEmpty()) {
                return
            }
            val data = ArrayList<CancellationPolicyItem>()
            data.addAll(cp!!)

            // The sorted policies are formatted by RateCalculator and turned into a bullet list
            // tinted with black600.
            val toolTip = buildBulletList(
                RateCalculator.formatCancellationPolicy(data),
                itemView.context,
                R.color.black600
            )

            val balloon = Balloon.Builder(itemView.context).apply {
                setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                setLayout(R.layout.tooltip_textview)
                setWidthRatio(0.9f)
                setMarginHorizontal(32)
                setCornerRadius(8f)
                setBackgroundColorResource(R.color.color_primary)
                setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                setLifecycleOwner(ViewPositions.fromView(itemView))
                setOnBalloonDismissListener(BalloonDismissListener())
            }.build()
            // The text is set after the balloon is shown, so the tooltip layout must contain
            // tooltip_text_view.
            balloon.showAlignBottom(binding.statusView)
            val toolTipView = balloon.getContentView().findViewById<TextView>(R.id.tooltip_text_view)
            toolTipView.text = toolTip
        }
    }

    /**
     * Reads the adapter's discount, which matches the one bind received; the strike-through views
     * are hidden in both branches. Without a discount the raw bar rate is shown, and with one the
     * bar rate is divided by the multiplier and rounded up, so bar 300 and multiplier 2 show 150.
     * A missing bar rate throws without a discount and shows 0 with one.
     */
    fun bindPerRoomPrice(
        binding: OrderSummaryBinding,
        rate: RateOptionsItem,
        rateMultiplier: Float
    ) {
        if (discount == null) {
            binding.priceView.visibility = View.GONE
            binding.titleView.visibility = View.GONE
            binding.codeView.visibility = View.GONE
            binding.addressView.text = PriceFormatter.formatWholeAmount(rate.barRate!!)
        } else {
            binding.priceView.visibility = View.GONE
            binding.titleView.visibility = View.GONE
            binding.codeView.visibility = View.GONE
            binding.addressView.text =
                PriceFormatter.formatWholeAmount(ceil(rate.barRate?.div(rateMultiplier) ?: DEFAULT_FLOAT))
        }
    }

    /**
     * Without a discount only the bar rate is shown; with one, the bar rate is struck through, the
     * bar rate minus RateCalculator's discount value becomes the price and its label fills the
     * badge. Both branches throw on a null bar rate.
     */
    fun bindDiscountPrice(binding: OrderSummaryBinding, rate: RateOptionsItem) {
        if (discount == null) {
            binding.priceView.visibility = View.GONE
            binding.titleView.visibility = View.GONE
            binding.codeView.visibility = View.GONE
            binding.addressView.text = PriceFormatter.formatWholeAmount(rate.barRate!!)
        } else {
            binding.priceView.visibility = View.VISIBLE
            binding.titleView.visibility = View.VISIBLE
            binding.codeView.visibility = View.VISIBLE
            binding.priceView.text = PriceFormatter.formatWholeAmount(rate.barRate!!)
            val promo = RateCalculator.calculateDiscountValue(discount, rate.barRate!!)
            binding.addressView.text =
                PriceFormatter.formatWholeAmount((rate.barRate!!) - promo)
            binding.codeView.text =
                RateCalculator.getDiscountLabel(discount!!, rate.barRate!!)
        }
    }

    /**
     * Prices layout mode 4 from the exclusive rate. Each branch of the if also yields the fee
     * shown on the fee line: the bar rate minus the exclusive rate or the rounded price, or 0 when
     * the bar rate is missing.
     */
    private fun bindSingleRatePrice(binding: OrderSummaryBinding, rate: RateOptionsItem) {
        val convenientFee: Float
        val oldPrice: Float
        val newPrice = ceil(rate.exclusiveRate ?: DEFAULT_FLOAT)
        // A missing or zero rack rate means there is no strike-through price, so the exclusive
        // rate is shown, with the code discount applied when one exists; a null exclusive rate
        // throws in that case.
        convenientFee = if (rate.rackRate == null || rate.rackRate == DEFAULT_FLOAT) {
            if (discount == null) {
                binding.priceView.visibility = View.GONE
                binding.titleView.visibility = View.GONE
                binding.codeView.visibility = View.GONE
                binding.addressView.text = PriceFormatter.formatWholeAmount(rate.exclusiveRate!!)
                (rate.barRate?.minus(rate.exclusiveRate ?: DEFAULT_FLOAT) ?: DEFAULT_FLOAT)
            } else {
                binding.priceView.visibility = View.VISIBLE
                binding.titleView.visibility = View.VISIBLE
                binding.codeView.visibility = View.VISIBLE
                binding.priceView.text =
                    PriceFormatter.formatWholeAmount(rate.exclusiveRate!!)
                val codeDiscount =
                    RateCalculator.calculateDiscountValue(discount, rate.exclusiveRate!!)
                binding.addressView.text =
                    PriceFormatter.formatWholeAmount((rate.exclusiveRate!!) - codeDiscount)
                binding.codeView.text =
                    RateCalculator.getDiscountLabel(discount!!, rate.exclusiveRate!!)
                (rate.barRate?.let { it - (rate.exclusiveRate ?: DEFAULT_FLOAT) } ?: DEFAULT_FLOAT)
            }
        } else {
            binding.priceView.visibility = View.VISIBLE
            binding.titleView.visibility = View.VISIBLE
            binding.codeView.visibility = View.VISIBLE
            binding.priceView.text =
                PriceFormatter.formatAmountCeil(rate.rackRate.toString())
            // Holds (rack − new price) × 100; with rack 200 and exclusive 149.2, newPrice is 150,
            // this is 5000 and the badge reads "25% off", truncated toward zero.
            oldPrice = (rate.rackRate!! - newPrice) * 100
            binding.codeView.text = StringBuilder().append(
                (oldPrice / (rate.rackRate!!)).toInt()
            ).append("% off")
            binding.addressView.text = PriceFormatter.formatAmountCeil(newPrice.toString())
            (rate.barRate?.minus(newPrice) ?: DEFAULT_FLOAT)

        }
        // The fee is rounded up and shown with the user's currency and the rate's tax label, for
        // example "+<currency> 12 <tax label>".
        binding.phoneView.text =
            "+${PrefManager.currency} ${PriceFormatter.formatAmountCeil(ceil(convenientFee).toString())} ${
                RateCalculator.getTaxLabel(rate)
            }"
    }

    companion object {
        private const val DEFAULT_FLOAT = 0.0f
        private const val DEFAULT_SIZE = 1
        /**
         * Used only when bind runs before setRates has supplied a multiplier.
         */
        private const val DEFAULT_RATE_MULTIPLIER = 1.265f
    }

    /**
     * All shared fields are written before the list is refilled and refreshed, because rows read
     * room name, guests label, room count, discount and mode from the adapter when they bind. The
     * rates are copied into localRateList, so later changes to the caller's list are not seen.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setRates(
        value: List<RateOptionsItem>,
        discount: Discount?,
        roomInfoItem: RoomInfoItem,
        guestsLabel: String?,
        layoutMode: Int,
        roomName: String?,
        rateMultiplier: Float,
        roomCount: Int
    ) {
        this.roomName = roomName
        this.guestsLabel = guestsLabel
        this.discount = discount
        this.layoutMode = layoutMode
        this.roomInfoItem = roomInfoItem
        this.rateMultiplier = rateMultiplier
        this.roomCount = roomCount
        localRateList.clear()
        localRateList.addAll(value)
        notifyDataSetChanged()
    }

    /**
     * The flag applies to every row; the full refresh re-binds visible rows so their buttons
     * change at once.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDisabled(value: Boolean) {
        disabled = value
        notifyDataSetChanged()
    }
}

/*
 * Lists reward coupons with a title, details and brand logo, highlights the selected one, and lets
 * the user copy a coupon's title text to the clipboard before redeeming. Rows are built by hand:
 * onCreateViewHolder inflates the layout and packs its views into a ScaffoldBinding, whose generic
 * fields bind then casts to TextView or ImageView. A tap on a row passes that coupon to
 * onCouponClick; a tap on the redeem view copies the title and then calls onRedeemClick.
 */
package com.cyrara.app.view.flight.adapters

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cyrara.app.R
import com.cyrara.app.data.models.local.RewardCouponItem
import app.ui.binding.ScaffoldBinding

class RewardCouponAdapter(
    internal val onRedeemClick: () -> Unit,
    internal val onCouponClick: (RewardCouponItem) -> Unit
) : ListAdapter<RewardCouponItem, RewardCouponAdapter.RewardCouponViewHolder>(RewardCouponDiffCallback()) {

    inner class RewardCouponViewHolder(private val binding: ScaffoldBinding) :
        RecyclerView.ViewHolder(binding.constraintRoot) {

        fun bind(couponItem: RewardCouponItem, position: Int) {
            val type = couponItem.type
            val root = binding.constraintRoot
            val context = root.context
            with(binding) {
                (fabView as TextView).text = couponItem.title
                (footerView as TextView).text = couponItem.details
                val ivBrandLogo = headerView as ImageView
                val view = contentView

                // Only these three type values load a logo; a null or unmatched type leaves
                // whatever image the recycled view last showed.
                type?.let {
                    when (it) {
                        "GP_STAR" -> ivBrandLogo.load(R.drawable.gp)
                        "TELENOR" -> ivBrandLogo.load(R.drawable.telenor)
                        "LOTTO" -> ivBrandLogo.load(R.drawable.special_offer)
                    }
                }

                // Selected rows get a tinted background, a selected body and a hidden divider, and
                // unselected rows get the opposite; both branches set all three so a recycled row
                // is fully reset.
                if(couponItem.isSelected) {
                    root.setBackgroundColor(
                        ContextCompat.getColor(
                        context,
                        R.color.gray_F4F9FF
                    ))
                    bodyView.isSelected = couponItem.isSelected
                    view.visibility = View.GONE
                } else {
                    root.setBackgroundColor(Color.TRANSPARENT)
                    bodyView.isSelected = false
                    view.visibility = View.VISIBLE
                }

                // The last row's divider is always hidden, whatever its selection; with five
                // coupons, the row at position 4 hides it.
                if (position == itemCount - 1) {
                    view.visibility = View.GONE
                }

                root.setOnClickListener { onCouponClick(couponItem) }

                toolbarView.setOnClickListener {
                    // The clipboard is used only when the row's context is an Activity; otherwise
                    // the copy is skipped, but onRedeemClick still runs.
                    if (context is Activity) {
                        val cM = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("Coupon code", (fabView as TextView).text)
                        cM.setPrimaryClip(clip)
                    }
                    onRedeemClick()
                }
            }
        }
    }

    /**
     * Items match only on full RewardCouponItem equality, and contents compare the title alone.
     */
    class RewardCouponDiffCallback : DiffUtil.ItemCallback<RewardCouponItem>() {
        override fun areItemsTheSame(oldItem: RewardCouponItem, newItem: RewardCouponItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: RewardCouponItem, newItem: RewardCouponItem): Boolean {
            return oldItem.title == newItem.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardCouponViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The cast throws unless the layout's root is a ViewGroup, because ScaffoldBinding takes
        // the root as one.
        val row = inflater.inflate(R.layout.item_reward_coupon, parent, false) as ViewGroup
        // bind casts some of these fields to TextView and ImageView, so the argument order here
        // must line up with those casts or binding fails at run time.
        val binding = ScaffoldBinding(
            row,
            row.findViewById(R.id.couponBody),
            row.findViewById(R.id.couponDivider),
            row.findViewById(R.id.couponTitle),
            row.findViewById(R.id.couponDetails),
            row.findViewById(R.id.couponLogo),
            row.findViewById(R.id.couponRedeem)
        )
        return RewardCouponViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RewardCouponViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }
}

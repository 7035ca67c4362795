/*
 * Shows payment gateways in a RecyclerView as selectable rows, each with a name, a logo, dividers
 * and a radio button. The caller fills the list with setItems, which redraws everything, or with
 * updateItemsAndSelection, which redraws only the old and new selected rows. Each bind styles its
 * row from the item's isSelected flag and its place in the list, loads the logo with Coil, and
 * attaches a GatewayClickListener that reports the selection back through listener.
 */
package app.ui.payment

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale

import com.cyrara.app.R
import com.cyrara.app.data.models.responses.payment.PaymentGatewayListResult
import app.ui.binding.NavigationDrawerBinding
import com.cyrara.app.utils.ViewUtils

class PaymentGatewayAdapter(val listener: PaymentGatewayListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: ArrayList<PaymentGatewayListResult> = arrayListOf()
    /**
     * -1 means no row is selected; this is the position that updateItemsAndSelection refreshes
     * before moving the selection.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_gateway, parent, false)
        // Id reported when one of the required child views is missing
        var missingId = R.id.dividerView
        // Each required child is looked up in order, and missingId is moved ahead before each
        // lookup. If divVertical is absent, for example, the exception names divVertical.
        val div = ViewBindings.findChildViewById<View>(view, R.id.dividerView)
        if (div != null) {
            missingId = R.id.divVertical
            val divVertical = ViewBindings.findChildViewById<View>(view, R.id.divVertical)
            if (divVertical != null) {
                missingId = R.id.image_0472
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image_0472)
                if (image != null) {
                    missingId = R.id.radioButton
                    val radioButton = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.radioButton)
                    if (radioButton != null) {
                        missingId = R.id.nameText_0b10
                        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.nameText_0b10)
                        if (nameText != null) {
                            val binding = NavigationDrawerBinding(
                                view as ConstraintLayout, div, divVertical, image, radioButton, nameText, 4
                            )
                            return GatewayViewHolder(binding)
                        }
                    }
                }
            }
        }
        // The raw id is turned into its resource name so the failure message says which view is
        // missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GatewayViewHolder).bind(items[position], position)
    }

    fun setItems(selectedPosition: Int, items: ArrayList<PaymentGatewayListResult>) {
        this.selectedPosition = selectedPosition
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun updateItemsAndSelection(selectedPosition: Int,items : ArrayList<PaymentGatewayListResult>) {
        this.items.clear()
        this.items.addAll(items)
        // The previous row is refreshed before the field is overwritten so it can redraw as
        // unselected. Moving the selection from 2 to 5 refreshes row 2 and then row 5.
        if (this.selectedPosition != -1) notifyItemChanged(
            this.selectedPosition
        )
        this.selectedPosition = selectedPosition
        notifyItemChanged(this.selectedPosition)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class GatewayViewHolder(private val binding: NavigationDrawerBinding) :
        RecyclerView.ViewHolder(binding.asConstraintLayout()) {
        fun bind(gatewayItem: PaymentGatewayListResult, position: Int) {
            (binding.footerView as TextView).text = gatewayItem.name

            // The first row hides its header and the view cast from titleText is set to 3dp high.
            // The last row instead gets a 3dp bottom margin on that view.
            if (position == 0) {
                ViewUtils.hide(binding.header)
                ViewUtils.setHeight(
                    binding.titleText as View,
                    ViewUtils.dpToPx(3f, (binding.titleText as View).resources)
                )
            } else if (position == items.size - 1) {
                val divVertical = binding.titleText as View
                divVertical.layoutParams = (divVertical.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(0, 0, 0, ViewUtils.dpToPx(3f, divVertical.resources))
                }
            }

            // The item's isSelected flag, not the adapter's selectedPosition field, decides which
            // style the row gets.
            if (gatewayItem.isSelected) {
                (binding.titleText as View).visibility = View.VISIBLE
                binding.header.visibility = View.GONE
                val matrix = ColorMatrix()
                // A saturation of 1 leaves the logo in full color; the unselected branch uses 0,
                // which draws it in grayscale.
                matrix.setSaturation(1f)
                (binding.subtitleText as ImageView).colorFilter = ColorMatrixColorFilter(matrix)
                // Selected rows at the ends of the list get top-rounded or bottom-rounded
                // backgrounds, and middle rows get a flat color.
                if (position == 0) {
                    binding.asConstraintLayout().setBackgroundResource(R.drawable.bg_top_round_dull_white_stroke)
                } else if (position == items.size - 1) {
                    binding.asConstraintLayout().setBackgroundResource(R.drawable.bg_bottom_round_dull_white_stroke)
                } else binding.asConstraintLayout().setBackgroundResource(R.color.color_dull_white_stroke)
                (binding.bodyView as AppCompatRadioButton).isChecked = true
            } else {
                (binding.titleText as View).visibility = View.GONE
                binding.header.visibility = View.VISIBLE
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                (binding.subtitleText as ImageView).colorFilter = ColorMatrixColorFilter(matrix);
                binding.asConstraintLayout().setBackgroundResource(R.color.color_background)
                (binding.bodyView as AppCompatRadioButton).isChecked = false
            }

            // Only load the logo while the hosting activity is still alive
            val isDestroyed = when (val context = binding.asConstraintLayout().context) {
                // A null context blocks the load, a destroyed or finishing Activity blocks it, and
                // any other context allows it.
                null -> false
                is Activity -> !(context.isDestroyed || context.isFinishing)
                else -> true
            }
            if (isDestroyed) {
                val imageView = binding.subtitleText as ImageView
                // A null logo becomes an empty string so the request always has data set.
                val imageUrl = gatewayItem.logo ?: ""
                // A new loader with an SVG decoder is built on every bind, so logos in SVG format
                // can be decoded.
                val imageLoader = ImageLoader.Builder(imageView.context)
                    .components(ComponentRegistry.Builder().add(SvgDecoder.Factory()).build())
                    .build()
                val request = ImageRequest.Builder(imageView.context)
                    .scale(Scale.FIT)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .crossfade(true)
                    .allowHardware(false)
                    .data(imageUrl)
                    .target(imageView)
                    .build()
                imageLoader.enqueue(request)
            }
            // The listener keeps this item and holder and reads the holder's position only when
            // the click happens, so it reports the row's position at that moment rather than the
            // position at bind time.
            binding.asConstraintLayout().setOnClickListener(GatewayClickListener(this, this@PaymentGatewayAdapter, gatewayItem))
        }

    }
}

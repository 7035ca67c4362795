/*
 * Shows EMI options as rows with a name and a Glide-loaded logo, and highlights the row whose id
 * matches the chosen option. updateOptions replaces both the list and the selection, then rebinds
 * every row. onCreateViewHolder inflates a row, checks that its required children exist and throws
 * if one is missing. Each holder reads the adapter's options and selectedOption directly. A click
 * is passed to the listener with the item at the holder's current position.
 */
package emi.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmiOptionItemBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.cyrara.app.R
import com.cyrara.app.utils.selectCardView
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiOptionResult

class EmiOptionAdapter(
    private val clickListener: EmiOptionClickListener
): RecyclerView.Adapter<EmiOptionAdapter.EmiOptionViewHolder>() {
    /**
     * Compared only by id in bind; null leaves every row unhighlighted.
     */
    private var selectedOption: EmiOptionResult? = null
    /**
     * Holders index into this list by position, so its contents must match what the adapter last
     * reported through a notify call.
     */
    val options = arrayListOf<EmiOptionResult>()

    fun updateOptions(
        emiOptionResultList: ArrayList<EmiOptionResult>,
        selectedOption: EmiOptionResult?
    ) {
        // Set before notifyDataSetChanged so the rebound rows see the new selection.
        this.selectedOption = selectedOption
        // The entries are copied into the adapter's own list, so later edits to the caller's list
        // do not change it.
        options.clear()
        options.addAll(emiOptionResultList)
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EmiOptionViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmiOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emi_option, parent, false)
        // Tracks the child view that is looked up, so a missing one can be reported
        var missingId = R.id.divider
        // Children are checked in the order divider, logo, name; the first null stops the checks,
        // and its id goes into the error.
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.iv_bank
            val bankLogoView = ViewBindings.findChildViewById(view, R.id.iv_bank) as ImageView?
            if (bankLogoView != null) {
                missingId = R.id.tv_bank
                val bankNameView = ViewBindings.findChildViewById(view, R.id.tv_bank) as TextView?
                if (bankNameView != null) {
                    // The cast requires the inflated root to be a ConstraintLayout; any other root
                    // type throws ClassCastException here.
                    val binding = EmiOptionItemBinding(view as ConstraintLayout, divider, bankLogoView, bankNameView)
                    return EmiOptionViewHolder(binding, clickListener)
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName returns the full
        // package:type/name form of the id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount() = options.size

    inner class EmiOptionViewHolder(private val binding: EmiOptionItemBinding, private val clickListener: EmiOptionClickListener): RecyclerView.ViewHolder(binding.root) {

        private val bankName = itemView.findViewById<TextView>(R.id.tv_bank)
        private val bankLogo = itemView.findViewById<ImageView>(R.id.iv_bank)

        init {
            itemView.setOnClickListener {
                // -1 is RecyclerView.NO_POSITION, seen when the holder is not bound to a current
                // position. Skipping it avoids indexing options with -1.
                if(absoluteAdapterPosition != -1) {
                    val result = options[absoluteAdapterPosition]
                    clickListener.onEmiOptionClicked(result)
                }
            }
        }

        fun bind(position: Int) {
            val emiOption = options[position]

            bankName.text = emiOption.name

            // Every branch sets the background, because a recycled view would otherwise keep the
            // previous row's highlight.
            if (selectedOption != null) {
                if(emiOption.id == selectedOption!!.id){
                    val view = binding.root
                    view.selectCardView(R.drawable.selected_card_bg)
                } else {
                    binding.root.background = null
                }
            } else {
                binding.root.background = null
            }

            // The placeholder and error drawables are the same, so a failed load looks like one
            // still loading. The listener returns false, so Glide still sets the drawable itself.
            Glide.with(binding.root.context)
                .load(emiOption.logo)
                .centerCrop()
                .placeholder(R.drawable.ic_square_view)
                .error(R.drawable.ic_square_view)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .into(bankLogo)

            // For example, with 3 options, position 2 paints badge white while positions 0 and 1
            // use the divider colour.
            if(position == options.size - 1)
                binding.badge.setBackgroundResource(R.color.white)
            else
                binding.badge.setBackgroundResource(R.color.divider)
        }
    }
}

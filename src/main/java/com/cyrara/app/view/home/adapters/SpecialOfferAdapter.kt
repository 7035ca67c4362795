/*
 * Shows special-offer cards in a RecyclerView, each with a Glide-loaded image and a caption taken
 * from a HomeSpecialOfferItem. setOffers copies the given items into the adapter's own list and
 * redraws every row. onCreateViewHolder binds the row views by hand, and onBindViewHolder hands
 * each item to its holder's bind. Every holder attaches one OfferClickListener to the row root
 * when it is created, passing both itself and the owning adapter.
 */
package com.cyrara.app.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.CaptionedRowBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.home.HomeSpecialOfferItem
import com.cyrara.app.utils.OfferClickListener

class SpecialOfferAdapter(val listener: OnSpecialOfferClickListener) :
    RecyclerView.Adapter<SpecialOfferAdapter.SpecialOfferViewHolder>() {
    /**
     * Public, but within this class it is refilled only through setOffers.
     */
    val offerList = ArrayList<HomeSpecialOfferItem>()

    fun setOffers(offers: ArrayList<HomeSpecialOfferItem>) {
        // Copying the items instead of keeping the reference means later changes to the caller's
        // list do not reach the adapter until setOffers is called again.
        offerList.clear()
        offerList.addAll(offers)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SpecialOfferViewHolder, position: Int) {
        holder.bind(offerList.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialOfferViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_special_offer, parent, false)
        // Bind the item views by hand; the first missing one is reported
        var missingId = R.id.image_053b
        val image = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image_053b)
        if (image != null) {
            missingId = R.id.caption
            val caption = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.caption)
            if (caption != null) {
                return SpecialOfferViewHolder(
                    CaptionedRowBinding(0, image, caption, view as ConstraintLayout)
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int {
        return offerList.size
    }

    /**
     * Declared inner so it can pass the enclosing adapter to OfferClickListener.
     */
    inner class SpecialOfferViewHolder(private val binding: CaptionedRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(
                OfferClickListener(
                    1,
                    this,
                    this@SpecialOfferAdapter
                )
            )
        }

        fun bind(item: HomeSpecialOfferItem) {
            // The image goes into the binding's divider view, with the placeholder drawable shown
            // until it arrives. RESOURCE caching keeps the decoded image on disk rather than the
            // source data.
            Glide.with(itemView.context)
                .load(item.getCardImageAppOriginalUrl())
                .placeholder(R.drawable.drawer_background)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.divider)

            binding.caption.text = item.cardTitle
        }
    }
}

/*
 * Shows advert banners in a RecyclerView and forwards taps to an optional listener. New lists go
 * through submitAdverts into an AsyncListDiffer, which diffs them with AdvertDiffCallback off the
 * main thread and then posts item updates to this adapter. Item count and binding both read the
 * differ's currentList. Each view holder clears its image first, then starts a Glide load of the
 * advert's image only while the host activity is still alive.
 */
package com.cyrara.app.view.home.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrara.app.R
import com.google.android.material.imageview.ShapeableImageView
import com.cyrara.app.data.models.responses.home.Advert
import app.ui.binding.ItemAdvertBinding

class AdvertAdapter(private val listener: AdvertClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owns the displayed list, and the adapter keeps no copy of its own, so reads must go through
     * differ.currentList.
     */
    private val differ = AsyncListDiffer(this, AdvertDiffCallback())


    /**
     * The new list replaces the old one once the diff finishes; AsyncListDiffer ignores a call
     * that passes the same list instance again, so callers should pass a fresh list.
     */
    fun submitAdverts(list: List<Advert>) {
        differ.submitList(list)
    }


    /**
     * A position outside the current list binds an empty Advert() instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AdvertViewHolder).bind(differ.currentList.getOrElse(position, { Advert() }))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the item layout and bind its image view by hand
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_advert, parent, false)
        val imageView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageView_0541) as ShapeableImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageView_0541)
            )
        val binding = ItemAdvertBinding(view as ConstraintLayout, imageView, 0)
        return AdvertViewHolder(binding, listener)
    }

    override fun getItemCount() = differ.currentList.size


    class AdvertViewHolder(
        private val binding: ItemAdvertBinding,
        private val listener: AdvertClickListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(advert: Advert) {
            binding.root.setOnClickListener { onAdvertClick(advert) }
            // Drop whatever the recycled row was showing or still loading before binding this advert.
            Glide.with(binding.appBannerImageView.context.applicationContext).clear(binding.appBannerImageView)
            binding.appBannerImageView.setImageDrawable(null)
            // An advert without an image leaves the view empty after the clearing above.
            advert.imageApp?.let {

                // Skip loading when the hosting activity is already going away
                val isSafe =
                    binding.root.context?.let {
                        if (it is Activity) {
                            return@let !(it.isDestroyed || it.isFinishing)
                        } else {
                            return@let true
                        }
                    } ?: false
                // A null context counts as unsafe and any non-Activity context counts as safe;
                // Glide rejects loads for a destroyed activity, which this check avoids.
                if (isSafe) {
                    Glide.with(binding.appBannerImageView)
                        .load(it)
                        .into(binding.appBannerImageView)
                }
            }
        }

        /**
         * Does nothing when the adapter was built with a null listener.
         */
        fun onAdvertClick(advert: Advert) {
            listener?.onAdvertClicked(advert)
        }
    }

    class AdvertDiffCallback : DiffUtil.ItemCallback<Advert>() {
        override fun areItemsTheSame(oldItem: Advert, newItem: Advert): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Advert, newItem: Advert): Boolean {
            return oldItem.id == newItem.id
        }
    }

    interface AdvertClickListener {
        fun onAdvertClicked(advert: Advert)
    }
}

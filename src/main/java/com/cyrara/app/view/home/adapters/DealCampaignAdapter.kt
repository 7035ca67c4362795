/*
 * Shows a list of discount campaigns as rows built from ProfileItemBinding, each with an avatar
 * image and the campaign name. updateDeals replaces the whole list and redraws every row. Binding
 * loads the campaign image with Glide, or shows the placeholder when there is no image. A tap on a
 * row's container or avatar reports that row's position to the OnPageChangeListener passed in.
 */
package com.cyrara.app.view.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.DiscountCampaign

class DealCampaignAdapter(private val clickListener: OnPageChangeListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter: updateDeals copies entries into it, so later changes to the caller's
     * list are not seen until the next update.
     */
    private var deals = ArrayList<DiscountCampaign>()


    fun updateDeals(dealList: ArrayList<DiscountCampaign>) {
        this.deals.clear()
        this.deals.addAll(dealList)
        // Every row is rebound, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val offerViewHolder: DealCampaignViewHolder = holder as DealCampaignViewHolder
            val offer: DiscountCampaign? = deals[position]
            if (offer != null)
                offerViewHolder.bind(offer)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val profileItemBinding: ProfileItemBinding =
            ProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return DealCampaignViewHolder(profileItemBinding, clickListener)
    }


    override fun getItemCount(): Int {
        return deals.size
    }


    class DealCampaignViewHolder(private val binding: ProfileItemBinding,
                                 private val clickListener: OnPageChangeListener
) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        fun bind(offerCampaign: DiscountCampaign) {
            // The start padding comes from the avatar's layout width, so the text clears most of
            // the avatar: a width of 120 px gives 120 / 1.2 = 100 px. It is recomputed on each
            // bind and gives the same value while the avatar width is unchanged.
            binding.details.setPadding(
               (binding.avatar.layoutParams.width / 1.2).toInt(),
                binding.details.paddingTop,
                binding.details.paddingRight,
               binding.details.paddingBottom
            );

            (binding.container.layoutParams as FrameLayout.LayoutParams).marginStart = 12

            if(!offerCampaign.campaignImage.isNullOrEmpty()){
                val photo= offerCampaign.campaignImage!!

                // RESOURCE keeps only the decoded image in Glide's disk cache, not the original
                // download.
                Glide.with(binding.avatar)
                    .load(photo)
                    .placeholder(R.drawable.placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.avatar)
            } else {
                // Clearing cancels any load started when this recycled holder showed another
                // campaign, so that request cannot replace the placeholder later.
                Glide.with(binding.avatar).clear(binding.avatar)
                binding.avatar.setImageResource(R.drawable.placeholder_image)
            }
            // The name is set for every campaign, with or without an image.
            binding.nameText.text=offerCampaign.campaignName

        }

        init {
                // Both views share this holder as their listener; onClick tells them apart by id.
                binding.container.setOnClickListener(this)
            binding.avatar.setOnClickListener(this)
            }

        override fun onClick(v: View?) {
            if(v?.id==binding.container.id || v?.id==binding.avatar.id) {
                // NO_POSITION is returned while the holder is being removed, or before layout
                // after notifyDataSetChanged, so such taps are dropped.
                if(bindingAdapterPosition != RecyclerView.NO_POSITION)
                    clickListener.onPageChanged(bindingAdapterPosition)
            }

        }
    }
}

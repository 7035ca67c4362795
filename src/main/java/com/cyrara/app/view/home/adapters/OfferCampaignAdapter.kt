/*
 * Shows discount campaigns as cards with a title, an image and a subtitle taken from the
 * campaign's tags. updateOffers copies in a new list and redraws all cards. onBindViewHolder
 * passes the campaign at each position to the holder's bind, which fills the card and picks the
 * subtitle icon from the tag names. A tap on a card's content layout reports its position to the
 * OnCountSelectListener.
 */
package com.cyrara.app.view.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.R
import com.cyrara.app.data.models.bodies.DiscountCampaign
import drawables.DrawableLoader

class OfferCampaignAdapter(private val offerItemListener: OnCountSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by updateOffers; entries are copied, so the caller's changes after the
     * call are not seen.
     */
    private var offers = ArrayList<DiscountCampaign>()


    fun updateOffers(offerList: ArrayList<DiscountCampaign>) {
        this.offers.clear()
        this.offers.addAll(offerList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offerViewHolder = holder as OfferCampaignViewHolder
        val offer = offers[position]
        offerViewHolder.bind(offer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val offerItemBinding: CardItemBinding =CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return OfferCampaignViewHolder(offerItemBinding,offerItemListener)
    }

    override fun getItemCount(): Int {
        return offers.size
    }

    class OfferCampaignViewHolder(private val binding: CardItemBinding, private val listener: OnCountSelectListener) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Sets the title, then the image, then the subtitle from the tags. A null or empty image
         * clears the image view; null tags leave the subtitle as the recycled holder last had it.
         */
        fun bind(offerCampaign: DiscountCampaign) {
            binding.titleText.text= offerCampaign.campaignName

            if(!offerCampaign.campaignImage.isNullOrEmpty()) {
                val photo= (offerCampaign.campaignImage!!)

                // Glide ties the load to the item's context. The placeholder shows until the image
                // arrives, and RESOURCE keeps only the decoded image in the disk cache.
                Glide.with(itemView.context)
                    .load(photo)
                    .placeholder(R.drawable.placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.photoImage)
            } else {
                // Clearing cancels a pending request left from the holder's previous campaign, so
                // that request cannot fill the view after it is emptied.
                Glide.with(itemView.context).clear(binding.photoImage)
                binding.photoImage.setImageDrawable(null)
            }

            val campaignTags = offerCampaign.campaignTags
            if(campaignTags!=null) {
                val context = itemView.context

                    // Tags are scanned in order. The first tag whose name matches flight, hotel,
                    // tour, bus or other, ignoring case, sets the subtitle and icon and ends bind.
                    // A tag matching none of these sets the subtitle with the general icon, but
                    // the scan goes on, so a later tag overwrites it. Example: tags [sale, Hotel,
                    // flight] end on "Hotel" with the hotel icon; tags [sale, promo] end on
                    // "promo" with the general icon. An empty tag list leaves the subtitle
                    // unchanged.
                    campaignTags.forEach {
                        if(it.tagName.equals("flight", true)) {
                            // The tag is shown as it is spelled, not as the lower-case key it
                            // matched.
                            binding.subtitleText.setText(it.tagName)
                            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                                DrawableLoader.getDrawable(context, R.drawable.flight_offer_selector)
                                , null, null, null
                            )
                            // forEach is inline, so this return leaves bind itself, not just the
                            // current iteration.
                            return
                        } else if (it.tagName.equals("hotel", true)) {
                            binding.subtitleText.setText(it.tagName)
                            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                                DrawableLoader.getDrawable(context, R.drawable.hotel_offer_selector)
                                , null, null, null
                            )
                            return
                        }
                        else if (it.tagName.equals("tour", true)) {
                            binding.subtitleText.setText(it.tagName)
                            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                                DrawableLoader.getDrawable(context, R.drawable.tour_offer_selector)
                                , null, null, null
                            )
                            return
                        }else if (it.tagName.equals("bus", true)) {
                            binding.subtitleText.setText(it.tagName)
                            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                                DrawableLoader.getDrawable(context, R.drawable.bus_offer_selector)
                                , null, null, null
                            )
                            return
                        }else if (it.tagName.equals("other", true)) {
                            binding.subtitleText.setText(it.tagName)
                            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                                DrawableLoader.getDrawable(context, R.drawable.all_offer_selector)
                                , null, null, null
                            )
                            return
                        }
                        else {
                            // Uses the same icon as "other". There is no return here, so this is
                            // the final state only when no later tag replaces it.
                            binding.subtitleText.setText(it.tagName)
                            binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                                DrawableLoader.getDrawable(context, R.drawable.all_offer_selector)
                                , null, null, null
                            )
                        }
                    }
                }
             }


        init {
          // Only the content layout has a listener, so taps elsewhere on the card are not
          // reported.
          binding.contentLayout.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if(v?.id==binding.contentLayout.id) {
                // NO_POSITION taps come from a row being removed or not yet laid out after a data
                // change; they are dropped.
                if(bindingAdapterPosition != RecyclerView.NO_POSITION)
                    listener.onCountSelected(bindingAdapterPosition)
            }

        }
    }
}

/*
 * Displays featured advert images in a RecyclerView and reports the tapped row's position to an
 * OnIndexSelectedListener. setFeatureAds replaces the held list and redraws every row. Each holder
 * loads its image with Glide, preferring app2x over app1x.
 */
package com.cyrara.app.view.home.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.home.HomeFeatureAds
import com.cyrara.app.utils.TravelDefaults
import app.ui.binding.ItemStatusBinding

class FeatureAdsAdapter(private val listener: OnIndexSelectedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var iconResIds: List<Int> = when (PrefManager.getRegion()) {
        Region.BD -> TravelDefaults.getIconResIds()
        Region.PK -> TravelDefaults.getAltIconResIds()
        else -> TravelDefaults.getIconResIds()
    }

    private val featureAds: ArrayList<HomeFeatureAds> = arrayListOf()

    /**
     * The whole list is replaced and every row rebound, since no per-item change is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFeatureAds(featureImageList: ArrayList<HomeFeatureAds>) {
        this.featureAds.clear()
        this.featureAds.addAll(featureImageList)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FeatureAdsViewHolder).bind(featureAds[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the item layout and bind its image view by hand
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feature_ads, parent, false)
        val imageView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageView_0514) as ShapeableImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageView_0514)
            )
        val binding = ItemStatusBinding(view as ConstraintLayout, imageView, 2)
        return FeatureAdsViewHolder(binding, listener)
    }

    override fun getItemCount() = featureAds.size


    class FeatureAdsViewHolder(
        private val binding: ItemStatusBinding,
        private val listener: OnIndexSelectedListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set once per holder, not on each bind, so it reads the position at
         * click time. NO_POSITION means the row was removed or its position is not yet known, and
         * such taps are dropped.
         */
        init {
            with(binding) {
                root.setOnClickListener {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        listener.onIndexSelected(bindingAdapterPosition)
                    }
                }
            }
        }

        /**
         * app1x is used only when app2x is null. If both are null, Glide gets a null model and,
         * with no error or fallback drawable set, shows the placeholder. DiskCacheStrategy.ALL
         * keeps both the source image and the resized image on disk.
         */
        fun bind(ads: HomeFeatureAds) {
            Glide.with(binding.root)
                .load(ads.app2x ?: ads.app1x)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.place_holder_background_round_corner)
                .into(binding.imageView)
        }
    }
}

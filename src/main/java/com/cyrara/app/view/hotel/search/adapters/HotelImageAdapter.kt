/*
 * Shows a strip of hotel images loaded with Glide from a list of URLs and reports which image was
 * tapped. setUrls replaces the list and redraws. Every holder registers itself as the click
 * listener on its image view, and onClick passes the holder's adapter position to
 * IndexSelectionListener.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShapeImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.cyrara.app.R

class HotelImageAdapter(
    private val listener: IndexSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val urls = ArrayList<String>()

    fun setUrls(urls: List<String>) {
        this.urls.clear()
        // An empty input still leaves one row holding an empty string, so the strip keeps a single
        // image slot instead of disappearing.
        if (urls.isNotEmpty()) {
            this.urls += urls
        } else {
            this.urls.add(0, "")
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_image, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The inflated root is itself the image view, so it is passed to ShapeImageBinding as both
        // root and overlay.
        val imageView = view as ShapeableImageView
        return HotelImageViewHolder(
            ShapeImageBinding(imageView, imageView, 1),
            listener
        )
    }

    override fun getItemCount(): Int = urls.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HotelImageViewHolder).bind(position)
    }

    inner class HotelImageViewHolder(
        private val binding: ShapeImageBinding,
        private val listener: IndexSelectionListener
    ) :
        RecyclerView.ViewHolder(binding.rootView), View.OnClickListener {

        init {
            (binding.overlayView as ShapeableImageView).setOnClickListener(this)
        }

        fun bind(position: Int) {
            // The hotel placeholder shows while loading and also replaces a failed load.
            // DiskCacheStrategy.ALL keeps both the source and the transformed images on disk for
            // reuse.
            Glide.with(binding.rootView.context)
                .load(urls[position])
                .error(R.drawable.hotel_default_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.hotel_default_placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {

                        // Returning false lets Glide go on and put the image into the view itself.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,

                        isFirstResource: Boolean
                    ): Boolean {

                        // Returning false lets Glide go on and show the error drawable.
                        return false
                    }
                })
                .into(binding.overlayView as ShapeableImageView)
        }


        override fun onClick(v: View?) {
            when (v?.id) {
                (binding.overlayView as ShapeableImageView).id -> {
                    // absoluteAdapterPosition is -1 when the holder has no position, such as
                    // during removal, so those taps are dropped.
                    if (absoluteAdapterPosition != -1) {
                        listener.onIndexSelected(absoluteAdapterPosition)
                    }
                }
            }
        }

    }

}

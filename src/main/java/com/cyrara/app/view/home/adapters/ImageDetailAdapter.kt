/*
 * Lists rows that pair a text detail with an image loaded from a URL, each row carrying a refresh
 * button. setItems replaces two parallel lists, and the detail and image at the same index form
 * one row. onCreateViewHolder looks up each required child view and fails with the id of the first
 * one missing. A refresh tap calls the listener with no row information.
 */
package com.cyrara.app.view.home.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.cyrara.app.R
import app.ui.binding.ProfileBinding2

class ImageDetailAdapter(private val listener: OnRefreshListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val imageList = ArrayList<String>()
    /**
     * The row count comes from this list, and each row also reads imageList at the same index, so
     * imageList must be at least as long as this list or binding throws IndexOutOfBoundsException.
     */
    private val detailList = ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(
        imageList: List<String>,
        detailList: List<String>
    ) {
        // Both lists are cleared before either is filled, so they never mix old and new entries.
        this.imageList.clear()
        this.detailList.clear()
        this.imageList.addAll(imageList)
        this.detailList.addAll(detailList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageDetailViewHolder).bind(detailList[position], imageList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_detail, parent, false)
        val layout = view as ConstraintLayout
        // Bind each required child view, remembering the id to report if one is missing
        var missingId = R.id.refreshButton
        val refreshButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.refreshButton) as ImageView?
        if (refreshButton != null) {
            // Each successful lookup moves missingId on to the next id. If refreshButton is found
            // but successView is not, the thrown message names successView.
            missingId = R.id.successView
            val successView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.successView) as ShapeableImageView?
            if (successView != null) {
                missingId = R.id.firstText_0998
                val firstText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.firstText_0998) as AppCompatTextView?
                if (firstText != null) {
                    missingId = R.id.firstText_09eb
                    val secondText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.firstText_09eb) as AppCompatTextView?
                    if (secondText != null) {
                        val binding: ProfileBinding2 =
                            ProfileBinding2(layout, layout, refreshButton, successView, firstText, secondText)
                        return ImageDetailViewHolder(binding, listener)
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId holds the id of that first failing
        // lookup.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount() = detailList.size


    class ImageDetailViewHolder(
        private val binding: ProfileBinding2,
        private val listener: OnRefreshListener
    ) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Registered once when the holder is created; onClick filters by view id.
         */
        init {
            binding.refreshButton.setOnClickListener(this)
        }

        fun bind(detail: String, image: String) {

            // An empty URL skips loading and clears any earlier image. Otherwise the no-image drawable shows while
            // loading and again on failure.
            if (image.isNotEmpty()) {
                Glide.with(binding.root.context)
                    .load(image)
                    .error(R.drawable.ic_no_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_no_image)
                    .addListener(DrawableLoadListener())
                    .into(binding.successView)
            } else {
                Glide.with(binding.root.context).clear(binding.successView)
            }
            // The text is set on every bind, whichever branch ran above.
            binding.summaryTxt.text = detail
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                binding.refreshButton.id -> {
                    // Every row's button triggers the same onRefresh call; the position check only
                    // skips taps on rows that no longer have an adapter position.
                    if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                        listener.onRefresh()
                    }
                }
            }
        }
    }
}

/*
 * Shows a list of photo rows in a RecyclerView, with the row count taken from a nullable list of
 * URL strings that setUrls replaces wholesale. Each row's views are looked up by hand when its
 * holder is created. The holder then wires the row's right-side view to the OnDismissListener
 * given to the adapter.
 */
package com.cyrara.app.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ContainerBinding
import com.cyrara.app.R
import com.google.android.material.imageview.ShapeableImageView
import app.view.handlers.ViewClickListener

class PhotoListAdapter(private val listener: OnDismissListener) :
    RecyclerView.Adapter<PhotoListAdapter.PhotoViewHolder>() {

    /**
     * Starts empty rather than null. A null list passed to setUrls later makes the adapter report
     * zero rows instead of failing.
     */
    private var urls: ArrayList<String>? = ArrayList()

    fun setUrls(urls: ArrayList<String>?) {
        // The adapter keeps the caller's list itself, not a copy, so this clear empties the list
        // object handed in by the previous call before the new one replaces it.
        this.urls?.clear()
        this.urls = urls
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        urls?.get(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_list, parent, false)
        // Bind the item views by hand; the first missing one is reported
        var missingId = R.id.image_055d
        val image = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image_055d)
        if (image != null) {
            missingId = R.id.rightView
            val rightView = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rightView)
            if (rightView != null) {
                return PhotoViewHolder(
                    ContainerBinding(view as CardView, image, rightView, 2),
                    listener
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int {
        return urls?.size ?: 0
    }

    class PhotoViewHolder(binding: ContainerBinding, listener: OnDismissListener) :
        RecyclerView.ViewHolder(binding.cardView) {
        init {
            // The listener is attached once per holder at creation, not on each bind, so a
            // recycled row keeps the same listener object.
            binding.rightView.setOnClickListener(ViewClickListener(1, this, listener))
        }
    }
}

/*
 * Shows a list of cover labels as cards, each with a title and an icon. setCauses copies the given
 * labels into the adapter's own list and redraws every row. onBindViewHolder hands each label to
 * CauseHolder.bind, which writes the text and picks the icon by comparing the label against a
 * fixed set of strings.
 */
package com.cyrara.app.view.bus.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding2
import com.cyrara.app.R
import drawables.DrawableLoader

class CauseListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list. setCauses copies into it, so later changes to the caller's list
     * do not reach the rows until setCauses is called again.
     */
    private val causes: ArrayList<String> = ArrayList<String>()

    fun setCauses(causes: ArrayList<String>) {
        this.causes.clear()
        this.causes.addAll(causes)
        // A full redraw is used because the new list may differ at any position and in length. An
        // empty list leaves no rows.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CauseHolder).bind(causes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCardBinding2.inflate(LayoutInflater.from(parent.context), parent)
        return CauseHolder(binding)
    }

    override fun getItemCount(): Int {
        return causes.size
    }

    /**
     * Rows are recycled, so bind sets both the text and the image on every call. Each branch below
     * sets the image, so a reused card never keeps the icon of an earlier label.
     */
    class CauseHolder(private val binding: ItemCardBinding2) : RecyclerView.ViewHolder(binding.rootView) {
        fun bind(s: String) {
            binding.titleView.text = s
            // Labels are compared ignoring case but otherwise exactly, embedded "\n" included. Any
            // change to the label wording must be made here as well. A label that matches nothing
            // gets its image cleared by this method.
            if (s.equals("Accidental Injury & \nHospitalization", ignoreCase = true)) {
                binding.imageView.setImageDrawable(
                    DrawableLoader.loadDrawable(
                        itemView.context,
                        R.drawable.ic_accidental
                    )
                )
            } else if (s.equals("Outdoor visits & \nAmbulance up to", ignoreCase = true)) {
                binding.imageView.setImageDrawable(
                    DrawableLoader.loadDrawable(
                        itemView.context,
                        R.drawable.ic_ambulance
                    )
                )
            } else if (s.equals("Death & Funeral \nup to USD 5,500", ignoreCase = true)) {
                binding.imageView.setImageDrawable(
                    DrawableLoader.loadDrawable(
                        itemView.context,
                        R.drawable.ic_funeral
                    )
                )
            } else if (s.equals("Emergency Doctor", ignoreCase = true)) {
                // For example, "EMERGENCY DOCTOR" still matches this branch. "Emergency Doctor "
                // with a trailing space matches nothing and ends with a cleared image.
                binding.imageView.setImageDrawable(
                    DrawableLoader.loadDrawable(
                        itemView.context,
                        R.drawable.ic_doctor
                    )
                )
            } else if (s.equals("Dengue/Covid-19", ignoreCase = true)) {
                binding.imageView.setImageDrawable(
                    DrawableLoader.loadDrawable(
                        itemView.context,
                        R.drawable.ic_dengue
                    )
                )
            } else if (s.equals("Emergency \nHospitalization up to", ignoreCase = true)) {
                binding.imageView.setImageDrawable(
                    DrawableLoader.loadDrawable(
                        itemView.context,
                        R.drawable.ic_emergency
                    )
                )
            } else {
                binding.imageView.setImageDrawable(null)
            }
        }
    }
}

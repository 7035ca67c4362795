/*
 * Shows a row of offer filter tags, marks the tag that equals the selected one, and gives each tag
 * an icon. updateFilters sets the tags and the selected tag together before redrawing. Each bind
 * compares its tag with that selection, ignoring case, and sets isSelected on two of the row's
 * views. Rows are built by looking up views by id, and a tap on the clickable view reports the
 * row's position to the OnPositionChangeListener.
 */
package com.cyrara.app.view.home.adapters

import android.content.ContentValues
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressListBinding
import com.cyrara.app.R

class OfferFilterAdapter(private val offerFilterListener: OnPositionChangeListener, private val context: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val filterList = ArrayList<String>()

    /**
     * Set together with filterList by updateFilters.
     */
    private var selectedTag:String?=null


    /**
     * Selection is by name, not position: with filters [All, Flight, Hotel] and tag "flight", only
     * the second row is marked, and a name listed twice is marked twice.
     */
    fun updateFilters(newFilters: ArrayList<String>, newTag: String) {
        this.filterList.clear()
        this.filterList.addAll(newFilters)
        this.selectedTag=newTag
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offerFilterViewHolder = holder as OfferFilterViewHolder
        val tag = filterList.get(position)
        // The !! holds because filterList is empty until updateFilters runs, and that call also
        // sets selectedTag, so no row is bound before it is set.
        offerFilterViewHolder.bindFilter(tag, selectedTag!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row to itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_list, parent, false)
        // The row shares progress_list's CoordinatorLayout root. The same root is passed as the
        // first two binding arguments.
        val layout = view as ViewGroup
        // Look up the item's views; the first one missing is reported
        var missingId = R.id.iv_icon
        val iconView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_icon) as ImageView?
        if (iconView != null) {
            missingId = R.id.tv_title
            val titleView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_title) as AppCompatTextView?
            if (titleView != null) {
                val progressListBinding = ProgressListBinding(layout, layout, iconView, titleView, 2)
                return OfferFilterViewHolder(progressListBinding,offerFilterListener,context)
            }
        }
        // Names the first missing view: iv_icon if absent, otherwise tv_title.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    class OfferFilterViewHolder(private val binding: ProgressListBinding,
                                private val listener: OnPositionChangeListener,
                                context: Context) : RecyclerView.ViewHolder(binding.rootView),
        View.OnClickListener {

        /**
         * The selected state is recomputed on every bind, so a recycled row never keeps the mark
         * of the tag it showed before.
         */
        fun bindFilter(item: String, selector: String) {
            (binding.listView as TextView).text= item
            binding.progressBar.isSelected = item.equals(selector,true)
            binding.listView.isSelected = item.equals(selector,true)

            // Icons are chosen by tag name, ignoring case; a name matched by no branch gets the
            // same icon as "all".
            if(item.equals("flight",true)) {
                Log.d(ContentValues.TAG, " binding item " + item + "  " + bindingAdapterPosition)
                (binding.titleText as ImageView).setImageResource(R.drawable.flight_offer_selectable)
            }
            else if(item.equals("hotel",true))
                (binding.titleText as ImageView).setImageResource(R.drawable.hotel_offer_selectable)

            else if(item.equals("bank",true)) {
                (binding.titleText as ImageView).setImageResource(R.drawable.hotel_offer_selectable)
            }
            else if(item.equals("tour",true))
                (binding.titleText as ImageView).setImageResource(R.drawable.tour_offer_selectable)

            else if(item.equals("bus",true))
                (binding.titleText as ImageView).setImageResource(R.drawable.bus_offer_selector)
            else if(item.equals("all",true))
                (binding.titleText as ImageView).setImageResource(R.drawable.all_offer_selectable)
            else
                (binding.titleText as ImageView).setImageResource(R.drawable.all_offer_selectable)
        }


        init {
            // Only progressBar gets the click listener; onClick checks that id before reporting.
            binding.progressBar.setOnClickListener(this)

        }

        override fun onClick(v: View?) {
            if(v?.id==binding.progressBar.id) {
                if(bindingAdapterPosition != RecyclerView.NO_POSITION)
                    // Only the position is reported; the adapter does not change selectedTag
                    // itself and waits for updateFilters.
                    listener.onPositionChanged(bindingAdapterPosition)

            }

        }
    }

}

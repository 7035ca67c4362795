/*
 * Shows a hotel booking's policies as cards, with the policy type as the subtitle and the HTML
 * description as the title text. setPolicies replaces the list and redraws it. onCreateViewHolder
 * builds CardItemBinding5 by hand from item_policy: it looks up each required child in turn and
 * stops at the first one that is absent.
 */
package app.booking.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardItemBinding5
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingPolicy
import com.cyrara.app.utils.capitalizeEachWord
import com.cyrara.app.utils.toHtmlSpanned

class PolicyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val policies: ArrayList<HotelBookingPolicy> = arrayListOf()

    fun setPolicies(list: ArrayList<HotelBookingPolicy>) {
        policies.clear()
        policies.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_policy, parent, false)
        // Tracks which child view is checked, for the error message below
        var missingId = R.id.firstTextView
        val firstTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.firstTextView)
        if (firstTextView != null) {
            missingId = R.id.secondTextView_0b25
            val secondTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.secondTextView_0b25)
            if (secondTextView != null) {
                missingId = R.id.statusContainer
                val thirdView = ViewBindings.findChildViewById<View>(view, R.id.statusContainer)
                if (thirdView != null) {
                    // The root is cast to ConstraintLayout, so the layout's root must be one. Any
                    // other root type throws ClassCastException here.
                    val layout = view as ConstraintLayout
                    return PolicyViewHolder(
                        CardItemBinding5(layout, firstTextView, secondTextView, thirdView)
                    )
                }
            }
        }
        // Reached only when one of the three lookups returned null. For example, a layout without
        // statusContainer reports that id's resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookingPolicy = policies[position]
        (holder as PolicyViewHolder).bind(bookingPolicy)
    }

    override fun getItemCount(): Int = policies.size

    inner class PolicyViewHolder(
        private val binding: CardItemBinding5
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bookingPolicy: HotelBookingPolicy) {
            // Underscores become spaces before each word is capitalized. A null policy type leaves
            // the subtitle empty.
            binding.subtitleText.text = bookingPolicy.policyType?.replace("_", " ")
                ?.capitalizeEachWord()
            // Four non-breaking spaces are added after each <li>, so list items appear indented
            // once the HTML is converted to spanned text.
            binding.titleText.text = bookingPolicy.policyDescription?.replace(
                "<li>", "<li>&nbsp;&nbsp;&nbsp;&nbsp;"
            ).toHtmlSpanned
        }
    }
}

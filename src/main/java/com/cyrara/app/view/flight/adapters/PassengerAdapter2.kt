/*
 * Shows one row per passenger slot, with the row count taken from the search parameters. A slot
 * whose position matches a passenger's index gets a filled passenger card; any other slot gets an
 * "Add Traveler" prompt. The owner must call updateData to supply the parameters and passengers,
 * and until then the list is empty. Taps go to the PaxItemListener: the edit button on a filled
 * card passes that passenger, and tapping an empty slot passes its position. In read-only mode the
 * passport details are hidden.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemAddTravelerBinding
import app.ui.binding.ItemFlightPassengerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.utils.ViewUtils.setVisibility
import drawables.DrawableLoader
import java.text.SimpleDateFormat
import java.util.Locale

class PassengerAdapter2(private val listener: PaxItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries are matched to rows by their index field, not by their place in this list, so an
     * entry appears only where index equals the adapter position.
     */
    val paxList = arrayListOf<PaxItemFlightBooking>()

    private var searchParams: SearchParams? = null

    private var readOnly = false

    fun updateData(
        searchParams: SearchParams?,
        list: List<PaxItemFlightBooking>?,
        readOnly: Boolean
    ) {
        // Count and view types both come from these values, so all three are replaced before the
        // full refresh below.
        this.searchParams = searchParams
        paxList.clear()
        if (list != null) paxList.addAll(list)
        this.readOnly = readOnly
        // A full refresh is used because both the row count and each row's view type may change at
        // once.
        notifyDataSetChanged()
    }

    // 0: a passenger is already filled in for this position, 1: "Add Traveler" slot
    override fun getItemViewType(position: Int): Int {
        // Scans every entry on each call. With 3 passengers in total and entries indexed 0 and 2,
        // the types are 0, 1, 0.
        return if (paxList.any { (it.index == position) }) 0
        else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder.itemViewType == 0) {
            val viewHolder = holder as PassengerViewHolder
            // When several entries share an index, find binds the first one.
            paxList.find { (it.index == position) }?.let { viewHolder.bind(it, readOnly) }
        } else {
            val viewHolder = holder as AddTravelerViewHolder
            viewHolder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == 0) {
            val itemBinding =
                ItemFlightPassengerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PassengerViewHolder(itemBinding, listener)
        } else {
            val itemBinding =
                ItemAddTravelerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddTravelerViewHolder(itemBinding, listener)
        }
    }

    override fun getItemCount(): Int {
        // The count comes from the search parameters, not from paxList's size, so entries with an
        // index at or past this total never show.
        return searchParams?.getTotalPassengers() ?: 0
    }

    inner class PassengerViewHolder(
        private val binding: ItemFlightPassengerBinding,
        private val listener: PaxItemListener
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.editView.setOnClickListener {
                // The position is NO_POSITION while the row is removed or a layout is pending, and
                // the lookup is skipped then.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    var pax: PaxItemFlightBooking? = null
                    // This loop keeps the last entry whose index matches, and the listener is not
                    // called if no entry matches.
                    paxList.forEach { if (it.index == absoluteAdapterPosition) {pax = it} }
                    pax?.let { listener.onPaxItemChanged(it) }
                }
            }
        }

        fun bind(data: PaxItemFlightBooking, readOnly: Boolean) = with(binding){

            data.dateOfBirth.let {
                // A value such as "2001-03-09" shows as "09 Mar 01". If parsing throws, the raw
                // string is shown instead.
                if (!it.isNullOrEmpty()) {
                    setVisibility(listOf(dateOfBirthLabel, dateOfBirthText), View.VISIBLE)
                    try {
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        val outputFormat = SimpleDateFormat("dd MMM yy", Locale.ENGLISH)
                        val date = inputFormat.parse(it)
                        dateOfBirthText.text = outputFormat.format(date)!!
                    } catch (e: Exception) {
                        dateOfBirthText.text = data.dateOfBirth
                    }
                } else setVisibility(listOf(dateOfBirthLabel, dateOfBirthText), View.GONE)
            }

            data.email.let {
                if (!it.isNullOrEmpty()) {
                    setVisibility(listOf(emailLabel, emailText), View.VISIBLE)
                    emailText.text = data.email
                } else setVisibility(listOf(emailLabel, emailText), View.GONE)
            }

            firstNameText.text = data.firstName
            lastNameText.text = data.lastName

            // Numbered from 1 using the binding position. For example, position 0 shows "Passenger
            // 1".
            passengerTitleText.text = "Passenger ${bindingAdapterPosition + 1}"
            // Only an explicit true marks the contact. Null or false leaves the text empty rather
            // than hiding the view.
            primaryContactText.text = if (data.ownAccount == true) "Primary Contact" else ""


            data.phone.let {
                if (!it.isNullOrEmpty()) {
                    setVisibility(listOf(phoneLabel, phoneText), View.VISIBLE)
                    phoneText.text = data.phone
                } else setVisibility(listOf(phoneLabel, phoneText), View.GONE)
            }
            passengerTypeText.text = data.getPassengerType()


            data.passportExpiryDate.let {
                // Passport expiry, number and image are all hidden in read-only mode, even when
                // the data is present.
                if (!it.isNullOrEmpty() && !readOnly) {
                    setVisibility(listOf(passportExpiryLabel, passportExpiryText), View.VISIBLE)
                    try {
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        val outputFormat = SimpleDateFormat("dd MMM yy", Locale.ENGLISH)
                        val date = inputFormat.parse(it)
                        passportExpiryText.text = outputFormat.format(date)!!
                    } catch (e: Exception) {
                        passportExpiryText.text = data.passportExpiryDate
                    }
                } else setVisibility(listOf(passportExpiryLabel, passportExpiryText), View.GONE)
            }

            data.passportNumber.let {
                if (!it.isNullOrEmpty() && !readOnly) {
                    setVisibility(listOf(passportNumberLabel, passportNumberText), View.VISIBLE)
                    passportNumberText.text = data.passportNumber
                } else setVisibility(listOf(passportNumberLabel, passportNumberText), View.GONE)
            }

            // The passport image block shows only for the PK region and only when editing is
            // allowed.
            if (PrefManager.getRegion() == Region.PK && !readOnly) {
                setVisibility(listOf(passportImageLabel, passportImage, passportStatusIcon, passportImageDivider), View.VISIBLE)
                Glide.with(root.context)
                    .load(data.signedPassportImg ?: data.passportImg ?: "")
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(DrawableLoader.getDrawable(itemView.context, R.drawable.image_not_supported))
                    .into(passportImage)
                // Red means no passport image at all. Orange means either image is present.
                if (data.signedPassportImg == null && data.passportImg == null) passportStatusIcon.setImageResource(R.drawable.ic_red_info) else passportStatusIcon.setImageResource(R.drawable.ic_orange_info)
            } else {
                setVisibility(listOf(passportImageLabel, passportImage, passportStatusIcon, passportImageDivider), View.GONE)

            }


        }
    }

    inner class AddTravelerViewHolder(private val binding: ItemAddTravelerBinding, private val listener: PaxItemListener) :
        RecyclerView.ViewHolder(binding.constraintRoot) {

        init {
            binding.constraintRoot.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    // The position is reported so the listener knows which empty slot to fill.
                    listener.onPaxPositionSelected(absoluteAdapterPosition)
                }
            }
        }

        fun bind() {
            binding.contentView.text = buildString {
                append("Add Traveler ")
                // Read at bind time, so position 2 shows "Add Traveler 3".
                append(absoluteAdapterPosition + 1)
            }
        }
    }

}

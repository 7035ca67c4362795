/*
 * Renders one editable form per guest of a single room, shows per-field validation errors, and
 * reports edited names through GuestCountCallback. updateGuestData replaces, in one call, the row
 * count, the room index, the saved guests and four lists of flagged positions, then redraws every
 * row. bindGuest fills the fields from guests and picks each field's error from those lists. The
 * holder's focus-change methods send the room index, the row position and both field texts to
 * onGuestsChanged once a field loses focus.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.text.Editable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EditFormBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.local.Guest

class GuestDetailsAdapter(private val nameListener: GuestCountCallback) :
    RecyclerView.Adapter<GuestDetailsAdapter.GuestViewHolder>() {

    /**
     * Used directly as the item count, so it stays -1 until updateGuestData supplies a count, and
     * it can differ from guests.size.
     */
    private var guestCount = -1
    private var roomIndex = -1
    private val guests = ArrayList<Guest>()
    /**
     * Each list holds the row positions flagged for that field; in the two empty-field lists, -1
     * stands for every row.
     */
    private val invalidFirstNames = ArrayList<Int>()
    private val emptyFirstNames = ArrayList<Int>()
    private val invalidLastNames = ArrayList<Int>()
    private val emptyLastNames = ArrayList<Int>()

    fun updateGuestData(
        guestCount: Int,
        roomIndex: Int,
        guests: ArrayList<Guest>,
        invalidFirstName: ArrayList<Int>,
        emptyFirstName: ArrayList<Int>,
        invalidLastName: ArrayList<Int>,
        emptyLastName: ArrayList<Int>
    ) {
        // The error lists and guests are cleared before they are refilled, so positions flagged by
        // an earlier call never carry over.
        this.invalidFirstNames.clear()
        this.emptyFirstNames.clear()
        this.invalidLastNames.clear()
        this.emptyLastNames.clear()
        this.roomIndex = roomIndex
        this.guestCount = guestCount
        this.guests.clear()
        this.guests.addAll(guests)
        this.invalidFirstNames.addAll(invalidFirstName)
        this.emptyFirstNames.addAll(emptyFirstName)
        this.invalidLastNames.addAll(invalidLastName)
        this.emptyLastNames.addAll(emptyLastName)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestViewHolder {
        val binding = EditFormBinding.inflate(LayoutInflater.from(parent.context), parent)
        return GuestViewHolder(binding,nameListener)
    }

    override fun getItemCount() = guestCount

    override fun onBindViewHolder(holder: GuestViewHolder, position: Int) {
        holder.bindGuest(position)
    }

    inner class GuestViewHolder(private val binding: EditFormBinding,private val nameListener: GuestCountCallback) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.emailInput.setOnFocusChangeListener(
                RoomFocusListener(
                    this,
                    this@GuestDetailsAdapter,
                    binding
                )
            )
           binding.nameInput.setOnFocusChangeListener(
                FieldFocusListener(
                    this,
                    this@GuestDetailsAdapter,
                    binding
                )
            )
            binding.emailInput.setOnEditorActionListener(
                EditorDoneListener()
            )
        }

        /**
         * Acts only when focus is lost, and sends both the nameInput and emailInput texts along
         * with the adapter's roomIndex, so the callback always gets the whole row.
         */
        fun onFirstNameFocusChanged(holder: GuestViewHolder, adapter: GuestDetailsAdapter, binding: EditFormBinding, hasFocus:Boolean){
            if (!hasFocus)
                holder.nameListener.onGuestsChanged(
                    adapter.roomIndex,
                    holder.position,
                    binding.nameInput.text.toString(),
                    binding.emailInput.text.toString()
                )
        }

        /**
         * Same report as onFirstNameFocusChanged: whichever field loses focus, the full row is
         * sent.
         */
        fun onLastNameFocusChanged(holder: GuestViewHolder, adapter: GuestDetailsAdapter, binding: EditFormBinding, hasFocus:Boolean){
            if (!hasFocus)
                holder.nameListener.onGuestsChanged(
                    adapter.roomIndex,
                    holder.position,
                    binding.nameInput.text.toString(),
                    binding.emailInput.text.toString()
                )
        }

        fun bindGuest(position: Int) {
            // An empty-field error outranks an invalid-field error: while emptyFirstNames has any
            // entry, invalidFirstNames is not checked for any row. For example, empty=[2] with
            // invalid=[0] leaves row 0 without an error, while empty=[-1] marks every row.
            if (emptyFirstNames.isNotEmpty()) {
                if (emptyFirstNames.contains(bindingAdapterPosition) || emptyFirstNames.contains(-1)) {
                    binding.nameInput.error = itemView.resources.getString(R.string.error_field_empty)
                } else {
                    binding.nameInput.error = null
                }
            } else if (invalidFirstNames.isNotEmpty()) {
                if (invalidFirstNames.contains(bindingAdapterPosition)) {
                    binding.nameInput.error =
                        itemView.resources.getString(R.string.error_field_invalid)
                } else {
                    binding.nameInput.error = null
                }
            } else {
                binding.nameInput.error = null
            }

            // The last-name error follows the same precedence and the same -1 wildcard, and it is
            // shown on emailInput.
            if (emptyLastNames.isNotEmpty()) {
                if (emptyLastNames.contains(bindingAdapterPosition) || emptyLastNames.contains(-1)) {
                    binding.emailInput.error = itemView.resources.getString(R.string.error_field_empty)
                } else {
                    binding.emailInput.error = null
                }
            } else if (invalidLastNames.isNotEmpty()) {
                if (invalidLastNames.contains(bindingAdapterPosition)) {
                    binding.emailInput.error =
                        itemView.resources.getString(R.string.error_field_invalid)
                } else {
                    binding.emailInput.error = null
                }
            } else {
                binding.emailInput.error = null
            }

            // Only the last row's emailInput gets the Done action; every earlier row gets Next.
            if (bindingAdapterPosition == guestCount - 1) {
                binding.emailInput.imeOptions = EditorInfo.IME_ACTION_DONE
            } else {
                binding.emailInput.imeOptions = EditorInfo.IME_ACTION_NEXT
            }
            // The label is one-based: position 0 shows Guest 1.
            binding.errorText.text = "Guest ${position + 1}"
            // Rows past the end of guests get no text. If guests has any entries, such rows are
            // marked empty on both fields, replacing the errors set above; an empty guests list
            // keeps those errors.
            if (guests.size > position) {
                val guest = guests[position]
                binding.nameInput.setText(
                    if (guest.firstName.isNullOrEmpty()) Editable.Factory.getInstance()
                        .newEditable("") else Editable.Factory.getInstance()
                        .newEditable(guest.firstName)
                )
                binding.emailInput.setText(
                    if (guest.lastName.isNullOrEmpty()) Editable.Factory.getInstance()
                        .newEditable("") else Editable.Factory.getInstance()
                        .newEditable(guest.lastName)
                )
            } else if (guests.size != 0) {
                binding.nameInput.error = itemView.resources.getString(R.string.error_field_empty)
                binding.emailInput.error = itemView.resources.getString(R.string.error_field_empty)
            }
        }
    }
}

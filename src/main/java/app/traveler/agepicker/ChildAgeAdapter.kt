/*
 * Shows one age picker per child, with the adapter holding each child's age and each row titled by
 * its place in the list. Every row builds its own list of picker entries for ages 2 to 11 when
 * created, and bindAge looks up the entry for the row's age in that list.
 */
package app.traveler.agepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.PickerCallbacks
import app.ui.binding.ValuePickerBinding
import android.widget.TextView
import com.cyrara.app.R
import com.paulrybitskyi.valuepicker.ValuePickerView
import P4.b_2
import P4.d_2
import P4.e_2

    class ChildAgeAdapter(
    private val listener: ChildAgeListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val ages = arrayListOf<Int>()

    /**
     * Replaces all ages and rebinds every row; each value must lie between 2 and 11 for bindAge to
     * find its entry.
     */
    fun setAges(ages: ArrayList<Int>) {
        this.ages.clear()
        this.ages.addAll(ages)
        notifyDataSetChanged()
    }

    override fun getItemCount() = ages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildAgeViewHolder {
        return ChildAgeViewHolder(
            ValuePickerBinding.inflate(LayoutInflater.from(parent.context), parent),
            listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChildAgeViewHolder).bindAge(ages[position])
    }

    class ChildAgeViewHolder(
        private val binding: ValuePickerBinding,
        listener: ChildAgeListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private val valuePicker = binding.valuePicker as ValuePickerView

        companion object{
            const val UNSET_INDEX = 0
        }

        /**
         * Ten entries: index i holds age i + 2, so index 0 is age 2 and index 9 is age 11.
         */
        private var ages = arrayListOf<b_2>()


        init {
            // Selectable child ages run from 2 to 11
            for (i in 2 until 12) {
                ages.add(d_2(i, "$i"))
            }
            valuePicker.n1(ages)

            valuePicker.l1(
                e_2(
                    valuePicker.resources.getInteger(R.integer.colorPrimary),
                    -1
                )
            )

            valuePicker.p1(PickerCallbacks(this, listener))
            valuePicker.m1(true)
        }
        /**
         * The title uses the zero-based adapterPosition plus one, so the first row reads "Child 1
         * Age"; an age of 5 selects index 3, while an age under 2 or over 11 throws
         * IndexOutOfBoundsException.
         */
        fun bindAge(age: Int) {
            (binding.titleText as TextView).text = "Child ${adapterPosition +1} Age"
            // Picker items start at age 2
            valuePicker.q1(
                ages[age - 2],
                true
            )
            valuePicker.m1(true)
        }


    }
}

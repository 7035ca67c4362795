/*
 * Shows one row per child, each with a "Child N Age" title and a value picker holding ages 1 to
 * 10. setChildAges copies the ages in and redraws every row. Each holder builds its picker items
 * once in init, and bindAge then selects the item for the bound age. Picks go through
 * ChildAgeSelectionListener to the ChildAgeListener passed to the constructor.
 */
package app.hotel.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.traveler.agepicker.ChildAgeListener
import app.ui.binding.ValuePickerBinding
import com.cyrara.app.R
import com.paulrybitskyi.valuepicker.ValuePickerView

class ChildAgeAdapter(private val childAgeListener: ChildAgeListener) :
    RecyclerView.Adapter<ChildAgeAdapter.ChildAgeViewHolder>() {

    /**
     * Adapter-owned copy of the ages; position i holds the age of child i+1.
     */
    private val childAgeList = ArrayList<Int>()

    fun setChildAges(ageList: ArrayList<Int>) {
        childAgeList.clear()
        childAgeList.addAll(ageList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChildAgeViewHolder, position: Int) {
        holder.bindAge(childAgeList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildAgeViewHolder {
        return ChildAgeViewHolder(
            ValuePickerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            ), childAgeListener
        )
    }

    override fun getItemCount(): Int {
        return childAgeList.size
    }


    class ChildAgeViewHolder(
        private val binding: ValuePickerBinding,
        childAgeListener: ChildAgeListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Built once per holder; index i holds age i+1 (age 4 at index 3), which the lookup in
         * bindAge relies on.
         */
        private val ageList: ArrayList<P4.b_2>

        init {
            val pickerView = binding.valuePicker as ValuePickerView
            ageList = ArrayList<P4.b_2>().apply {
                for (age in 1..10) {
                    add(P4.d_2(age, "" + age))
                }
            }
            pickerView.n1(ageList)

            val columnCount =
                pickerView.resources.getInteger(R.integer.agePickerColumnCount)

            val pickerConfig = P4.e_2(columnCount, -1)

            pickerView.l1(pickerConfig)

            // Receives the holder, not a position, so the position is read when a pick is reported
            // rather than fixed at creation.
            pickerView.p1(ChildAgeSelectionListener(this, childAgeListener))
            (binding.valuePicker as ValuePickerView).m1(true)
        }


        /**
         * adapterPosition 0 gives "Child 1 Age".
         */
        fun bindAge(age: Int) {
            (binding.titleText as TextView).text = StringBuilder("Child ")
                .append("" + (adapterPosition + 1)).append(" Age").toString()

            // Ages start at 1, the picker items at index 0
            val ageItem = ageList.getOrNull(age - 1)

            // getOrNull yields null for ages outside 1 to 10, such as 0, so nothing is passed to
            // the picker then.
            ageItem?.let {
                (binding.valuePicker as ValuePickerView).q1(it, true)
            }
            (binding.valuePicker as ValuePickerView).m1(true)
        }
    }
}

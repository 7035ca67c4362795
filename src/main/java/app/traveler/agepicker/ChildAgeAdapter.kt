package app.traveler.agepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.PickerCallbacks
import app.ui.binding.ValuePickerBinding
import app.ui.valuepicker.NumberedValueItem
import app.ui.valuepicker.ValuePickerConfig
import app.ui.valuepicker.ValuePickerItem
import com.cyrara.app.R
import com.paulrybitskyi.valuepicker.ValuePickerView

    class ChildAgeAdapter(
    private val listener: ChildAgeListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val ages = arrayListOf<Int>()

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

        companion object{
            const val UNSET_INDEX = 0
        }

        private var ages = arrayListOf<ValuePickerItem>()


        /**
         * The picker items and callbacks are set once per holder; bindAge only changes the
         * selection and title.
         */
        init {
            val valuePicker = binding.valuePickerView as ValuePickerView
            // Selectable child ages run from 2 to 11
            for (i in 2 until 12) {
                ages.add(NumberedValueItem(i, "$i"))
            }
            valuePicker.n1(ages)

            valuePicker.l1(
                ValuePickerConfig(
                    valuePicker.resources.getInteger(R.integer.colorPrimary),
                    -1
                )
            )

            valuePicker.p1(PickerCallbacks(this, listener))
            binding.valuePickerView.m1(true)
        }
        fun bindAge(age: Int) {
            // Numbering is one-based, so the holder at position 0 shows "Child 1 Age".
            binding.titleText.text = "Child ${adapterPosition +1} Age"
            // Picker items start at age 2
            binding.valuePickerView.q1(
                ages[age - 2],
                true
            )
            binding.valuePickerView.m1(true)
        }


    }
}

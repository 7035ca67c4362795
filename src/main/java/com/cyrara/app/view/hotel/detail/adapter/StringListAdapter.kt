/*
 * Shows a list of strings, one trimmed text row each, as the inner list of every facility group.
 * setItems replaces the adapter's copy and rebinds all rows. onCreateViewHolder builds the binding
 * by hand from the value_picker layout.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ValuePickerBinding
import com.cyrara.app.R

class StringListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val localStringList = mutableListOf<String>()

     class StringViewHolder(private val binding: ValuePickerBinding) : RecyclerView.ViewHolder(binding.root) {

        // The size is reset on every bind because holders are recycled, so a row collapsed for a
        // blank string would otherwise stay at zero size when reused. The blank test uses the
        // untrimmed string: "  " collapses, while " Wi-Fi " shows "Wi-Fi".
        fun bind(str : String){
            binding.root.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            (binding.valuePicker as AppCompatTextView).text = str.trim()

            // Blank entries collapse to take no space
            if(str.isBlank()){
                binding.root.layoutParams.height = 0
                binding.root.layoutParams.width = 0
            }
        }

    }

    fun setItems(list : List<String>){
        this.localStringList.clear()
        this.localStringList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // value_picker's views carry the ids the home rows read (iv_icon, tv_title).
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.value_picker, parent,false)
        // The layout root must be a ConstraintLayout, or the cast throws.
        val binding = ValuePickerBinding(view as ConstraintLayout, view.findViewById(R.id.iv_icon), view.findViewById(R.id.tv_title))
        return StringViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StringViewHolder).bind(localStringList[position])
    }

    override fun getItemCount(): Int {
        return localStringList.size
    }
}

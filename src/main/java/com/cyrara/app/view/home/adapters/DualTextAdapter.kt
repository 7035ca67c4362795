/*
 * Shows rows that pair the strings at the same index of two lists, one in each of the row's two
 * text views. updateLists copies both lists in. The row count comes from the first list only, and
 * binding reads both lists at the row's position, so the second list must be at least as long.
 * Rows are built by looking up the two text views by id, and creation fails at once if either is
 * absent.
 */
package com.cyrara.app.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerItemBinding
import com.cyrara.app.R

class DualTextAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var firstList: ArrayList<String>? = ArrayList()

    private var secondList: ArrayList<String>? = ArrayList()


    /**
     * The contents are copied, so the adapter keeps its own lists whatever the caller does with
     * its lists afterwards.
     */
    fun updateLists(list1: ArrayList<String>, list2: ArrayList<String>) {
        this.secondList?.clear()
        this.firstList?.clear()
        this.firstList?.addAll(list1)
       this.secondList?.addAll(list2)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val offerViewHolder: DualTextViewHolder = holder as DualTextViewHolder
            val txt1=firstList?.get(position)
            // Throws IndexOutOfBoundsException when the second list is shorter than the first at
            // this position.
            val txt2=secondList?.get(position)
            if(txt1!=null && txt2!=null)
        offerViewHolder.bindTexts(txt1,txt2)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row to itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item, parent, false)
        // Look up the item's views; the first one missing is reported
        var missingId = R.id.tv_key
        val keyView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_key) as AppCompatTextView?
        if (keyView != null) {
            missingId = R.id.tv_label
            val labelView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_label) as AppCompatTextView?
            if (labelView != null) {
                val itemBinding = RecyclerItemBinding(view as ConstraintLayout, keyView, labelView)
                return DualTextViewHolder(itemBinding)
            }
        }
        // missingId names the first view not found: if tv_key exists but tv_label does not, the
        // message names tv_label.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun getItemCount(): Int {
        // Only the first list sets the count; an empty first list shows no rows.
        return firstList?.size?:0
    }



    class DualTextViewHolder(private val binding: RecyclerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindTexts(text1: String?, text2: String?) {

            binding.subtitleText.text=text1
            binding.labelView.text=text2
        }

    }
}

/*
 * Shows rows that pair the strings at the same index of two lists in the row's two text views.
 * updateItems takes over the caller's lists and redraws. The row count follows the left list, and
 * binding skips a row when either list is null. Rows are built by looking up four views by id, and
 * changing a row's checked state calls onViewAll on the OnViewAllListener.
 */
package com.cyrara.app.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FormLayoutBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cyrara.app.R

class SwitchListAdapter(private val switchListener: OnViewAllListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var leftList: ArrayList<String>? = ArrayList()

    private var rightList: ArrayList<String>? = ArrayList()


    /**
     * The lists are taken by reference, not copied, so later changes by the caller show up at the
     * next redraw without a notify. An old list is emptied only when a different list replaces it:
     * after updateItems(a, b), a call updateItems(a, c) keeps a intact and clears b, which also
     * empties b for anyone else holding it.
     */
    fun updateItems(leftList: ArrayList<String>?, rightList: ArrayList<String>?) {
        if (this.leftList !== leftList) this.leftList?.clear()
        if (this.rightList !== rightList) this.rightList?.clear()
        this.rightList = rightList
        this.leftList = leftList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val offerViewHolder: SwitchListViewHolder = holder as SwitchListViewHolder
            val txt1=leftList?.get(position)
            // A right list shorter than the left throws IndexOutOfBoundsException here; a null
            // right list only skips the bind.
            val txt2=rightList?.get(position)
            if(txt1!=null && txt2!=null)
        offerViewHolder.bindLabels(txt1,txt2)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row to itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.switch_item, parent, false)
        // Look up the item's views; the first one missing is reported
        var missingId = R.id.switch_toggle
        val switchView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.switch_toggle) as SwitchMaterial?
        if (switchView != null) {
            missingId = R.id.tv_description
            val descriptionView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_description) as AppCompatTextView?
            if (descriptionView != null) {
                missingId = R.id.tv_header
                val headerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_header) as AppCompatTextView?
                if (headerView != null) {
                    missingId = R.id.view_divider
                    val dividerView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.view_divider)
                    if (dividerView != null) {
                        val switchItemBinding = FormLayoutBinding(
                            view as ConstraintLayout, switchView, descriptionView, headerView, dividerView
                        )
                        return SwitchListViewHolder(switchItemBinding, switchListener)
                    }
                }
            }
        }
        // The message names the first view that is absent, checked in the order switch_toggle,
        // tv_description, tv_header, view_divider.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun getItemCount(): Int {
        // A null left list means no rows, whatever the right list holds.
        return leftList?.size?:0
    }



    class SwitchListViewHolder(private val binding: FormLayoutBinding,
                               private val switchListener: OnViewAllListener
) :
        RecyclerView.ViewHolder(binding.rootView), CompoundButton.OnCheckedChangeListener {

        fun bindLabels(text1: String?, text2: String?) {

            binding.messageText.text=text1
            binding.titleText.text=text2
        }

    /**
     * Registered once per holder, so the same listener serves every position the holder is later
     * bound to.
     */
    init {
        (binding.submitButton as CompoundButton).setOnCheckedChangeListener(this)
            }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if(buttonView?.id==binding.submitButton.id) {
                // Only the holder's position is checked for validity; onViewAll receives neither
                // the position nor the new checked state.
                if(adapterPosition != RecyclerView.NO_POSITION)
                    switchListener.onViewAll()
            }

        }
    }
}

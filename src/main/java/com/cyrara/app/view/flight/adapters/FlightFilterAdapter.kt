/*
 * Backs an expandable filter list with three fixed groups: airlines, aircraft and layover
 * airports, with a check box for each child row. updateData loads the option lists along with the
 * currently chosen filter values. getChildView checks a box when its item appears in the matching
 * filter list, by airline id, aircraft string or airport IATA code. Tapping a row flips its box
 * and reports the group, the row and a key to the PaxDetailsListener. The adapter never edits the
 * filter lists itself, so the checked state is recomputed from them whenever a row is rebuilt.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.flight.AirlinesItem
import com.cyrara.app.data.models.responses.flight.LayoverAirportItem
import app.ui.binding.CheckBoxItemBinding
import app.ui.binding.RelativeItemBinding

class FlightFilterAdapter(private val filterCheckBoxListener: PaxDetailsListener) :
    BaseExpandableListAdapter() {
    /**
     * Option lists for groups 0, 1 and 2, each indexed by child position within its group.
     */
    private val airlines = ArrayList<AirlinesItem>()
    private val aircrafts = ArrayList<String>()
    private val layoverAirports = ArrayList<LayoverAirportItem>()

    /**
     * Fixed at three, so groupPosition runs from 0 to 2. Every when treats any value other than 0
     * and 1 as the layover group.
     */
    override fun getGroupCount(): Int = 3

    /**
     * Currently chosen values, compared with the options to set each box's checked state.
     */
    private var layoverAirportsFilter: ArrayList<String> = arrayListOf()
    private var airlinesFilter: ArrayList<Int> = arrayListOf()
    private var airCraftsFilter: ArrayList<String> = arrayListOf()

    /**
     * A null option list keeps that group's previous contents, while a non-null one, even an empty
     * one, replaces them. The filter lists are stored as the caller's own objects, not copied, so
     * later changes made by the caller show on the next redraw.
     */
    fun updateData(
        mList: ArrayList<AirlinesItem>?,
        aList: ArrayList<String>?,
        lList: ArrayList<LayoverAirportItem>?,
        layoverAirportsFilter: ArrayList<String>,
        airlinesFilter: ArrayList<Int>,
        airCraftsFilter: ArrayList<String>,
    ) {
        aList?.let {
            aircrafts.clear()
            aircrafts.addAll(aList)
        }
        mList?.let {
            airlines.clear()
            airlines.addAll(mList)
        }
        lList?.let {
            layoverAirports.clear()
            layoverAirports.addAll(lList)
        }

        this.airCraftsFilter = airCraftsFilter
        this.airlinesFilter = airlinesFilter
        this.layoverAirportsFilter = layoverAirportsFilter
        notifyDataSetChanged()
    }

    /**
     * An airline falls back to its code when the name is null, and the !! throws if both are null.
     * A layover airport with a null name throws the same way.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        when (groupPosition) {
            0 -> airlines[childPosition].name ?: airlines[childPosition].code!!
            1 -> aircrafts[childPosition]
            else -> layoverAirports[childPosition].name!!
        }

    /**
     * Ids are plain positions and hasStableIds is false, so ids do not follow items across
     * updateData.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        childPosition.toLong()

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A new binding is inflated on every call, and convertView is not used.
        val binding = CheckBoxItemBinding.inflate(LayoutInflater.from(parent?.context), parent)

        when (groupPosition) {
            0 -> {
                binding.checkBox.text =
                    airlines[childPosition].name ?: airlines[childPosition].code
                binding.label.isVisible = false
                // Airlines match on id, not on the displayed name or code.
                binding.checkBox.isChecked = airlinesFilter.contains(airlines[childPosition].id)
            }
            1 -> {
                binding.checkBox.text = aircrafts[childPosition]
                binding.label.isVisible = false
                binding.checkBox.isChecked = airCraftsFilter.contains(aircrafts[childPosition])
            }
            else -> {
                binding.checkBox.text = layoverAirports[childPosition].name
                binding.label.isVisible = false
                binding.checkBox.isChecked =
                    layoverAirportsFilter.contains(layoverAirports[childPosition].iataCode)
            }
        }

        // The whole row takes the click. The adapter is passed in because the handler lives in the
        // companion object, which has no instance of its own.
        binding.root.setOnClickListener {
            onFilterCheckBoxClick(binding, groupPosition, this, childPosition)
        }

        return binding.root
    }

    /**
     * Counts follow the option lists, so a group with no options has no children.
     */
    override fun getChildrenCount(groupPosition: Int): Int = when (groupPosition) {
        0 -> airlines.size
        1 -> aircrafts.size
        else -> layoverAirports.size
    }

    override fun getGroup(groupPosition: Int): Any = when (groupPosition) {
        0 -> "Airlines"
        1 -> "Aircraft"
        else -> "Layover Airport"
    }

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding = RelativeItemBinding.inflate(LayoutInflater.from(parent?.context), parent)

        // The arrow points up while the group is expanded and down while it is collapsed. With a
        // null parent there is no context, so the icon is set to null.
        if (isExpanded) {
            binding.icon.setImageDrawable(
                parent?.context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_baseline_keyboard_arrow_up_24
                    )
                }
            )
        } else {
            binding.icon.setImageDrawable(
                parent?.context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_baseline_keyboard_arrow_down_24
                    )
                }
            )
        }

        when (groupPosition) {
            0 -> {
                binding.label.text = "Airlines"
                // An empty group hides its label and arrow. This leaves a blank header rather than
                // removing the group, since getGroupCount stays at three.
                if (airlines.isEmpty()) {
                    binding.label.isVisible = false
                    binding.icon.isVisible = false
                } else {
                    binding.label.isVisible = true
                    binding.icon.isVisible = true
                }
            }
            1 -> {
                binding.label.text = "Aircraft"
                if (aircrafts.isEmpty()) {
                    binding.label.isVisible = false
                    binding.icon.isVisible = false
                } else {
                    binding.label.isVisible = true
                    binding.icon.isVisible = true
                }
            }
            else -> {
                binding.label.text = "Layover Airport"
                if (layoverAirports.isEmpty()) {
                    binding.label.isVisible = false
                    binding.icon.isVisible = false
                } else {
                    binding.label.isVisible = true
                    binding.icon.isVisible = true
                }
            }
        }

        return binding.root
    }

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true


    companion object {
        /**
         * The box is flipped only on screen; this adapter does not change the filter lists. Group
         * 0 reports only the position, group 1 adds the aircraft string as the third argument, and
         * group 2 adds the IATA code as the fourth. For example, tapping the second layover row
         * sends (2, 1, null, that airport's iataCode).
         */
        private fun onFilterCheckBoxClick(
            itemBind: CheckBoxItemBinding,
            acceptType: Int,
            filterAdapter: FlightFilterAdapter,
            position: Int
        ) {
            itemBind.checkBox.isChecked = !itemBind.checkBox.isChecked
            when (acceptType) {
                0 -> {
                    filterAdapter.filterCheckBoxListener.onPaxDetailsChanged(0, position, null, null)
                }
                1 -> {
                    filterAdapter.filterCheckBoxListener.onPaxDetailsChanged(1, position, filterAdapter.aircrafts[position],null)
                }
                2 -> {
                    filterAdapter.filterCheckBoxListener.onPaxDetailsChanged(
                        2,
                        position,
                        null,filterAdapter.layoverAirports[position].iataCode
                    )
                }
            }
        }
    }

}

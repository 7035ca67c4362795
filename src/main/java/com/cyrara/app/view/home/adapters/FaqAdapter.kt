/*
 * Backs an ExpandableListView of FAQs: each FAQResponse is one group showing its question, with
 * exactly one child showing its answer. setFaqs replaces the whole list and tells the view to
 * redraw. The view then asks for group and child views by position, and the group row shows an up
 * or down chevron depending on whether it is expanded.
 */
package com.cyrara.app.view.home.adapters

import android.content.Context
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.offer.FAQResponse
import app.ui.binding.ItemFaqGroupBinding
import app.ui.binding.ItemHeaderBinding
import drawables.DrawableLoader

class FaqAdapter(private val context: Context) : BaseExpandableListAdapter() {
    /**
     * Group positions index straight into this list, which changes only through setFaqs.
     */
    private val faqs = ArrayList<FAQResponse>()

    override fun getGroup(groupPosition: Int): Any? {
        return faqs[groupPosition].question
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun hasStableIds() = false

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding = ItemHeaderBinding.inflate(LayoutInflater.from(parent?.context), parent)
        binding.view.text = faqs[groupPosition].answer
        // Makes email addresses in the answer text tappable; other kinds of links stay plain text.
        Linkify.addLinks(binding.view, Linkify.EMAIL_ADDRESSES)
        return binding.root
    }

    /**
     * Every FAQ has a single answer, so childPosition is always 0 in the other child methods.
     */
    override fun getChildrenCount(groupPosition: Int) = 1

    fun setFaqs(faqList: ArrayList<FAQResponse>) {
        this.faqs.clear()
        this.faqs.addAll(faqList)
        notifyDataSetChanged()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding = ItemFaqGroupBinding.inflate(LayoutInflater.from(parent?.context), parent)
        binding.actionText.text = faqs[groupPosition].question
        // The chevron sits to the right of the question text and follows the expanded state.
        if (isExpanded) {
            binding.actionText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null, DrawableLoader.getDrawable(context, R.drawable.ic_chevron_up), null
            )
        } else {
            binding.actionText.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                DrawableLoader.getDrawable(context, R.drawable.ic_chevron_down), null
            )
        }
        return binding.root
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return faqs[groupPosition].answer
    }

    /**
     * IDs are just positions, which matches hasStableIds() returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return faqs.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }
}

/*
 * Shows a list of FAQs as an expandable list in which each question is a group header and its
 * answer is that group's single child. setFaqs replaces the whole data set and refreshes the view.
 * Group and child rows are inflated from view bindings, and the question row's end icon changes
 * with its expanded state.
 */
package app.ui.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import androidx.appcompat.widget.AppCompatTextView

import com.cyrara.app.R
import com.cyrara.app.data.models.responses.offer.FAQResponse
import app.ui.binding.ActionRowBinding
import app.ui.binding.ItemHeaderBinding

import drawables.DrawableLoader

class FaqExpandableAdapter(
    private val context: Context?
) : BaseExpandableListAdapter() {

    /**
     * Owned by the adapter: setFaqs copies the caller's items into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private val faqs: ArrayList<FAQResponse> = arrayListOf()

    fun setFaqs(faqs: ArrayList<FAQResponse>) {
        this.faqs.apply {
            clear()
            addAll(faqs)
        }
        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return faqs[groupPosition].answer
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Each group has exactly one child, so this id is always 0.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A new row is inflated on every call and convertView is not reused.
        val binding = ItemHeaderBinding.inflate(LayoutInflater.from(parent?.context), parent)
        (binding.separatorView as AppCompatTextView).text = faqs[groupPosition].answer
        return binding.root
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Every question has exactly one answer row, even when the answer is null.
        return 1
    }

    override fun getGroup(groupPosition: Int): Any? {
        return faqs[groupPosition].question
    }

    override fun getGroupCount(): Int {
        return faqs.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Ids are plain positions, so they do not identify an FAQ once setFaqs replaces the list,
        // which is why hasStableIds returns false.
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding = ActionRowBinding.inflate(LayoutInflater.from(parent?.context), parent)
        // The first question gets no divider above it; every other row keeps the divider from the
        // layout.
        if (groupPosition == 0) binding.actionDivider.visibility = View.GONE
        binding.actionText.text = faqs[groupPosition].question
        // The end drawable shows the state: an up arrow while the answer is open, a small down
        // arrow while it is closed.
        if (isExpanded) {
            binding.actionText.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                DrawableLoader.load(context, R.drawable.ic_arrow_up),
                null
            )
        } else {
            binding.actionText.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                DrawableLoader.load(context, R.drawable.ic_arrow_down_small),
                null
            )
        }
        return binding.root
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}

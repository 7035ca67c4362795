/*
 * ExpandableListView that measures itself to the full height of its content instead of scrolling
 * within a bounded height. Only onMeasure changes behaviour; the other overrides just call the
 * superclass.
 */
package com.cyrara.app.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView

class NonScrollingExpandableListView(context: Context, attrs: AttributeSet) :

    ExpandableListView(context, attrs) {

    override fun expandGroup(groupPosition: Int): Boolean {

        return super.expandGroup(groupPosition)

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Int.MAX_VALUE shr 2 is 536,870,911, small enough to fit the size bits of a MeasureSpec;
        // with AT_MOST the list may grow to its content height instead of the parent's limit.
        val expandSpec = MeasureSpec.makeMeasureSpec(

            Int.MAX_VALUE shr 2,

            MeasureSpec.AT_MOST
        )

        super.onMeasure(widthMeasureSpec, expandSpec)

        val params = layoutParams

        // The content height is copied into the layout params, so the parent lays the list out at
        // that fixed height.
        params.height = measuredHeight

    }


    override fun expandGroup(groupPosition: Int, animate: Boolean): Boolean {

        return super.expandGroup(groupPosition, animate)

    }


    override fun isGroupExpanded(groupPosition: Int): Boolean {

        return super.isGroupExpanded(groupPosition)

    }


    override fun setAdapter(adapter: ExpandableListAdapter?) {

        super.setAdapter(adapter)

    }


    override fun setOnChildClickListener(onChildClickListener: ExpandableListView.OnChildClickListener) {

        super.setOnChildClickListener(onChildClickListener)

    }

}

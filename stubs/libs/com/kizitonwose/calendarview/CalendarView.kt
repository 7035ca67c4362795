// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview.CalendarView), which no registry
// serves: a vertical list of months, each a header (monthHeaderResource + monthHeaderBinder) over rows of
// seven day views (dayViewResource + dayBinder). Attributes: app:cv_dayViewResource, app:cv_monthHeaderResource.
// Y0, Z0, a1, b1, c1, d1 are the obfuscated names the code also calls.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayViewResource: Int = 0
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    var monthHeaderResource: Int = 0
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    private var months: List<CalendarMonth> = emptyList()
    private val monthAdapter = MonthAdapter()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0)
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        monthHeaderResource = a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
        a.recycle()
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = monthAdapter
    }

    /** A calendar takes the whole width it may have, also where its layout says wrap_content. */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val width = if (MeasureSpec.getMode(widthSpec) == MeasureSpec.AT_MOST) {
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY)
        } else {
            widthSpec
        }
        super.onMeasure(width, heightSpec)
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val list = ArrayList<CalendarMonth>()
        var month = startMonth
        while (month <= endMonth) {
            list.add(buildMonth(month, firstDayOfWeek))
            month = month.plusMonths(1)
        }
        months = list
        notifyCalendarChanged()
    }

    fun scrollToDate(date: LocalDate) {
        val index = months.indexOfFirst { it.yearMonth == YearMonth.from(date) }
        // The library's scrollToDate also moves to the day's own row within its month, but this
        // stub only brings the month into view with scrollToPosition, which scrolls just far
        // enough to show it and ignores where the day sits.
        if (index >= 0) scrollToPosition(index)
    }

    fun notifyDateChanged(date: LocalDate) {
        months.forEachIndexed { index, month ->
            if (month.weekDays.any { week -> week.any { it.date == date } }) monthAdapter.notifyItemChanged(index)
        }
    }

    fun notifyCalendarChanged() {
        monthAdapter.notifyDataSetChanged()
    }

    fun Y0() = notifyCalendarChanged()

    fun Z0(date: LocalDate) = scrollToDate(date)

    fun a1(binder: DayBinder<*>?) {
        dayBinder = binder
    }

    fun b1(binder: MonthHeaderFooterBinder<*>?) {
        monthHeaderBinder = binder
    }

    fun c1(resource: Int) {
        monthHeaderResource = resource
    }

    fun d1(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) = setup(startMonth, endMonth, firstDayOfWeek)

    companion object {
        @JvmStatic
        fun Z0(view: CalendarView, date: LocalDate) = view.scrollToDate(date)

        /** Whole weeks from the week holding the 1st to the week holding the last day of the month. */
        private fun buildMonth(month: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
            val first = month.atDay(1)
            val last = month.atEndOfMonth()
            var day = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
            val weeks = ArrayList<List<CalendarDay>>()
            while (!day.isAfter(last)) {
                val week = ArrayList<CalendarDay>(7)
                repeat(7) {
                    val owner = when {
                        day.isBefore(first) -> DayOwner.PREVIOUS_MONTH
                        day.isAfter(last) -> DayOwner.NEXT_MONTH
                        else -> DayOwner.THIS_MONTH
                    }
                    week.add(CalendarDay(day, owner))
                    day = day.plusDays(1)
                }
                weeks.add(week)
            }
            return CalendarMonth(month, weeks)
        }
    }

    private class MonthHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        var header: View? = null
        var headerContainer: Any? = null
        val rows = ArrayList<LinearLayout>()
        val dayContainers = ArrayList<Any?>()
    }

    private inner class MonthAdapter : RecyclerView.Adapter<MonthHolder>() {
        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return MonthHolder(root)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val inflater = LayoutInflater.from(holder.root.context)
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<Any?>?
            if (holder.header == null && monthHeaderResource != 0) {
                val header = inflater.inflate(monthHeaderResource, holder.root, false)
                holder.root.addView(header, 0)
                holder.header = header
                holder.headerContainer = headerBinder?.create(header)
            }
            if (holder.header != null && headerBinder != null) {
                if (holder.headerContainer == null) holder.headerContainer = headerBinder.create(holder.header!!)
                headerBinder.bind(holder.headerContainer, month)
            }
            val binder = dayBinder as DayBinder<Any?>?
            if (dayViewResource == 0 || binder == null) return
            while (holder.rows.size < month.weekDays.size) {
                val row = LinearLayout(holder.root.context)
                row.orientation = LinearLayout.HORIZONTAL
                repeat(7) {
                    val dayView = inflater.inflate(dayViewResource, row, false)
                    row.addView(dayView, LinearLayout.LayoutParams(0, dayView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    holder.dayContainers.add(binder.create(dayView))
                }
                holder.root.addView(row)
                holder.rows.add(row)
            }
            holder.rows.forEachIndexed { rowIndex, row ->
                val week = month.weekDays.getOrNull(rowIndex)
                row.visibility = if (week == null) View.GONE else View.VISIBLE
                week?.forEachIndexed { dayIndex, day -> binder.bind(holder.dayContainers[rowIndex * 7 + dayIndex], day) }
            }
        }
    }
}

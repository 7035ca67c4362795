/*
 * Shows a flat list in which day-label header rows sit between notification rows. Each item's type
 * picks the row kind: the group type becomes a header bound from String data, and any other type
 * becomes a notification row whose data is cast to the inbox Notification. setNotifications
 * replaces the adapter's own copy of the list and redraws every row. Notification rows choose an
 * icon by keyword and show an optional date followed by a 12-hour time.
 */
package notifications

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import com.cyrara.app.data.models.local.LocalNotification
import com.cyrara.app.utils.GestureTouchListener
import com.cyrara.app.utils.ViewUtils
import app.ui.binding.CovidLayoutBinding
import app.ui.binding.TextItemBinding
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class NotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This list belongs to the adapter, and setNotifications copies items into it. Later changes
     * to the caller's list do not reach the adapter until it is set again.
     */
    private var notifications = arrayListOf<LocalNotification>()

    fun setNotifications(notifications: ArrayList<LocalNotification>) {
        this.notifications.clear()
        this.notifications.addAll(notifications)
        // The whole list is rebound, so no per-item change animations run.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the group type makes a header row, and every other type falls through to a
        // notification row.
        if (viewType == LocalNotification.getNotificationGroup()) {
            return HeaderViewHolder(
                TextItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        } else {
            return NotificationViewHolder(
                CovidLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on header items carrying String data and other items carrying
        // Notification data. Mismatched data throws ClassCastException.
        if (holder.itemViewType == LocalNotification.getNotificationGroup()) {
            (holder as HeaderViewHolder).bindDayLabel(notifications[position].data as String)
        } else {
            (holder as NotificationViewHolder).bindNotification(notifications[position])
        }
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun getItemViewType(position: Int): Int {
        // Override to return the view type for the current item
        return notifications[position].type
    }


    class HeaderViewHolder(private val binding: TextItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The margin is captured once, when the holder is created and before bindDayLabel changes
         * it. This lets a recycled holder that moved away from position 0 get its margin back. It
         * is 0 when the layout params are not margin params.
         */
        private val defaultTopMargin =
            (binding.tvDay.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        fun bindDayLabel(dayLabel: String) {
            // The first row gets a 24dp top margin. Other rows get the margin the layout was
            // inflated with.
            if (absoluteAdapterPosition == 0) {
                ViewUtils.setTopMargin(
                    binding.tvDay,
                    ViewUtils.dpToPx(24f, itemView.resources)
                )
            } else {
                ViewUtils.setTopMargin(binding.tvDay, defaultTopMargin)
            }

            binding.tvDay.text = dayLabel
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    class NotificationViewHolder(private val binding: CovidLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The icon is captured at creation so that a recycled row that showed a keyword icon can
         * switch back to the layout's own drawable.
         */
        private val defaultIcon = binding.icon.drawable

        init {
            with(binding) {
                // The touch listener is attached once per holder in init, not on every bind.
                container.setOnTouchListener(object : GestureTouchListener(itemView.context) {

                })
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindNotification(notification: LocalNotification) {
            // This cast throws if the item's data is not an inbox Notification.
            binding.title.text = (notification.data as com.cyrara.app.data.models.responses.inbox.Notification).message
            with((notification.data
                    as com.cyrara.app.data.models.responses.inbox.Notification
                    ).message) {
                // The first keyword that matches wins, checked in the order flight, tour, bus,
                // hotel. A null message or no match shows the layout's original icon.
                if (this?.contains("flight", ignoreCase = true) == true) {
                    binding.icon.setImageResource(R.drawable.il_notification_flight)
                } else if (this?.contains("tour", ignoreCase = true) == true) {
                    binding.icon.setImageResource(R.drawable.il_notification_tour)
                } else if (this?.contains("bus", ignoreCase = true) == true) {
                    binding.icon.setImageResource(R.drawable.il_notification_bus)
                } else if (this?.contains("hotel", ignoreCase = true) == true) {
                    binding.icon.setImageResource(R.drawable.il_notification_hotel)
                } else {
                    binding.icon.setImageDrawable(defaultIcon)
                }
            }

            // A date prefix is added only when diff is greater than 1; otherwise the prefix is
            // empty and only the time shows. A null diff throws at the !! operator.
            val date = if (notification.diff!! > 1) {
                val originalFormat =
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val targetFormat =
                    SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH)
                // The first ten characters of createdAt are parsed as yyyy-MM-dd and reformatted
                // as dd MMM, yyyy, with a trailing space. Locale.ENGLISH keeps the month
                // abbreviations English on every device. A createdAt shorter than ten characters
                // throws.
                val datePart: String =
                    (notification.data
                            as com.cyrara.app.data.models.responses.inbox.Notification
                            ).createdAt!!.substring(0, 10)

                targetFormat.format(originalFormat.parse(datePart) as Date) + " "
            } else
                ""

            // Characters 11 to 18 of updatedAt are taken as HH:mm:ss. So the time comes from
            // updatedAt, while the date prefix comes from createdAt.
            val times =
                (notification.data as com.cyrara.app.data.models.responses.inbox.Notification).updatedAt!!.substring(
                    11,
                    19
                )
            // The 24-hour time becomes a 12-hour time and the seconds are dropped; for example,
            // 13:05:09 becomes 01:05 PM.
            var timeDate =
                LocalTime.parse(times, DateTimeFormatter.ofPattern("HH:mm:ss"))
                    .format((DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)))
            // The date and time are joined, giving for example 01:05 PM alone when diff is 1 or
            // less, or the formatted date followed by the time otherwise.
            binding.time.text = StringBuilder(date).append(timeDate).toString()
        }
    }
}

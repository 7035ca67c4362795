/*
 * Holds a NotificationItemView as a full-screen RecyclerView row; bind only forwards the
 * notification data to that view, and the context constructor argument is not used.
 */
package com.pritanor.android.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.pritanor.android.inbox.carousel.NotificationItemView
import com.pritanor.android.notification.models.SMTNotificationData

internal class FullScreenViewHolder(
    private val notificationView: NotificationItemView,
    context: Context
) : RecyclerView.ViewHolder(notificationView), NotificationViewHolder {


    override fun bind(notificationData: SMTNotificationData) {
        notificationView.setNotificationData(notificationData)
    }
}

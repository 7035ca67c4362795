/*
 * Feeds an InboxView with inbox notifications read from NotificationDatabase. In the initial
 * state, or when the stored list is empty, it fetches through InboxFetcher and then rereads the
 * database. The notifications field is shared by refresh and the fetch callback.
 */
package com.pritanor.android.inbox.fragment

import android.content.Context
import com.pritanor.android.database.NotificationDatabase
import com.pritanor.android.inbox.InboxFetcher
import com.pritanor.android.listeners.SMTInboxCallback
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.preference.ConfigHelper
import java.lang.ref.WeakReference

class InboxPresenterImpl(val view: InboxView, val context: Context) : InboxPresenter {

    var notifications: List<SMTNotificationData>? = null

    override fun refresh() {
        // A stored smt_inbox_status of 0 means initial state; any other value reads stored
        // messages first.
        val isInitialState =
            ConfigHelper.getInstance(context).getInt("smt_inbox_status") == 0

        // Stored notifications are only used outside the initial state
        if (!isInitialState) {
            notifications = NotificationDatabase.getInstance(WeakReference(context))
                    .getInboxMessages(2)
        }

        // An empty list triggers a fetch, but a null result from the database falls to the else
        // branch and is passed to showNotifications as null.
        if ((notifications != null && notifications!!.isEmpty()) || isInitialState) {
            view.showProgress(true)
            fetchInbox()
        } else {
            view.showNotifications(notifications)
        }
    }

    private fun fetchInbox() {
        InboxFetcher.getInstance(WeakReference(context))!!
            .fetchInbox(object : SMTInboxCallback {
                // inboxData is ignored; the list shown is reread from the database with the same
                // argument 2 that refresh uses.
                override fun onInboxSuccess(inboxData: MutableList<SMTNotificationData>?) {
                    view.showProgress(false)
                    notifications = NotificationDatabase.getInstance(WeakReference(context))
                            .getInboxMessages(2)
                    view.showNotifications(notifications)
                }

                // On failure only the progress indicator is hidden, so the view keeps whatever it
                // already showed.
                override fun onInboxFail() {
                    view.showProgress(false)
                }

                override fun onInboxProgress() {
                    view.showProgress(true)
                }

            }, 2)
    }

}

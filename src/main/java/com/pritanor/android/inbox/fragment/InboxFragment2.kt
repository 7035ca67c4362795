/*
 * Shows the inbox as a RecyclerView backed by InboxNotificationAdapter and keeps each item's
 * status in step with user actions and local broadcasts. onCreateView builds the list with
 * swipe-to-delete and viewed tracking, creates an InboxPresenterImpl and asks it to refresh, and
 * the presenter answers through the InboxView callbacks showProgress and showNotifications. Items
 * that are on screen after the first layout, or when scrolling settles, are marked viewed and
 * reported to EventTracker. Swiped items are reported and then removed. Clicked, dismissed and
 * refresh broadcasts change the same adapter list, which is the state all these paths share.
 */
package com.pritanor.android.inbox.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritanor.android.R
import com.pritanor.android.database.AppInboxTable
import com.pritanor.android.database.NotificationDatabase
import com.pritanor.android.event.EventTracker
import com.pritanor.android.inbox.adapter.InboxNotificationAdapter
import com.pritanor.android.inbox.carousel.ProgressDialogHelper
import com.pritanor.android.inbox.utility.SpacingItemDecoration
import com.pritanor.android.inbox.utility.SwipeActionCallback
import com.pritanor.android.inbox.utility.SwipeActionListener
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.notification.parcel.NotificationParcel
import java.lang.ref.WeakReference

/**
 * Implements InboxView so that the presenter created in onCreateView can drive progress and list
 * updates.
 */
class InboxFragment2 : Fragment(), InboxView {
    private lateinit var messageRecyclerView: RecyclerView
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate and onCreateView, so
     * every use below sees it set.
     */
    private lateinit var context: Context
    /**
     * Holds the presenter in spite of its name; it is created in onCreateView and read back
     * through getAdapter.
     */
    private var adapter: InboxPresenter? = null
    private lateinit var inboxMessageLayout: LinearLayout

    private lateinit var noMessageTextView: TextView
    private var progressDialog: AlertDialog? = null
    /**
     * Defaults to false and is only overridden when the arguments hold the key;
     * updateBackButtonVisibility applies it once the view exists.
     */
    private var disableBack = false
    /**
     * Assigned in onCreateView; updateBackButtonVisibility and setAllNotificationsLabel look up
     * child views through it, so they must not run before that.
     */
    private lateinit var view: View
    /**
     * One instance is kept so that onDestroy unregisters the same object that registerReceiver
     * added.
     */
    private val receiver = NotificationReceiver()

    /**
     * Supplies no creation extras, so a ViewModel built with the default factory gets neither the
     * fragment arguments nor the application from here.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    // Listen to what's happening
    inner class NotificationReceiver : BroadcastReceiver() {
        /**
         * LocalBroadcastManager delivers on the main thread, so handleBroadcast can touch the
         * views directly.
         */
        override fun onReceive(context: Context, intent: Intent) {
            SMTLogger.d("receiver","Got message and action is "+ intent.action + ": ")
            handleBroadcast(context, intent)
        }
    }
    /**
     * Set true while the user drags the list and false once it comes to rest.
     */
    private var scrolling = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this@InboxFragment2.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            if (args.containsKey("disableBack")) {
                disableBack = args.getBoolean("disableBack")
            }
        }
    }


    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = inflater.inflate(R.layout.inbox_fragment_layout, null)
        noMessageTextView = view.findViewById(R.id.no_notification_text)
        messageRecyclerView = view.findViewById(R.id.notifications_list)
        inboxMessageLayout = view.findViewById(R.id.inbox_notifcation_layout)
        // The list and its adapter must exist before the presenter refreshes, because
        // showNotifications casts messageRecyclerView.adapter without a null check.
        setupRecyclerView()
        setAdapter(InboxPresenterImpl(this, context))
        // The presenter replies through showNotifications, which switches to the UI thread itself.
        getAdapter()?.refresh()
        registerReceiver()
        updateBackButtonVisibility();
        return view
    }

    override fun onDestroy() {
        // Unregisters the receiver that onCreateView registered, so broadcasts stop reaching a
        // destroyed fragment.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        messageRecyclerView.clearOnScrollListeners()
        super.onDestroy()
    }

    private fun setupRecyclerView() {
        // This list adapter is separate from the presenter field named adapter; the other methods
        // reach it by casting messageRecyclerView.adapter.
        var adapter: InboxNotificationAdapter =
            InboxNotificationAdapter(context)
        messageRecyclerView.layoutManager = LinearLayoutManager(context)
        messageRecyclerView.addItemDecoration(SpacingItemDecoration(20))
        messageRecyclerView.adapter = adapter
        messageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Scrolling has stopped
                        scrolling = false
                        // Items that pass by during a fling are marked only if they are still
                        // visible when the list stops.
                        markVisibleItemsAsViewed()

                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // Scrolling is actively happening
                        scrolling = true
                    }
                }
            }
        })

        // Marks the rows visible on the first layout, before the user scrolls, and then removes
        // itself so that later layouts do not repeat the check.
        messageRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    markVisibleItemsAsViewed()

                    // Remove this otherwise it will be called on every later layout pass.
                    messageRecyclerView.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            }
        )

        var deleteIcon =
            ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete)

        val swipeListener = object : SwipeActionListener {
            override fun onSwipe(position: Int) {
                // A swipe is user-initiated, so the dismissal is reported to the tracker.
                deleteNotification(position, true)
            }
        }

        val swipeCallback = SwipeActionCallback(swipeListener, deleteIcon!!)
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(messageRecyclerView)

        messageRecyclerView.setHasFixedSize(true)
        messageRecyclerView.setItemViewCacheSize(25)

    }


    private fun updateBackButtonVisibility() {
        if (disableBack)
            view.findViewById<RelativeLayout>(R.id.ivBack).visibility = View.GONE
        else
            view.findViewById<RelativeLayout>(R.id.ivBack).visibility = View.VISIBLE
    }

    /**
     * Ranks a status, for example viewed gives 2. Delivered, a null status passed in as an empty
     * string, and any unknown text all give 1, so markAsViewed still marks them.
     */
    private fun statusCodeOf(status: String): Int = when (status) {
        AppInboxTable.getDeliveredStatus() -> 1
        AppInboxTable.getClickedStatus() -> 3
        AppInboxTable.getViewedStatus() -> 2
        AppInboxTable.getDismissedStatus() -> 4
        else -> 1
    }

    /**
     * These three actions are the ones handleBroadcast tells apart; refresh reloads the list,
     * while clicked and dismissed act on a single item.
     */
    private fun registerReceiver() {
        val filter = IntentFilter().apply {
            addAction("com.smartech.EVENT_PN_CLICKED")
            addAction("com.smartech.EVENT_PN_DISMISSED")
            addAction("com.smartech.EVENT_INBOX_REFRESH")
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    fun setAdapter(adapter: InboxPresenter) {
        this.adapter = adapter
    }

    fun getAdapter(): InboxPresenter? {
        return adapter
    }


    /**
     * Deletes a notification and, optionally, notifies the tracker.
     *
     * @param position      The position of the notification in the list.
     * @param notifyTracker Whether to notify the tracker (true for user-initiated delete, false for system-initiated).
     */
    private fun deleteNotification(position: Int, notifyTracker: Boolean) {
        // The item is read before removeNotification, because removal shifts the later positions
        // and would make the lookup return the next item.
        if (notifyTracker) {
            (messageRecyclerView.adapter as? InboxNotificationAdapter)
                ?.getNotification(position)
                ?.let {
                    // Sends code 4, the same number statusCodeOf gives the dismissed status.
                    EventTracker.getInstance(context).trackEvent(it.mTrid, null, 4)
                }
        }

        (messageRecyclerView.adapter as? InboxNotificationAdapter)?.apply {
            // Positions outside the list are ignored by the adapter, which also posts
            // notifyItemRemoved for the removal animation.
            removeNotification(position)
        }
        (messageRecyclerView.adapter as? InboxNotificationAdapter)?.let { setAllNotificationsLabel(it.itemCount) }
    }

    private fun markAsViewed(data: SMTNotificationData, position: Int) {
        // Only items not yet viewed, clicked or dismissed are marked as viewed.
        if (statusCodeOf(data.mStatus ?: "") <= 1) {
            // Update the status held by the adapter
            (messageRecyclerView.adapter as? InboxNotificationAdapter)?.apply {
                // Callers pass the object the adapter holds at this position, so this call and the
                // assignment below write the same status; the tracker then gets code 2, which
                // matches the viewed rank.
                setNotificationStatus(position, AppInboxTable.getViewedStatus())
            }

            // Update the current notification data status
            data.mStatus = AppInboxTable.getViewedStatus()

            // Notify the tracker about the viewed event
            EventTracker.getInstance(context).trackEvent(data.mTrid, null, 2)
        }
    }


    /**
     * Any earlier dialog is dismissed first, so progressDialog only ever refers to one open
     * dialog.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            ProgressDialogHelper.dismissProgressDialog(progressDialog)
            progressDialog = ProgressDialogHelper.showProgressDialog(context, getString(R.string.loading))
        } else {
            progressDialog?.let { ProgressDialogHelper.dismissProgressDialog(it) }
        }
    }

    override fun showNotifications(notifications: List<SMTNotificationData>?) {
        // The presenter may call this from another thread, so the update is posted to the UI
        // thread; with no activity attached, nothing changes.
        activity?.runOnUiThread(Runnable {
            showProgress(false)
            // A null or empty list shows the empty-state text in place of the list.
            if (notifications != null && notifications.size > 0) {
                hideView(noMessageTextView)
                showView(inboxMessageLayout)
                setAllNotificationsLabel(notifications.size)
                (messageRecyclerView.adapter as InboxNotificationAdapter)?.setNotifications(
                    notifications
                )
                (messageRecyclerView.adapter as InboxNotificationAdapter)?.notifyDataSetChanged()

            } else {
                showView(noMessageTextView)
                hideView(inboxMessageLayout)
            }
        })
    }

    /**
     * Sets the label showing the total number of notifications.
     */
    private fun setAllNotificationsLabel(notificationCount: Int) {
        // The count is passed as a string, so the resource's placeholder has to accept a string
        // argument.
        val allNotifications = view.findViewById<TextView>(R.id.all_notiications)
        val text = getString(R.string.all_notifications)
        allNotifications.text = String.format(text, notificationCount.toString())
    }


    /**
     * Hides a view.
     */
    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Makes a view visible.
     */
    private fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     *
     * Handles broadcast events for inbox notifications.
     *
     * - On "INBOX_REFRESH": refreshes the list with stored inbox messages.
     * - On other actions: extracts the notification ID (trid) from the Intent and finds its position
     *   in the adapter's list.
     * - If the action is "CLICKED", it updates the notification status to "Clicked".
     * - If the action is "DISMISSED" and the position is valid, it deletes the notification.
     *
     * @param context The context in which the receiver is running.
     * @param intent The intent containing the action and extras for handling the broadcast.
     */
    private fun handleBroadcast(context: Context, intent: Intent) {
        val action = intent.action
        val isInboxRefresh = action == "com.smartech.EVENT_INBOX_REFRESH"

        if (isInboxRefresh) {
            // An empty or null result from the database leaves the current list on screen
            // unchanged.
            val list = NotificationDatabase.InboxDatabase.getInstance(WeakReference(context))
                .getInboxMessages(2)
            if (list != null && list.size > 0) {
                showNotifications(list)
            }
        } else {
            // The Parcelable under "notificationParcel" may be either of two notification types,
            // so both are checked for the trid.

            val extras = intent.extras
            val parcelable = extras?.getParcelable<Parcelable>("notificationParcel")

            // A parcel of neither type yields an empty trid, which findPositionByTrid maps to -1.
            val trid = when (parcelable) {
                is SMTNotificationData -> parcelable.mTrid
                is NotificationParcel -> parcelable.trid
                else -> ""
            }

            val pos = findPositionByTrid(trid)
            // A dismissed item is removed only when it was found. A click with position -1 falls
            // through to the adapter's range check and does nothing, and a match only updates the
            // stored status without rebinding the row.
            when (action) {

                "com.smartech.EVENT_PN_DISMISSED" -> if (pos > -1) deleteNotification(pos, false)
                "com.smartech.EVENT_PN_CLICKED" -> (messageRecyclerView.adapter as? InboxNotificationAdapter)
                    ?.setNotificationStatus(pos, AppInboxTable.getClickedStatus())
            }
        }
    }
    /**
     * Finds the position of the notification with the given trid in the adapter list.
     */
    private fun findPositionByTrid(trid: String?): Int {
        // A null or empty trid never matches, so callers get -1.
        if (trid.isNullOrEmpty()) return -1
        val list = (messageRecyclerView.adapter as? InboxNotificationAdapter)?.getNotifications()
        if (list != null) {
            // The scan is linear and the first match wins, so if a trid appears twice only its
            // earliest position is used.
            for (i in list.indices) if (trid == list[i].mTrid) return i
        }
        return -1
    }

    private fun markVisibleItemsAsViewed() {
        val layoutManager = messageRecyclerView.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager

        // Falls back to 0 if the layout manager is not linear; for an empty list both calls return
        // -1, and getNotification then returns null for that position.
        val first = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
        val last = linearLayoutManager?.findLastVisibleItemPosition() ?: 0
        // With first 2 and last 5, positions 2 through 5 are checked; the adapter returns null for
        // any position past the end of its list.
        if (first <= last) {
            for (pos in first..last) {
                (messageRecyclerView.adapter as? InboxNotificationAdapter)?.getNotification(pos)
                    ?.let { markAsViewed(it, pos) }
            }
        }
    }

}

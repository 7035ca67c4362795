/*
 * Keeps the inbox's paging counters and loaded notifications, and fetches the first and later
 * pages through the repository. It turns the list into day-headed rows posted to inboxList. The
 * support URL LiveData stays observed from the first inboxResponse read until dispose removes the
 * observer and cancels the repository's job.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.local.LocalNotification
import com.cyrara.app.data.models.responses.inbox.InboxUrlResult
import com.cyrara.app.data.models.responses.inbox.Notification
import com.cyrara.app.data.repositories.InboxRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The inbox: the user's notifications page by page, grouped by day, and the support page's URL. */
class InboxViewModel(private val repository: InboxRepository) : ViewModel() {

    var offset = 0
    var totalCount = 0
    val notificationList: ArrayList<Notification> = arrayListOf()
    val inboxList: MutableLiveData<ArrayList<LocalNotification>?> = MutableLiveData()
    val gotoLogin: MutableLiveData<Any?> = MutableLiveData()

    private val inboxUrl = repository.getInboxUrl()
    /**
     * Ignores values; it only keeps inboxUrl observed, so getPrivacySettingsUrl can read its
     * latest value.
     */
    private val inboxUrlObserver = Observer<DataState> {}

    /** The first page; the support page's URL is fetched along with it. */
    val inboxResponse: LiveData<DataState>
        get() = repository.getNotification(0).also {
            if (!inboxUrl.hasObservers()) inboxUrl.observeForever(inboxUrlObserver)
        }

    private val pageOffset: MutableLiveData<Int> = MutableLiveData()
    val paginationResponse: LiveData<DataState> = pageOffset.switchMap { repository.getNotification(it) }

    fun loadPagination() {
        // The next page starts after the items already held: with 20 loaded, offset becomes 20 and
        // the switchMap calls getNotification(20).
        offset = notificationList.size
        pageOffset.value = offset
    }

    fun getPrivacySettingsUrl(): String? =
        (inboxUrl.value?.data?.value as? InboxUrlResult)?.url

    fun updateNotifications(notifications: List<Notification>) {
        notificationList.clear()
        notificationList.addAll(notifications)
    }

    /** Publishes the loaded notifications with a day header before each day group. */
    fun markReadAll() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // Formatting and then parsing today drops the time of day, so the differences below count
        // whole days from midnight.
        val today = format.parse(format.format(Date()))!!.time
        val rows = arrayListOf<LocalNotification>()
        var lastGroup = -1
        notificationList.forEach {
            val day = it.createdAt?.takeIf { date -> date.length >= 10 }?.let { date -> format.parse(date.substring(0, 10)) }
            // A createdAt one day back gives diff 1, group 1, "Yesterday"; five days back gives 5,
            // coerced to 2, "Earlier". A missing, short or future createdAt lands in group 0,
            // "Today". A header is added only when the group differs from the previous item's.
            val diff = day?.let { d -> TimeUnit.MILLISECONDS.toDays(today - d.time).toInt() } ?: 0
            val group = diff.coerceIn(0, 2)
            if (group != lastGroup) {
                rows.add(LocalNotification(LocalNotification.getNotificationGroup(), listOf("Today", "Yesterday", "Earlier")[group], diff))
                lastGroup = group
            }
            rows.add(LocalNotification(LocalNotification.getNotificationItem(), it, diff))
        }
        inboxList.postValue(rows)
    }

    fun clear() {
        notificationList.clear()
        offset = 0
        totalCount = 0
    }

    fun dispose() {
        inboxUrl.removeObserver(inboxUrlObserver)
        repository.cancelJob()
    }
}

package com.cyrara.app.push

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.cyrara.app.CyraRaApplication
import com.cyrara.app.data.PrefManager
import com.cyrara.app.services.FCMService
import com.cyrara.app.start.AppDriver
import com.cyrara.app.testing.ProcessReset
import com.cyrara.app.testing.StubServerRule
import com.cyrara.app.view.home.HomeActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.pritanor.android.SMTDeeplinkActivity
import com.pritanor.android.inbox.InboxFetcher
import com.pritanor.android.inbox.fragment.InboxFragment2
import com.pritanor.android.preference.ConfigHelper
import com.pritanor.android.preference.PrefsHolder
import com.pritanor.android.notification.NotificationDisplayer
import com.pritanor.android.notification.NotificationRenderer
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.pritanor.android.workmgr.SMTPushAmpWorker
import com.pritanor.android.workmgr.SMTScheduledPNWorker
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.PushRoutes
import stubserver.StartRoutes
import kotlin.concurrent.thread

/**
 * Push jobs, as the system drives them: Firebase starts the app's messaging service and calls it
 * on its own background thread; WorkManager runs the push SDK's workers; a tap on a notification
 * starts the SDK's trampoline activity. What the user sees is read from the tray.
 */
// One class a job below: each runs in a JVM of its own (pom: reuseForks=false), as work one test's app left
// running (late answers, timers) reached the next test's app in a shared JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = CyraRaApplication::class)
abstract class PushJobsTest {
    @get:Rule
    val stub = StubServerRule()

    init { org.robolectric.shadows.ShadowLog.stream = System.out }

    @After
    fun stop() {
        ProcessReset.run()
    }

    protected val tray: NotificationManager
        get() = ApplicationProvider.getApplicationContext<CyraRaApplication>().getSystemService(NotificationManager::class.java)

    /** Runs the main looper (where the app's answers land, its clock keeping pace) until [done] or 15 s. */
    protected fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Firebase hands a message to the service on a worker thread while the main thread keeps running. */
    protected fun deliver(message: RemoteMessage) {
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        val delivery = thread { service.onMessageReceived(message) }
        until { !delivery.isAlive }
    }

    /** A message as Firebase builds it from the FCM intent: notification keys under gcm.n. (gcm.n.e marks one), data as they are. */
    protected fun message(notification: Map<String, String> = emptyMap(), data: Map<String, String> = emptyMap()) =
        RemoteMessage(Bundle().apply {
            if (notification.isNotEmpty()) putString("gcm.n.e", "1")
            notification.forEach { (k, v) -> putString("gcm.n.$k", v) }
            data.forEach { (k, v) -> putString(k, v) }
            putString("google.message_id", "m-" + System.nanoTime())
        })

    protected fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs a worker as WorkManager does once its job is due: made by the default factory, doWork on
     * a background thread (work-testing's TestWorkerBuilder, which does the same, is not on the classpath).
     */
    protected fun runWorker(type: Class<out Worker>, input: Data = Data.EMPTY): ListenableWorker.Result {
        val context = ApplicationProvider.getApplicationContext<CyraRaApplication>()
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            // these workers report no progress and never go to the foreground
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })
        val worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(context, type.name, params) as Worker
        return executor.submit(Callable { worker.doWork() }).get().also { executor.shutdown() }
    }
}

@LazyApplication(LazyLoad.ON)
class PushOnHomeShowsInTheTrayWithItsPictureTest : PushJobsTest() {
    /** A signed-in user on Home gets a push; the tray shows its title, text and picture. */
    @Test
    fun pushOnHomeShowsInTheTrayWithItsPicture() {
        val server = stub.server()
        val app = AppDriver()
        PrefManager.saveToken(server.accounts.signIn(server.accounts.create("ann@mail.test", "1712345678", "880", "Secret123")))
        app.launch().run(15_000) { activity is HomeActivity }

        deliver(message(notification = mapOf(
            "title" to "Fares to Cox's Bazar dropped",
            "body" to "Dhaka to Cox's Bazar from BDT 3,499",
            "image" to server.url("/push/images/320x160.png"))))

        val shown = shadowOf(tray).allNotifications.single()
        assertEquals("Fares to Cox's Bazar dropped", shadowOf(shown).contentTitle)
        assertEquals("Dhaka to Cox's Bazar from BDT 3,499", shadowOf(shown).contentText)
        assertEquals("Default", shown.channelId)
        val picture = shown.extras.getParcelable<android.graphics.Bitmap>(Notification.EXTRA_PICTURE)
        assertNotNull(picture)
        assertEquals(320, picture!!.width)
    }
}

@LazyApplication(LazyLoad.ON)
class RefreshedTokenReachesTheServerTest : PushJobsTest() {
    /** A refreshed FCM token is registered with the backend and kept on the device. */
    @Test
    fun refreshedTokenReachesTheServer() {
        val app = AppDriver()
        val service = Robolectric.buildService(FCMService::class.java).create().get()

        thread { service.onNewToken("fcm-token-42") }.join()
        until { PrefManager.fcmToken == "fcm-token-42" }

        assertTrue(stub.server().area(StartRoutes::class.java).hasFcmToken("fcm-token-42"))
        assertEquals("fcm-token-42", PrefManager.fcmToken)
    }
}

@LazyApplication(LazyLoad.ON)
class DataPushIsShownUnlessItIsAdjustsTest : PushJobsTest() {
    /** A data push is shown on channel "Default"; one carrying Adjust's uninstall-tracking key is not. */
    @Test
    fun dataPushIsShownUnlessItIsAdjusts() {
        AppDriver()
        val picture = stub.server().url("/push/images/64x64.png")

        deliver(message(data = mapOf("adjust" to "uninstall", "title" to "ping", "body" to "ping", "imageUrl" to picture)))
        assertTrue(shadowOf(tray).allNotifications.isEmpty())

        deliver(message(data = mapOf("title" to "Booking confirmed", "body" to "Your hotel in Sylhet is booked", "imageUrl" to picture)))
        val shown = shadowOf(tray).allNotifications.single()
        assertEquals("Booking confirmed", shadowOf(shown).contentTitle)
        assertEquals("Default", shown.channelId)
    }
}

@LazyApplication(LazyLoad.ON)
class TapOnSdkNotificationOpensItsDeepLinkTest : PushJobsTest() {
    /** A tap on an SDK notification opens the trampoline, which hands it to the SDK's receiver: its deep link opens and it leaves the tray. */
    @Test
    fun tapOnSdkNotificationOpensItsDeepLink() {
        AppDriver()
        val context = ApplicationProvider.getApplicationContext<CyraRaApplication>()
        val payload = """{"trid":"tap-1","title":"Hotel deals in Sylhet","message":"Up to 30% off","deeplink":"https://cyrara.example/hotel/list?city=Sylhet"}"""
        NotificationDisplayer(NotificationRenderer()).display(context, payload, 1, false)
        val shown = shadowOf(tray).allNotifications.single()

        val tap = shadowOf(shown.contentIntent).savedIntent
        val trampoline = Robolectric.buildActivity(SMTDeeplinkActivity::class.java, tap).setup().get()
        until { shadowOf(tray).allNotifications.isEmpty() }

        assertTrue(trampoline.isFinishing)
        assertEquals("https://cyrara.example/hotel/list?city=Sylhet", shadowOf(context).nextStartedActivity.dataString)
        assertTrue(shadowOf(tray).allNotifications.isEmpty())
    }
}

@LazyApplication(LazyLoad.ON)
class PeriodicPullShowsAMissedPushTest : PushJobsTest() {
    /** The SDK's periodic pull (SMTPushAmpWorker) fetches a push the device missed and shows it. */
    @Test
    fun periodicPullShowsAMissedPush() {
        AppDriver()
        val context = ApplicationProvider.getApplicationContext<CyraRaApplication>()
        val guid = PrefsHolder.getInstance(context).getString("smt_guid")
        val push = stub.server().area(PushRoutes::class.java)
        push.send(guid, JsonParser.parseString("""{"trid":"pa-1","title":"Your bus leaves at 22:00","message":"Dhaka to Chattogram, seat B4"}""").asJsonObject)

        assertEquals(ListenableWorker.Result.success(), runWorker(SMTPushAmpWorker::class.java))

        assertEquals("Your bus leaves at 22:00", shadowOf(shadowOf(tray).allNotifications.single()).contentTitle)
        assertTrue(push.pulls().containsKey(guid))
    }
}

@LazyApplication(LazyLoad.ON)
class ScheduledPushIsShownWhenDueTest : PushJobsTest() {
    /** A push for later waits in the SDK's store, and its worker shows it when it is due. */
    @Test
    fun scheduledPushIsShownWhenDue() {
        AppDriver()
        val context = ApplicationProvider.getApplicationContext<CyraRaApplication>()
        val due = System.currentTimeMillis() + 2_000
        val at = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(java.util.Date(due))
        val payload = """{"trid":"sch-1","title":"Check in opens now","message":"DAC-CXB tomorrow 10:00","scheduledDate":"$at"}"""
        NotificationDisplayer(NotificationRenderer()).display(context, payload, 1, false)
        assertTrue(shadowOf(tray).allNotifications.isEmpty())

        Thread.sleep(due + 1_000 - System.currentTimeMillis())
        runWorker(SMTScheduledPNWorker::class.java, workDataOf("notification_data" to payload, "source_type" to 1))

        assertEquals("Check in opens now", shadowOf(shadowOf(tray).allNotifications.single()).contentTitle)
    }
}

@LazyApplication(LazyLoad.ON)
class PullDoesNotShowAPushTwiceTest : PushJobsTest() {
    /** The pull skips a push the device already showed, even after the user dismissed it. */
    @Test
    fun pullDoesNotShowAPushTwice() {
        AppDriver()
        val context = ApplicationProvider.getApplicationContext<CyraRaApplication>()
        val payload = """{"trid":"twice-1","title":"Seat sale","message":"20% off Dhaka to Jashore"}"""
        NotificationDisplayer(NotificationRenderer()).display(context, payload, 1, false)
        tray.cancelAll()
        val push = stub.server().area(PushRoutes::class.java)
        push.send(PrefsHolder.getInstance(context).getString("smt_guid"), JsonParser.parseString(payload).asJsonObject)

        runWorker(SMTPushAmpWorker::class.java)

        assertTrue(push.pulls().isNotEmpty())
        assertTrue(shadowOf(tray).allNotifications.isEmpty())
    }
}

@LazyApplication(LazyLoad.ON)
class InboxScreenListsFetchedMessagesTest : PushJobsTest() {
    /** The SDK's inbox screen, opened for the first time, fetches the user's messages and lists them. */
    @Test
    fun inboxScreenListsFetchedMessages() {
        AppDriver()
        stub.server().area(PushRoutes::class.java).sendToInbox("", JsonParser.parseString(
            """{"trid":"in-1","title":"Eid fares are out","message":"Book Dhaka to Sylhet early"}""").asJsonObject)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        host.supportFragmentManager.beginTransaction().add(android.R.id.content, InboxFragment2()).commitNow()
        until { texts(host.window.decorView).contains("Eid fares are out") }

        assertTrue(texts(host.window.decorView).toString(), texts(host.window.decorView).contains("Eid fares are out"))
    }
}

@LazyApplication(LazyLoad.ON)
class InboxScreenShowsARefreshedMessageTest : PushJobsTest() {
    /** With auto-refresh on, a message fetched while the empty inbox screen is open appears on it. */
    @Test
    fun inboxScreenShowsARefreshedMessage() {
        AppDriver()
        val context = ApplicationProvider.getApplicationContext<CyraRaApplication>()
        ConfigHelper.getInstance(context).setInt("is_auto_fetch_location_inbox", 1)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, InboxFragment2()).commitNow()
        until { texts(host.window.decorView).contains("No notifications yet") }
        assertTrue(texts(host.window.decorView).toString(), texts(host.window.decorView).contains("No notifications yet"))

        stub.server().area(PushRoutes::class.java).sendToInbox("", JsonParser.parseString(
            """{"trid":"in-2","title":"Tea resorts in Sylhet","message":"Two nights from BDT 4,500"}""").asJsonObject)
        InboxFetcher.getInstance(WeakReference(context))!!.fetchInbox(null, 2)
        until { texts(host.window.decorView).contains("Tea resorts in Sylhet") }

        assertTrue(texts(host.window.decorView).toString(), texts(host.window.decorView).contains("Tea resorts in Sylhet"))
    }
}

@LazyApplication(LazyLoad.ON)
class InboxPortraitCarouselShowsBothItemsTest : PushJobsTest() {
    /** Inbox: a portrait carousel of two items shows both of them side by side. */
    @Test
    fun inboxPortraitCarouselShowsBothItems() {
        AppDriver()
        val picture = stub.server().url("/push/images/64x64.png")
        stub.server().area(PushRoutes::class.java).sendToInbox("", JsonParser.parseString(
            """{"trid":"car-1","type":"carousel_portrait","title":"Beach weekends","message":"Two towns by the sea","carousel":[{"mediaUrl":"$picture","title":"Cox's Bazar"},{"mediaUrl":"$picture","title":"Kuakata"}]}""").asJsonObject)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        host.supportFragmentManager.beginTransaction().add(android.R.id.content, InboxFragment2()).commitNow()
        until { texts(host.window.decorView).containsAll(listOf("Cox's Bazar", "Kuakata")) }

        assertTrue(texts(host.window.decorView).toString(), texts(host.window.decorView).containsAll(listOf("Cox's Bazar", "Kuakata")))
    }
}

/*
 * Robolectric tests for client-expiry reminders. remind runs NotifyWorker directly with a client's
 * input data and idles the main looper so NotifyService receives the broadcast. It then returns
 * every notification posted so far. Tests check that a notification's tap reaches
 * ShowClientDetails through MainActivity with that client's fields, that two reminders keep
 * separate targets, and that switching reminders off posts nothing.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.widget.TextView

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf

import com.google.firebase.database.FirebaseDatabase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotifyTest {

    /**
     * The application context, shared by the worker builder and the notification manager.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        FirebaseDatabase.getInstance().reference.setValue(null)
    }

    // Runs NotifyWorker with a client's data as Resellers schedules it, lets NotifyService get the
    // broadcast and returns the posted notifications
    private fun remind(name: String = "Ann", parentKey: String = "-k1"): List<Notification> {
        val data = workDataOf(
            "purchaseValue2" to "01-01-2025", "expiryValue2" to "01-02-2025", "nameValue2" to name,
            "noteValue2" to "vip", "resellerPhone" to "_15550001111", "expiryInMillis" to "1738368000000",
            "parentKey" to parentKey
        )
        // doWork runs the worker synchronously on the test thread and must report success.
        val result = TestListenableWorkerBuilder<NotifyWorker>(app, data).build().doWork()
        assertEquals(ListenableWorker.Result.success(), result)
        // Delivers the broadcast the worker sent, so the notification is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Notifications accumulate across remind calls within one test, which is why the second
        // call returns two.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    }

    @Test
    fun reminderNotificationOpensTheClientDetails() {
        val notification = remind().single()
        assertEquals("📌 Client Expiry", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT)!!.contains("Ann"))

        // The saved intent is the one the notification's PendingIntent would send, used here to
        // start MainActivity by hand.
        val tap = shadowOf(notification.contentIntent).savedIntent
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ShowClientDetails::class.java.name, opened.component!!.className)
        // MainActivity stores the reseller phone from the intent in a static field before
        // forwarding.
        assertEquals("_15550001111", Resellers.resellerPhNo)
        val details = Robolectric.buildActivity(ShowClientDetails::class.java, opened).setup().get()
        assertEquals("Ann", details.findViewById<TextView>(R.id.clientname_value).text.toString())
        assertEquals("01-02-2025", details.findViewById<TextView>(R.id.purchase_expiry_value).text.toString())
        // The millisecond expiry and the parent key are passed through as text and shown
        // unchanged.
        assertEquals("1738368000000", details.findViewById<TextView>(R.id.time_id_client).text.toString())
        assertEquals("-k1", details.findViewById<TextView>(R.id.parent_key_tv).text.toString())
    }

    @Test
    fun eachOfTwoRemindersOpensItsOwnClient() {
        remind("Ann", "-k1")
        val notifications = remind("Bob", "-k2")
        assertEquals(2, notifications.size)
        for ((name, key) in listOf("Ann" to "-k1", "Bob" to "-k2")) {
            val notification = notifications.single { it.extras.getCharSequence(Notification.EXTRA_TEXT)!!.contains(name) }
            // Sending each PendingIntent in turn proves that the second did not overwrite the
            // first's extras.
            notification.contentIntent.send()
            val tap = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, tap.component!!.className)
            // Each tap carries its own parentKey.
            assertEquals(key, tap.getStringExtra("parentKey"))
        }
    }

    @Test
    fun noNotificationWhenRemindersAreOff() {
        NotifyService.AppPreferences.init(app)
        // With the reminder preference off, the worker still succeeds but posts nothing.
        NotifyService.AppPreferences.showReminder = false
        assertEquals(0, remind().size)
    }
}

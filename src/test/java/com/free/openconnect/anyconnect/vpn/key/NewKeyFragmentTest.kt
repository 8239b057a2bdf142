/*
 * Robolectric tests for the New key page, which assigns a VPN account from the Firebase database.
 * setUp seeds three subscription accounts and two free-try accounts, with round-robin counters
 * under load_balancer. getKey starts MainActivity, waits out the page's 4 s delay, taps get_key
 * and idles 1 s so the database answers. Tests check the shown key, the counter advance, the
 * per-device expiry record, the local history row and the cool-down. That cool-down is held in
 * ResellersLogIn.AppPreferences and survives a restart of the activity.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.content.ClipboardManager
import android.database.DatabaseUtils
import android.os.Looper
import android.view.View
import android.widget.TextView

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.installations.FirebaseInstallations

import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewKeyFragmentTest {

    /**
     * One reference to the database root, used both to seed and to read back what the app wrote.
     */
    private val db = FirebaseDatabase.getInstance().reference
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        db.setValue(null)
        // current_user equals the total, so the next subscription key is account 3 and its counter
        // wraps to 1; free tries sit at 1 of 2.
        db.child("load_balancer").setValue(mapOf(
            "changable_total_users" to 3, "current_user" to 3,
            "changable_total_freetry" to 2, "current_freetry" to 1
        ))
        for (n in 1..3) db.child("users/$n").setValue(mapOf(
            "server_addr" to "vpn$n.example.net:443", "user_name" to "user$n", "pass_wordd" to "pass$n"
        ))
        for (n in 1..2) db.child("free_try/$n").setValue(mapOf(
            "server_addr" to "free$n.example.net:443", "user_name" to "free$n", "pass_wordd" to "freepass$n"
        ))
        db.child("admobs/enable").setValue("false")
        MainActivity.isSubscribed = false
    }

    // Starts the app, waits for get_key, taps it and lets the database answer
    private fun getKey(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idleFor(Duration.ofSeconds(4))
        activity.findViewById<View>(R.id.get_key).performClick()
        looper.idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun getKeyGivesAFreeTryKeyRecordsItAndStartsTheCoolDown() {
        val activity = getKey()
        assertEquals("free1.example.net:443", activity.findViewById<TextView>(R.id.server_address_val).text.toString())
        assertEquals("free1", activity.findViewById<TextView>(R.id.user_name_val).text.toString())
        assertEquals("freepass1", activity.findViewById<TextView>(R.id.pass_wordd_val).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.retrived_data).visibility)
        assertEquals("loaded successfully", ShadowToast.getTextOfLatestToast())
        // get() returns a task that completes only once the looper idles, so the idle must run
        // before reading result.
        val saved = db.get().also { looper.idle() }.result
        // The free-try counter moved from 1 to 2 after account 1 was handed out.
        assertEquals(2L, saved.child("load_balancer/current_freetry").value)

        // 86400000 ms is one day; the record is filed under tomorrow's date as dd_MM_yyyy.
        val tomorrow = SimpleDateFormat("dd_MM_yyyy", Locale.ENGLISH).format(Date(System.currentTimeMillis() + 86400000))
        // The installation id names the record, tying it to this device.
        val fid = FirebaseInstallations.getInstance().id.result
        val record = saved.child("freetry_users/free_expiry_date_$tomorrow/user_id_$fid").value as Map<*, *>
        // The record's only value is the assigned username.
        assertEquals(listOf("free1"), record.values.toList())
        // A free key leaves the subscription branch untouched.
        assertNull(saved.child("subscription_users").value)

        val cursor = TaskDbHelper(activity).readableDatabase.rawQuery("SELECT server, user, pass FROM tasks", null)
        assertTrue(cursor.moveToFirst())
        assertEquals(listOf("free1.example.net:443", "free1", "freepass1"), (0..2).map { cursor.getString(it) })
        // Exactly one history row was written.
        assertFalse(cursor.moveToNext())
        cursor.close()

        assertEquals(1, ResellersLogIn.AppPreferences.requestedKeysCount)
        assertFalse(activity.findViewById<View>(R.id.get_key).isEnabled)
        // One request in the last 12 h gives a 5 min cool-down, so after a second the timer reads
        // 04:xx.
        assertTrue(activity.findViewById<TextView>(R.id.getkeytimer).text.startsWith("04:"))
    }

    @Test
    fun leavingWhileTheKeyLoadsKeepsTheKeyAndTheCoolDown() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        looper.idleFor(Duration.ofSeconds(4))
        first.get().findViewById<View>(R.id.get_key).performClick()
        // Left before the database answers: the key still lands in the history and the old count-down stops
        val timer = first.get().findViewById<TextView>(R.id.getkeytimer)
        // The activity is destroyed before the database reply is processed.
        first.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(2))
        val left = timer.text.toString()
        looper.idleFor(Duration.ofSeconds(2))
        // Two idle seconds pass with no change, so the destroyed page's timer has stopped.
        assertEquals(left, timer.text.toString())
        assertEquals(1L, DatabaseUtils.queryNumEntries(TaskDbHelper(first.get()).readableDatabase, "tasks"))

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idleFor(Duration.ofSeconds(4))
        // A fresh activity rebuilds the cool-down from the stored preferences rather than from the
        // old page.
        assertFalse(again.findViewById<View>(R.id.get_key).isEnabled)
        assertTrue(again.findViewById<TextView>(R.id.getkeytimer).text.startsWith("04:"))
    }

    @Test
    fun copiesServerUserPasswordAndAll() {
        val activity = getKey()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // Reads the clipboard's current text each call, so every assertion sees the latest copy.
        val clip = { clipboard.primaryClip!!.getItemAt(0).text.toString() }
        activity.findViewById<View>(R.id.server_address_val).performClick()
        assertEquals("free1.example.net:443", clip())
        activity.findViewById<View>(R.id.user_name_val).performClick()
        assertEquals("free1", clip())
        activity.findViewById<View>(R.id.pass_wordd_val).performClick()
        assertEquals("freepass1", clip())
        activity.findViewById<View>(R.id.copy_all).performClick()
        assertEquals("Server Address: free1.example.net:443 \nUsername: free1 \nPassword: freepass1", clip())
    }

    @Test
    fun subscriberGetsTheSubscriptionPoolWhichWrapsAround() {
        MainActivity.isSubscribed = true
        // A subscription expiring in 30 days, so the subscription pool is used.
        MainActivity.subExpiryInMIllis = System.currentTimeMillis() + 30L * 86400000
        val activity = getKey()
        // current_user == total: this key is the last account, the next one is account 1
        assertEquals("vpn3.example.net:443", activity.findViewById<TextView>(R.id.server_address_val).text.toString())
        val saved = db.get().also { looper.idle() }.result
        assertEquals(1L, saved.child("load_balancer/current_user").value)
        // The free-try counter keeps its seeded value of 1.
        assertEquals(1L, saved.child("load_balancer/current_freetry").value)

        // Dots become underscores so the date matches the database key format.
        val expiry = MainActivity.getExpiryDate().replace(".", "_")
        val fid = FirebaseInstallations.getInstance().id.result
        val record = saved.child("subscription_users/expiry_date_$expiry/user_id_$fid").value as Map<*, *>
        assertEquals(listOf("user3"), record.values.toList())
        // A subscription key writes nothing under freetry_users.
        assertNull(saved.child("freetry_users").value)
    }

    @Test
    fun coolDownFollowsTheRequestCountAndDisablesTheButton() {
        val prefs = ResellersLogIn.AppPreferences
        // Initialised here because the preferences are set before any activity starts.
        prefs.init(RuntimeEnvironment.getApplication())
        // Requests in the last 12 h: 0 -> 5 min, 1 -> 1 h, 2 or more -> 12 h; older ones leave the button free
        for ((count, shown) in listOf(0 to "04:", 1 to "59:", 2 to "11:59:", 0 to null)) {
            prefs.requestedKeysCount = count
            // 30 s ago keeps the request inside the 12 h window; 13 h ago falls outside it.
            prefs.last_rk_millis = System.currentTimeMillis() - if (shown == null) 13 * 3600000L else 30000L
            // Both timestamps get the same value, so the cool-down is measured from that one time.
            prefs.lastKeyRequestMillis = prefs.last_rk_millis
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            looper.idleFor(Duration.ofSeconds(4))
            val timer = activity.findViewById<TextView>(R.id.getkeytimer)
            if (shown == null) {
                assertTrue(activity.findViewById<View>(R.id.get_key).isEnabled)
                assertTrue(timer.visibility != View.VISIBLE)
            } else {
                assertFalse(activity.findViewById<View>(R.id.get_key).isEnabled)
                // Example: count 1 is a 1 h cool-down begun 30 s plus 4 s ago, which shows 59:26.
                assertTrue("$count: ${timer.text}", timer.text.startsWith(shown))
            }
        }
    }
}

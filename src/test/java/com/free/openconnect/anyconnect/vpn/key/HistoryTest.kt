/*
 * Robolectric tests for the History tab, which lists the keys saved in the local SQLite "tasks"
 * table. Each test first empties the Firebase database and seeds one free-try account, disables
 * ads and resets the static subscription and last-deleted flags. It then writes two rows, two days
 * apart, through TaskDbHelper. openHistory starts MainActivity, waits out the New key page's 4 s
 * delay and selects tab 2. countdown opens the newest row's detail dialog and returns a ticker
 * that reads its countdown after each second. The default time zone is changed by two tests and
 * reset after every test.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.ContentValues
import android.database.DatabaseUtils
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.FirebaseDatabase

import java.time.Duration
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.SimpleTimeZone
import java.util.TimeZone

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

// A tall screen, so all three rows are laid out
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class HistoryTest {

    /**
     * A getter, so every use reaches the main looper's shadow; idleFor moves the paused clock on
     * and runs the tasks that fall due.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * JUnit builds a new instance per test, so each test has its own now; row ids and usernames
     * derive from it so the asserts can rebuild them.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        val db = FirebaseDatabase.getInstance().reference
        // Setting the root to null wipes whatever an earlier test wrote.
        db.setValue(null)
        // Total and current free-try both at 1 make free1 the account that get_key hands out in
        // the last test.
        db.child("load_balancer").setValue(mapOf("changable_total_freetry" to 1, "current_freetry" to 1))
        db.child("free_try/1").setValue(mapOf(
            "server_addr" to "free1.example.net:443", "user_name" to "free1", "pass_wordd" to "freepass1"
        ))
        db.child("admobs/enable").setValue("false")
        // These are static, so they would otherwise carry over between tests in the same JVM.
        MainActivity.isSubscribed = false
        HistoryAdapter.lastItemDeleted = false
        // Two saved keys as NewKeyFragment stores them: an old one, then the newest
        val history = TaskDbHelper(RuntimeEnvironment.getApplication()).writableDatabase
        // Each id is a millisecond timestamp: with now = 1000000000000 the old row gets
        // 999827200000 and the new row 1000000000000.
        for ((id, server) in listOf(now - 2 * 86400000L to "old.example.net:443", now to "new.example.net:443")) {
            history.insert("tasks", null, ContentValues().apply {
                put("id", id.toString()); put("time", "t$id"); put("server", server)
                put("user", "u$id"); put("pass", "p$id")
            })
        }
        // Releases this connection before the activity opens its own helper on the same file.
        history.close()
    }

    /**
     * setDefault(null) puts back the zone the JVM started with, undoing the zones set by the
     * countdown tests.
     */
    @After
    fun restoreZone() = TimeZone.setDefault(null)

    // Opens the newest key's details and returns its countdown's text after one more tick
    private fun countdown(list: RecyclerView): () -> String {
        // The list runs oldest first, so adapter position 1 is the newest key.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The view is captured once, so the returned lambda keeps reading this dialog even after
        // another dialog opens.
        val status = ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.serverstatus)
        // Each call advances the clock one second before reading, so the text is the value after
        // that tick.
        return { looper.idleFor(Duration.ofSeconds(1)); status.text.toString() }
    }

    // Starts the app and opens the History tab
    private fun openHistory(): MainActivity {
        // setup() takes the activity through create, start and resume, then 4 s of idling covers
        // the New key page's wait.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idleFor(Duration.ofSeconds(4))
        activity.findViewById<TabLayout>(R.id.tablayout).getTabAt(2)!!.select()
        looper.idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun historyListsKeysNewestLastShowsDetailsAndClearsAll() {
        val list = openHistory().findViewById<RecyclerView>(R.id.history_list)
        // Looks the holder up on every call; this needs the row to be laid out, which the tall
        // screen qualifier ensures.
        val row = { i: Int -> list.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("old.example.net:443", row(0).findViewById<TextView>(R.id.his_server_val).text.toString())
        assertEquals("new.example.net:443", row(1).findViewById<TextView>(R.id.his_server_val).text.toString())

        row(0).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The two-day-old key's status reads "Deleted".
        assertEquals("Deleted", dialog.findViewById<TextView>(R.id.serverstatus).text.toString())
        dialog.findViewById<View>(R.id.dia_copy_all).performClick()
        val clip = list.context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        // Each field is written as label, value, a space and a newline; the username and password
        // carry the old row's id.
        assertEquals("Server Address: old.example.net:443 \nUsername: u${now - 2 * 86400000L} \nPassword: p${now - 2 * 86400000L}", clip)

        // The clear-all button sits outside the RecyclerView, so it is found from the root view.
        list.rootView.findViewById<View>(R.id.his_clear_all).performClick()
        assertEquals(0, list.adapter!!.itemCount)
        // A fresh helper reads the table itself, proving the rows left the database and not just
        // the adapter.
        assertEquals(0L, DatabaseUtils.queryNumEntries(TaskDbHelper(list.context).readableDatabase, "tasks"))
    }

    @Test
    fun countdownOutsideUtcEndsAtTheCutOff() {
        // A zone away from UTC, so the test checks that the device zone is applied.
        val zone = ZoneId.of("Asia/Baghdad")
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        // The countdown text parses as HH:mm:ss.
        val left = LocalTime.parse(countdown(openHistory().findViewById(R.id.history_list))())
        // The key is active until 12:00:01 on the device's clock, counted with the app's 4 h shift
        val end = ZonedDateTime.now(zone).plusHours(4).plusSeconds(left.toSecondOfDay().toLong()).toLocalTime()
        // Five seconds of slack absorb the idling done before and during the read.
        assertTrue("ends at $end", Duration.between(LocalTime.of(12, 0, 1), end).abs().seconds <= 5)
    }

    @Test
    fun detailsOpenedTwiceCountDownOneSecondATick() {
        val list = openHistory().findViewById<RecyclerView>(R.id.history_list)
        // The first opening is dismissed so the next check shows that a second opening does not
        // speed up the count.
        countdown(list)()
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        val tick = countdown(list)
        val shown = List(3) { LocalTime.parse(tick()).toSecondOfDay() }
        // Example: 3600, 3599, 3598; two timers running would drop two seconds per tick.
        assertEquals(listOf(shown[0], shown[0] - 1, shown[0] - 2), shown)
    }

    @Test
    fun countdownStopsWhenClosedAndAtTheCutOff() {
        val list = openHistory().findViewById<RecyclerView>(R.id.history_list)
        val tick = countdown(list)
        tick()
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // After dismissal the text must freeze; the two reads that follow are compared.
        val closed = tick()
        assertEquals(closed, tick())

        // A zone whose clock, with the app's 4 h shift, stands 3.5 s before the 12:00:01 cut-off
        val day = 86400000L
        // floorMod keeps the offset in [0, day). Example: if now plus 4 h sits at 40000000 ms into
        // the day, the offset is 3197500 ms.
        val offset = Math.floorMod(43201000L - 3500 - (System.currentTimeMillis() + 4 * 3600000L), day)
        // Offsets of half a day or more are moved back a day, keeping the raw offset within ±12 h
        // for SimpleTimeZone.
        TimeZone.setDefault(SimpleTimeZone((if (offset >= day / 2) offset - day else offset).toInt(), "cut-off"))
        // The dialog is opened after the zone change, so its countdown starts 3.5 s before the
        // cut-off.
        val last = countdown(list)
        repeat(4) { last() }
        // Five one-second ticks pass the cut-off, and the display stops at zero instead of going
        // negative.
        assertEquals("00:00:00", last())
    }

    @Test
    fun deletingAnOlderKeyRemovesOnlyThatRow() {
        val list = openHistory().findViewById<RecyclerView>(R.id.history_list)
        // No confirmation is asked for an older row; deletion happens at once.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.task_delete).performClick()
        looper.idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(1L, DatabaseUtils.queryNumEntries(TaskDbHelper(list.context).readableDatabase, "tasks"))
        assertEquals("new.example.net:443",
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.his_server_val).text.toString())
    }

    @Test
    fun deletingTheNewestKeyAsksClearsAllAndHidesTheKeyOnTheNewKeyPage() {
        val activity = openHistory()
        val tabs = activity.findViewById<TabLayout>(R.id.tablayout)
        val list = activity.findViewById<RecyclerView>(R.id.history_list)
        assertEquals(2, list.adapter!!.itemCount)
        // The New key tab (index 1) fetches a third key, free1, which is saved as the newest row.
        tabs.getTabAt(1)!!.select()
        looper.idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.get_key).performClick()
        looper.idleFor(Duration.ofSeconds(1))
        tabs.getTabAt(2)!!.select()
        looper.idleFor(Duration.ofSeconds(1))
        // Shown again, the page lists the key just got as its third and newest row
        assertEquals(3, list.adapter!!.itemCount)
        // The newest row's delete button opens a confirmation dialog and deletes nothing yet, as
        // the next count shows.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.task_delete).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(3L, DatabaseUtils.queryNumEntries(TaskDbHelper(list.context).readableDatabase, "tasks"))
        // Confirming empties the whole table, switches the pager back to New key and hides the
        // retrieved key's panel.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(0L, DatabaseUtils.queryNumEntries(TaskDbHelper(list.context).readableDatabase, "tasks"))
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.retrived_data).visibility)
    }
}

/*
 * Drives the reseller home screen (Resellers) under Robolectric and checks what it does across its
 * hand-offs: the records it writes to the shared database, the counters it shows, the reminder
 * work it queues, logout, and renewal through ShowClientDetails. Each test starts from an emptied
 * database, a fresh test WorkManager and preferences set as a sign-in leaves them. Database reads
 * arrive through tasks posted to the main looper, so most steps idle the looper before asserting.
 * Static fields on Resellers and ShowClientDetails outlive a test, so reset() also puts them back.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.content.Intent
import android.os.Looper
import android.view.View

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper

import com.free.openconnect.anyconnect.vpn.key.databinding.ResellerHomeBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase

import java.text.SimpleDateFormat
import java.util.Calendar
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
class ResellersTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Node holding the reseller's client records; memory() reads it and the seeding tests write
     * under it.
     */
    private val memoryPath = "resellers/resellers_database/_12015550123/memory"
    /**
     * Pattern that stored purchase and expiry dates are compared in; the fixed locale keeps the
     * formatted text the same whatever the default locale is.
     */
    private val dates = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
    /**
     * One day in milliseconds, 86,400,000; the Long operand makes products such as 30 * day Long
     * arithmetic.
     */
    private val day = 24 * 3600 * 1000L

    @Before
    fun reset() {
        // Null at the root clears the whole tree, so no client, order or load-balancer data
        // carries over from another test.
        FirebaseDatabase.getInstance().reference.setValue(null)
        // Robolectric does not run the manifest's androidx.startup provider; this sets up a fresh WorkManager per test
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // AppPreferences gets this context before the sign-in values below are set on it.
        ResellersLogIn.AppPreferences.init(context)
        // As a sign-in leaves it
        ResellersLogIn.AppPreferences.resellerUsername = "+12015550123"
        ResellersLogIn.AppPreferences.isLogin = true
        // Static flags survive between tests; a renewal leaves justBeenRenewd true and the renewal
        // hand-off leaves clientEditStatus "extend", so both are put back here.
        Resellers.justBeenRenewd = false
        ShowClientDetails.clientEditStatus = "null"
    }

    @Suppress("UNCHECKED_CAST")
    private fun memory(): Map<String, Map<String, Any?>> {
        val task = FirebaseDatabase.getInstance().reference.child(memoryPath).get()
        shadowOf(Looper.getMainLooper()).idle()
        return task.result.value as Map<String, Map<String, Any?>>
    }

    @Test
    fun addClientStoresItCountsItAndSchedulesItsReminder() {
        // setup() runs create, start and resume; the idle then delivers the first reads that fill
        // in the phone and the zero counters.
        val activity = Robolectric.buildActivity(Resellers::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.binding
        assertEquals("+12015550123", screen.phonetv.text.toString())
        assertEquals("0", screen.totalcustomersvalue.text.toString())

        screen.showaddclientlayout.performClick()
        assertEquals(View.VISIBLE, screen.addclientlayout.visibility)
        screen.clientnameinputtitle.setText("Alice")
        shadowOf(Looper.getMainLooper()).idle()
        // The dropdown is shown and the looper idled so its list is ready before entry 1, "3
        // Months", is picked.
        screen.clientPeriodList.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        screen.clientPeriodList.listSelection = 1
        screen.clientPeriodList.performCompletion()
        assertEquals("3 Months", screen.clientPeriodList.text.toString())
        screen.etNote.setText("vip")
        // Turns the reminder switch on; the record below then has is_reminder_on "true".
        screen.switchsetexpiryreminder.performClick()
        screen.addclientsubmitbtn.performClick()
        // The progress bar is visible right after the tap, before the idle delivers the write's
        // completion.
        assertEquals(View.VISIBLE, screen.submitclientprogressbar.visibility)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, screen.successfulmessage.visibility)
        // single() also proves exactly one client was added; its key is repeated in the record as
        // parent_key.
        val (key, client) = memory().entries.single()
        // Compared only as formatted days, so the few milliseconds between the screen's clock read
        // and this one do not matter.
        val expiry = Calendar.getInstance().apply { add(Calendar.MONTH, 3) }.time
        // The reminder time is kept as a string of epoch milliseconds; the check below requires it
        // to fall on the expiry day.
        val expiryMillis = client["time_of_reminder_notifc"] as String
        assertEquals(mapOf("client_name" to "Alice", "purchase_date" to dates.format(Date()),
            "expiry_date" to dates.format(expiry), "note" to "vip", "time_of_reminder_notifc" to expiryMillis,
            "parent_key" to key, "is_reminder_on" to "true"), client)
        assertEquals(dates.format(expiry), dates.format(Date(expiryMillis.toLong())))
        assertEquals("1", screen.totalcustomersvalue.text.toString())
        assertEquals("1", screen.activecustomersvalue.text.toString())

        // The reminder waits for its day; when it runs, NotifyWorker passes the client on to NotifyService
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(key).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // Marks the delay as met so the work runs now; its broadcast is then read from the shadow
        // application.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(work.id)
        val extras = shadowOf(context).broadcastIntents.last().extras!!
        assertEquals(listOf("Alice", "vip", dates.format(Date()), dates.format(expiry), "_12015550123", expiryMillis, key),
            listOf("nameValue2", "noteValue2", "purchaseValue2", "expiryValue2", "resellerPhone", "expiryInMIllis",
                "parentKey").map { extras.getString(it) })

        // The switch starts checked, and one tap turns NotifyService's showReminder preference
        // off.
        assertTrue(screen.showremindernotif.isChecked)
        screen.showremindernotif.performClick()
        assertFalse(NotifyService.AppPreferences.showReminder)

        // Logout clears the login flag and the signed-in user, then opens MainActivity.
        screen.logoutbtn.performClick()
        assertFalse(ResellersLogIn.AppPreferences.isLogin)
        assertNull(FirebaseAuth.getInstance().currentUser)
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Back to the main screen already open, not a second one
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, main.flags)
    }

    @Test
    fun refusesAClientWithoutName() {
        val activity = Robolectric.buildActivity(Resellers::class.java).setup().get()
        val screen = activity.binding
        screen.showaddclientlayout.performClick()
        // setText with false fills the period without filtering the dropdown; the name stays
        // empty, so submit must toast and write nothing.
        screen.clientPeriodList.setText("1 Month", false)
        screen.addclientsubmitbtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please enter the client name and period", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.successfulmessage.visibility)
        val task = FirebaseDatabase.getInstance().reference.child(memoryPath).get()
        shadowOf(Looper.getMainLooper()).idle()
        // exists() is false when no node at all is left under memory.
        assertFalse(task.result.exists())
    }

    @Test
    fun countsActiveClientsAndThoseExpiringWithin3Days() {
        val now = System.currentTimeMillis()
        // a expired a day ago, b ends in 2 days, c in 3 days plus an hour, d in 30 days; so total
        // 4, active 3 (b, c, d), and within 3 days only b, as c is an hour past the window.
        val expiries = mapOf("a" to now - day, "b" to now + 2 * day, "c" to now + 3 * day + 3600_000, "d" to now + 30 * day)
        for ((key, millis) in expiries) {
            FirebaseDatabase.getInstance().reference.child("$memoryPath/$key").setValue(mapOf(
                "client_name" to key, "time_of_reminder_notifc" to millis.toString(), "parent_key" to key))
        }
        // Orders are the user_name entries across user_id_* nodes: 2 under b plus 1 under d gives
        // 3.
        val orders = "resellers/resellers_database/_12015550123/user_memory"
        FirebaseDatabase.getInstance().reference.child("$orders/user_id_b_12015550123/1/user_name").setValue("u1")
        FirebaseDatabase.getInstance().reference.child("$orders/user_id_b_12015550123/2/user_name").setValue("u2")
        FirebaseDatabase.getInstance().reference.child("$orders/user_id_d_12015550123/3/user_name").setValue("u3")

        val screen = Robolectric.buildActivity(Resellers::class.java).setup().get().binding
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("4", "3", "1", "3"), listOf(screen.totalcustomersvalue, screen.activecustomersvalue,
            screen.expirein3daysvalue, screen.ordersvalue).map { it.text.toString() })
    }

    // Sets the client as a tap on its row in CustomersList does, opens its details, then its renewal form
    private fun renewalForm(key: String, purchase: String, millis: Long): ResellerHomeBinding {
        // Fills the ResellerClientAdapter statics as a row tap does, opens ShowClientDetails, taps
        // renew, then builds Resellers from the intent it started so the form runs in renewal
        // mode.
        ResellerClientAdapter.nameValue2 = key
        ResellerClientAdapter.purchaseValue2 = purchase
        ResellerClientAdapter.expiryValue2 = dates.format(Date(millis))
        ResellerClientAdapter.noteValue2 = "n"
        ResellerClientAdapter.expiryInMillis = millis.toString()
        ResellerClientAdapter.parentKey = key
        val details = Robolectric.buildActivity(ShowClientDetails::class.java).setup().get()
        details.binding.renewExtendKey.performClick()
        return Robolectric.buildActivity(Resellers::class.java, shadowOf(details).nextStartedActivity).setup().get().binding
    }

    @Test
    fun homeCountsOrdersAgainWhenItComesBack() {
        // Orders must be counted again when the home screen returns: 0 at first, then 1 after a
        // key is stored while it is stopped.
        val home = Robolectric.buildActivity(Resellers::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0", home.get().binding.ordersvalue.text.toString())
        home.get().binding.customerstvlayout.performClick()
        home.pause().stop()
        // A key got for a client meanwhile, as ShowClientDetails stores it
        FirebaseDatabase.getInstance().reference
            .child("resellers/resellers_database/_12015550123/user_memory/user_id_a_12015550123/1/user_name").setValue("u1")
        home.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", home.get().binding.ordersvalue.text.toString())
    }

    @Test
    fun savingWithTheReminderOffCancelsTheClientsPendingReminder() {
        // Adds a client with the reminder on, then saves it again through the renewal form without
        // turning the reminder on there.
        val home = Robolectric.buildActivity(Resellers::class.java).setup().get().binding
        home.clientnameinputtitle.setText("Carol")
        home.clientPeriodList.setText("1 Month", false)
        home.switchsetexpiryreminder.performClick()
        home.addclientsubmitbtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val (key, client) = memory().entries.single()
        // Rereads the unique work on each call, so the same check gives the state before and after
        // the save.
        val reminder = { WorkManager.getInstance(context).getWorkInfosForUniqueWork(key).get().single().state }
        assertEquals(WorkInfo.State.ENQUEUED, reminder())

        // Purchase date and reminder millis come from the stored record, so the form opens on what
        // was saved.
        val form = renewalForm(key, client["purchase_date"] as String, (client["time_of_reminder_notifc"] as String).toLong())
        form.clientPeriodList.setText("1 Month", false)
        form.addclientsubmitbtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("false", memory()[key]!!["is_reminder_on"])
        assertEquals(WorkInfo.State.CANCELLED, reminder())
    }

    @Test
    fun renewCountsFromTodayAndExtendFromTheOldExpiry() {
        // live ends in 10 days and is extended from its old expiry by one month; old ended 5 days
        // ago and is renewed to start today and end a month from today.
        val now = System.currentTimeMillis()
        val expiries = mapOf("live" to now + 10 * day, "old" to now - 5 * day)
        for ((key, millis) in expiries) {
            FirebaseDatabase.getInstance().reference.child("$memoryPath/$key").setValue(mapOf(
                "client_name" to key, "purchase_date" to "01-01-2024", "expiry_date" to dates.format(Date(millis)),
                "note" to "n", "time_of_reminder_notifc" to millis.toString(), "parent_key" to key))
        }
        for ((key, millis) in expiries) {
            val screen = renewalForm(key, "01-01-2024", millis)
            screen.clientPeriodList.setText("1 Month", false)
            screen.addclientsubmitbtn.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        val memory = memory()
        // The same two keys show that saving overwrote the existing records rather than adding new
        // clients.
        assertEquals(setOf("live", "old"), memory.keys)
        val extended = Calendar.getInstance().apply { timeInMillis = expiries["live"]!!; add(Calendar.MONTH, 1) }.time
        assertEquals(listOf("01-01-2024", dates.format(extended), "n"),
            listOf("purchase_date", "expiry_date", "note").map { memory["live"]!![it] })
        val renewed = Calendar.getInstance().apply { add(Calendar.MONTH, 1) }.time
        assertEquals(listOf(dates.format(Date()), dates.format(renewed), "n"),
            listOf("purchase_date", "expiry_date", "note").map { memory["old"]!![it] })
        // A renewal leaves this flag set; reset() clears it for the next test.
        assertTrue(Resellers.justBeenRenewd)
    }
}

/*
 * Tests the client details screen reached from CustomersList: showing the client, getting a key
 * for it, editing its note, and passing it on to renewal. A key tap copies the server, user and
 * password of the account that load_balancer points to into the reseller's user_memory, and it
 * starts a cool-down that TinyDB keeps per client key. The cool-down count and time decide the
 * wait and the timer text, and reopening the screen shows the same state. reset() empties the
 * database, clears static flags, and seeds one load balancer and one account.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.google.firebase.database.FirebaseDatabase

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShowClientDetailsTest {

    private val day = 24 * 3600 * 1000L
    /**
     * Node holding the reseller's client records, written by openClient.
     */
    private val clientPath = "resellers/resellers_database/_12015550123/memory"

    @Before
    fun reset() {
        FirebaseDatabase.getInstance().reference.setValue(null)
        // Node key of the reseller that the screens read under; no sign-in runs in these tests.
        Resellers.resellerPhNo = "_12015550123"
        Resellers.justBeenRenewd = false
        ShowClientDetails.isExpired = false
        ShowClientDetails.clientEditStatus = "null"
        CustomersList.recreateCustomersList = false
        // current_user 1 selects users/1, whose three values the stored key is expected to copy.
        FirebaseDatabase.getInstance().reference.child("load_balancer")
            .setValue(mapOf("changable_total_users" to 2, "current_user" to 1))
        FirebaseDatabase.getInstance().reference.child("users/1")
            .setValue(mapOf("server_addr" to "vpn1.example.net:443", "user_name" to "user1", "pass_wordd" to "pass1"))
    }

    // Opens the client's details as a tap on its row in CustomersList does
    private fun openClient(key: String, expiry: Long): ShowClientDetails {
        // Seeds one client; only the expiry millis differ between tests and decide whether the
        // client shows as valid or expired.
        FirebaseDatabase.getInstance().reference.child("$clientPath/$key").setValue(mapOf(
            "client_name" to "Alice", "purchase_date" to "01-01-2024", "expiry_date" to "01-02-2024",
            "note" to "vip", "time_of_reminder_notifc" to expiry.toString(), "parent_key" to key))
        val list = Robolectric.buildActivity(CustomersList::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The idle above delivers the list's read, so the first row exists and can be tapped.
        list.binding.resellerUsersRecyclerview.getChildAt(0).performClick()
        val details = Robolectric.buildActivity(ShowClientDetails::class.java, shadowOf(list).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return details
    }

    @Test
    fun getsAKeyForTheClientEditsTheNoteAndOpensRenewal() {
        val activity = openClient("-key1", System.currentTimeMillis() + 10 * day)
        val screen = activity.binding
        assertEquals(listOf("Alice", "01-01-2024", "01-02-2024", "vip"), listOf(screen.clientnameValue,
            screen.purchaseDateValue, screen.purchaseExpiryValue, screen.noteClientValue).map { it.text.toString() })

        screen.getClientKey.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The disabled button marks the start of the cool-down.
        assertFalse(screen.getClientKey.isEnabled)
        // Keys are stored under user_id_ plus client key plus reseller node key; its only child
        // has the copied values under server_val, user_name and pass_val.
        val stored = FirebaseDatabase.getInstance().reference
            .child("resellers/resellers_database/_12015550123/user_memory/user_id_-key1_12015550123").get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("vpn1.example.net:443", "user1", "pass1"),
            listOf("server_val", "user_name", "pass_val").map { stored.result.children.single().child(it).value })
        // The key is in the history list now, and again when the client is opened later
        val reopened = Robolectric.buildActivity(ShowClientDetails::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        for (details in listOf(activity, reopened)) {
            val row = details.binding.resellerUsersRecyclerview.getChildAt(0)
            assertEquals("user1", row.findViewById<TextView>(R.id.his_user_val).text.toString())
        }

        screen.noteClientValue.performClick()
        // The note dialog's view is a FrameLayout wrapping an EditText; the positive button
        // updates the screen and the stored note.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        ((shadowOf(dialog).view as FrameLayout).getChildAt(0) as EditText).setText("paid cash")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("paid cash", screen.noteClientValue.text.toString())
        val note = FirebaseDatabase.getInstance().reference.child("$clientPath/-key1/note").get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("paid cash", note.result.value)

        // Renew opens Resellers with action UpdateClientDetailsInput, sets clientEditStatus to
        // "extend" and finishes this screen.
        screen.renewExtendKey.performClick()
        val renewal = shadowOf(activity).nextStartedActivity
        assertEquals(Resellers::class.java.name, renewal.component!!.className)
        assertEquals("UpdateClientDetailsInput", renewal.action)
        assertEquals("extend", ShowClientDetails.clientEditStatus)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingDuringTheCoolDownStopsItsTimerAndReopeningKeepsIt() {
        // openClient selects -key1; the second instance below opens on that same client.
        openClient("-key1", System.currentTimeMillis() + 10 * day)
        val details = Robolectric.buildActivity(ShowClientDetails::class.java).setup()
        val screen = details.get().binding
        screen.getClientKey.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After destroy the countdown must stop: its text stays the same through two more seconds.
        details.pause().stop().destroy()
        val left = screen.clientgetkeytimer.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(left, screen.clientgetkeytimer.text.toString())

        val reopened = Robolectric.buildActivity(ShowClientDetails::class.java).setup().get().binding
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(reopened.getClientKey.isEnabled)
        // About 4 seconds have passed since the tap, so the 5-minute first wait shows 04:5x.
        assertTrue(reopened.clientgetkeytimer.text.toString(), reopened.clientgetkeytimer.text.startsWith("04:"))
    }

    @Test
    fun expiredClientGetsNoKey() {
        // Expiry a day ago shows "Expired"; the key tap then only toasts, shows no timer, and
        // stores no user_memory.
        val screen = openClient("-key1", System.currentTimeMillis() - day).binding
        assertEquals("Expired", screen.validorexpired.text.toString())
        screen.getClientKey.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Expired", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.clientgetkeytimer.visibility)
        val reseller = FirebaseDatabase.getInstance().reference.child("resellers/resellers_database/_12015550123").get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(reseller.result.child("user_memory").exists())
    }

    @Test
    fun coolDownDisablesGetKeyWithATimer() {
        val tinyDb = TinyDB(RuntimeEnvironment.getApplication())
        // Second key within 12 h: one hour, of which 10 minutes have passed
        tinyDb.putLong("lastRkMillisOf-key1", System.currentTimeMillis() - 600_500)
        tinyDb.putLong("lastKeyRequestOf-key1", System.currentTimeMillis() - 600_500)
        tinyDb.putInt("reqKeyCountOf-key1", 1)
        val screen = openClient("-key1", System.currentTimeMillis() + 10 * day).binding
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(screen.getClientKey.isEnabled)
        assertEquals(View.VISIBLE, screen.clientgetkeytimer.visibility)
        assertTrue(screen.clientgetkeytimer.text.toString(), screen.clientgetkeytimer.text.matches(Regex("49:5\\d")))

        // First key: five minutes, nearly over
        tinyDb.putLong("lastRkMillisOf-key2", System.currentTimeMillis() - 290_000)
        tinyDb.putLong("lastKeyRequestOf-key2", System.currentTimeMillis() - 290_000)
        tinyDb.putInt("reqKeyCountOf-key2", 0)
        // Clearing -key1 makes -key2 the first row openClient taps.
        FirebaseDatabase.getInstance().reference.setValue(null)
        val other = openClient("-key2", System.currentTimeMillis() + 10 * day).binding
        assertFalse(other.getClientKey.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertTrue(other.getClientKey.isEnabled)
        assertEquals(View.GONE, other.clientgetkeytimer.visibility)
    }
}

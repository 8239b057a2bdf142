/*
 * Checks that CustomersList shows a reseller's clients from the database in the order they were
 * added. It also checks that the search matches names and notes regardless of case, and that the
 * menu sorts by expiry either way and by name. Each run starts from an emptied database and a
 * fixed reseller username, so the screens read the path under _12015550123.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.os.Looper
import android.widget.TextView

import com.google.firebase.database.FirebaseDatabase

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomersListTest {

    @Before
    fun reset() {
        // Writing null at the root empties the whole database, so no earlier client shows up.
        FirebaseDatabase.getInstance().reference.setValue(null)
        ResellersLogIn.AppPreferences.init(RuntimeEnvironment.getApplication())
        ResellersLogIn.AppPreferences.resellerUsername = "+12015550123"
        // Starts every test with the recreate flag cleared.
        CustomersList.recreateCustomersList = false
    }

    // The client names in the rows on screen, top to bottom
    private fun shownNames(list: CustomersList): List<String> {
        // Idling the main looper first lets pending callbacks and layout finish before the rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = list.binding.resellerUsersRecyclerview
        // Reads only the row views currently attached to the RecyclerView, top to bottom.
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.clientname).text.toString() }
    }

    @Test
    fun listsSearchesAndSortsTheClients() {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        // Parent keys in the order the clients were added: Carol first
        val clients = listOf(Triple("-key1", "Carol", now + 20 * day), Triple("-key2", "Alice", now + 5 * day))
        for ((key, name, expiry) in clients) {
            FirebaseDatabase.getInstance().reference.child("resellers/resellers_database/_12015550123/memory/$key")
                .setValue(mapOf("client_name" to name, "purchase_date" to "01-01-2024", "expiry_date" to "x",
                    "note" to "note of $name", "time_of_reminder_notifc" to expiry.toString(), "parent_key" to key))
        }
        // Opening Resellers sets resellerPhNo from the username. Its customers button then starts
        // CustomersList, whose intent is taken from nextStartedActivity.
        val home = Robolectric.buildActivity(Resellers::class.java).setup().get()
        home.binding.customerstvlayout.performClick()
        val activity = Robolectric.buildActivity(CustomersList::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        assertEquals(listOf("Carol", "Alice"), shownNames(activity))

        // "ALI" matches "Alice" only if case is ignored; "of carol" matches Carol's note, not her
        // name.
        activity.binding.searchclient.setQuery("ALI", false)
        assertEquals(listOf("Alice"), shownNames(activity))
        activity.binding.searchclient.setQuery("of carol", false)
        assertEquals(listOf("Carol"), shownNames(activity))

        shadowOf(activity).clickMenuItem(R.id.sortbyexpiryasc)
        assertEquals(listOf("Alice", "Carol"), shownNames(activity))
        // Expiry descending puts Carol (20 days) before Alice (5 days).
        shadowOf(activity).clickMenuItem(R.id.sortbyexpirydes)
        assertEquals(listOf("Carol", "Alice"), shownNames(activity))
        shadowOf(activity).clickMenuItem(R.id.sortbyname)
        assertEquals(listOf("Alice", "Carol"), shownNames(activity))
    }
}

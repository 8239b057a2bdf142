/*
 * Robolectric tests for MainActivity's start screen, subscription sheet and support menu. setUp
 * empties the Firebase database, turns ads off and clears the static subscribed flag. startMain
 * then starts the activity and idles past the New key page's 4 s delay. One test feeds a purchase
 * through the billing broadcast and reads the sheet back. The last test clears the network to
 * check the no-internet path of get_key.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        // The wipe comes first so the ads flag written next is the only data present.
        FirebaseDatabase.getInstance().reference.setValue(null)
        FirebaseDatabase.getInstance().reference.child("admobs/enable").setValue("false")
        // A static flag, reset so that one test's purchase does not leak into the next.
        MainActivity.isSubscribed = false
    }

    // The app's start; the New key page shows get_key after its 4 s wait
    private fun startMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        return activity
    }

    @Test
    fun startShowsThreeTabsWithNewKeyPageFirst() {
        val activity = startMain()
        val tabs = activity.findViewById<TabLayout>(R.id.tablayout)
        // Each tab uses a custom TextView, so titles are read from it and not from the tab's own
        // text.
        val titles = (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() }
        assertEquals(listOf("How-to", "New key", "History"), titles)
        // Pager item 1 is the New key page, the middle of the three tabs.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.pager2_container).currentItem)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.get_key).visibility)

        activity.findViewById<View>(R.id.signin_notation).performClick()
        // The sign-in notation starts the ResellersLogIn activity.
        assertEquals(ResellersLogIn::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun subscriptionSheetShowsBillingsAnswer() {
        val activity = startMain()
        val text = { id: Int -> activity.findViewById<TextView>(id).text.toString() }
        // Billing is unavailable on this host: not subscribed, and the sheet is done loading
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals("Not subscribed", text(R.id.subs_status))
        assertFalse(MainActivity.isSubscribed)

        // Play reports a yearly purchase to the billing library
        val purchase = """{"productId":"keys_vpn_yearly","purchaseTime":1699963200000,"purchaseState":0,""" +
            """"purchaseToken":"token","acknowledged":true,"autoRenewing":true}"""
        // A response code of 0 means success; the purchase JSON and a signature list are attached
        // as the billing library's purchase-update broadcast carries them.
        activity.sendBroadcast(Intent("com.android.vending.billing.PURCHASES_UPDATED")
            .putExtra("RESPONSE_CODE", 0)
            .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", arrayListOf(purchase))
            .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", arrayListOf("signature")))
        // Idling delivers the broadcast and runs the app's purchase handling on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MainActivity.isSubscribed)
        // The expiry date is formatted dd.MM.yyyy and falls one day short of a year after the
        // purchase time.
        assertEquals("13.11.2024", MainActivity.getExpiryDate())
        assertEquals("Subscribed", text(R.id.subs_status))
        assertEquals("Purchase time: 14.11.2023", text(R.id.purchase_time))
        assertEquals("Expires at: 13.11.2024", text(R.id.expiration_at))
        assertEquals("Product: keys_vpn_yearly", text(R.id.sku_lastl))
        assertEquals(activity.getString(R.string.auto_renew_hint), text(R.id.autorenewhint))
    }

    @Test
    fun supportDialogAndNoInternetDialog() {
        val activity = startMain()
        // Each support item opens a dialog, and each of its buttons starts an external intent: a
        // mail composer or a chat link.
        shadowOf(activity).clickMenuItem(R.id.support)
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.email_support).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@example.com", mail.dataString)
        shadowOf(activity).clickMenuItem(R.id.support)
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.whatsapp_support).performClick()
        assertEquals("https://wa.me/15550100000", shadowOf(activity).nextStartedActivity.dataString)

        // Without network get_key asks for nothing and shows the no-internet dialog, which cancel_btn closes
        ShadowAlertDialog.reset()
        // Setting the active network info to null makes the app see no connection.
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(null)
        activity.findViewById<View>(R.id.get_key).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("No internet connection", dialog.findViewById<TextView>(R.id.title_tv).text.toString())
        dialog.findViewById<View>(R.id.cancel_btn).performClick()
        assertFalse(dialog.isShowing)
        // Zero shows that the failed attempt was not counted as a key request.
        assertEquals(0, ResellersLogIn.AppPreferences.requestedKeysCount)
    }
}

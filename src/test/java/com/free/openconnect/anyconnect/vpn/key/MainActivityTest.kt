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
import org.junit.Assert.assertNull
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
        FirebaseDatabase.getInstance().reference.setValue(null)
        FirebaseDatabase.getInstance().reference.child("admobs/enable").setValue("false")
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
        val titles = (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() }
        assertEquals(listOf("How-to", "New key", "History"), titles)
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.pager2_container).currentItem)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.get_key).visibility)

        activity.findViewById<View>(R.id.signin_notation).performClick()
        assertEquals(ResellersLogIn::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun subscriptionSheetSaysNotSubscribedWhenBillingIsUnavailable() {
        val activity = startMain()
        assertEquals("Not subscribed", activity.findViewById<TextView>(R.id.subs_status).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        assertFalse(MainActivity.isSubscribed)
    }

    @Test
    fun supportDialogAndNoInternetDialog() {
        val activity = startMain()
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
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(null)
        activity.findViewById<View>(R.id.get_key).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("No internet connection", dialog.findViewById<TextView>(R.id.title_tv).text.toString())
        dialog.findViewById<View>(R.id.cancel_btn).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(0, ResellersLogIn.AppPreferences.requestedKeysCount)
        assertNull(FirebaseDatabase.getInstance().reference.child("freetry_users").get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }.result.value)
    }
}

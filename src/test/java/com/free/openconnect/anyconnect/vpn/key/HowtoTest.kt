/*
 * Robolectric test that the How-to tab shows two inner tabs, each with a list of numbered,
 * illustrated steps. It starts MainActivity and selects tab 0, then reads each inner tab's
 * fragment from the fragment manager to count its steps.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.FirebaseDatabase

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HowtoTest {

    @Test
    fun howtoTabShowsAnyConnectAndOpenConnectSteps() {
        // Empties the Firebase database so no earlier test's data affects the start.
        FirebaseDatabase.getInstance().reference.setValue(null)
        val looper = shadowOf(Looper.getMainLooper())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Covers the New key page's 4 s delay before the tabs are used.
        looper.idleFor(Duration.ofSeconds(4))
        activity.findViewById<TabLayout>(R.id.tablayout).getTabAt(0)!!.select()
        looper.idleFor(Duration.ofSeconds(1))

        val inner = activity.findViewById<TabLayout>(R.id.howto_tablayout)
        assertEquals("AnyConnect", (inner.getTabAt(0)!!.customView as TextView).text.toString())
        assertEquals("OpenConnect", (inner.getTabAt(1)!!.customView as TextView).text.toString())
        // single() fails if no AnyconnectFragment or more than one is attached, so this also
        // checks that exactly one exists.
        val anyconnect = activity.supportFragmentManager.fragments.filterIsInstance<AnyconnectFragment>().single()
        val steps = anyconnect.binding.howtolist
        // Twenty-one steps for the first inner tab.
        assertEquals(21, steps.adapter!!.itemCount)
        val first = steps.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1", first.findViewById<TextView>(R.id.numbering).text.toString())
        assertEquals("Install  Cisco AnyConnect VPN", first.findViewById<TextView>(R.id.howtotext).text.toString())
        // Each step row shows its number, text and a loaded image.
        assertNotNull(first.findViewById<ImageView>(R.id.howtoimage).drawable)

        inner.getTabAt(1)!!.select()
        looper.idleFor(Duration.ofSeconds(1))
        val openconnect = activity.supportFragmentManager.fragments.filterIsInstance<OpenconnectFragment>().single()
        // The second tab's fragment is created only once it is selected, which is why it is looked
        // up after the idle.
        assertEquals(9, openconnect.binding.howtolist.adapter!!.itemCount)
    }
}

/*
 * Robolectric tests for reseller sign-in by phone number and SMS code. Each test empties the
 * database, signs out of Firebase Auth and initialises the shared preferences. enterNumber opens a
 * fresh sign-in screen with US as the country, enters a number and taps continue. The verification
 * code is read from the PhoneAuthStub log tag. A valid code must store this device's installation
 * id under the reseller's key, mark the device new if another id was stored, and open Resellers.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.os.Looper
import android.view.View

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.installations.FirebaseInstallations

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResellersLogInTest {

    /**
     * The reseller's database key: the number's digits with a leading underscore instead of a plus
     * sign.
     */
    private val phoneKey = "_12015550123"

    @Before
    fun reset() {
        FirebaseDatabase.getInstance().reference.setValue(null)
        FirebaseAuth.getInstance().signOut()
        // MainActivity does this at the app's start, before the sign-in screen can open
        ResellersLogIn.AppPreferences.init(RuntimeEnvironment.getApplication())
    }

    // Enters the number on a fresh sign-in screen and clicks continue
    private fun enterNumber(number: String): ResellersLogIn {
        val activity = Robolectric.buildActivity(ResellersLogIn::class.java).setup().get()
        // With US chosen, ten national digits form the full number +12015550123.
        activity.binding.countryCodePicker.setCountryForNameCode("US")
        activity.binding.editTextCarrierNumber.setText(number)
        activity.binding.phonecontinuebtn.performClick()
        // Idling lets the code request and the UI update finish before checks run.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun signInStoresDeviceIdAndOpensResellers() {
        // An earlier device's id is stored first, so the sign-in must overwrite it.
        FirebaseDatabase.getInstance().reference
            .child("resellers/resellers_database/$phoneKey/firebase_fid/firebase_fid").setValue("old-device-fid")
        val activity = enterNumber("2015550123")
        // The code entry layout appears once a code has been sent.
        assertEquals(View.VISIBLE, activity.binding.codel1.visibility)

        // The stand-in's "SMS": "code for <phone>: <code>"
        activity.binding.codeet.setText(ShadowLog.getLogsForTag("PhoneAuthStub").last().msg.substringAfterLast(": "))
        activity.binding.codesubmitbtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val fid = FirebaseInstallations.getInstance().id.result
        val stored = FirebaseDatabase.getInstance().reference
            .child("resellers/resellers_database/$phoneKey/firebase_fid/firebase_fid").get()
        shadowOf(Looper.getMainLooper()).idle()
        // The stored id now equals this device's installation id.
        assertEquals(fid, stored.result.value)
        assertTrue(ResellersLogIn.AppPreferences.isLogin)
        assertEquals("+12015550123", ResellersLogIn.AppPreferences.resellerUsername)
        // Another device's FID was stored before: this one is new
        assertTrue(ResellersLogIn.AppPreferences.isNewDevice)
        assertEquals(Resellers::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The sign-in screen finishes after starting Resellers.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusesInvalidNumberEmptyCodeAndWrongCode() {
        var activity = enterNumber("123")
        assertEquals("Please enter valid phone number", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.binding.codel1.visibility)
        // An invalid number sends no code, so nothing is logged under the tag.
        assertTrue(ShadowLog.getLogsForTag("PhoneAuthStub").isEmpty())

        activity = enterNumber("2015550123")
        activity.binding.codesubmitbtn.performClick()
        // An empty code is refused before any check against Firebase.
        assertEquals("Please enter verification code", ShadowToast.getTextOfLatestToast())

        activity.binding.codeet.setText("000000")
        activity.binding.codesubmitbtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A code that does not match is refused, nobody is signed in and no activity starts.
        assertEquals("The verification code is invalid", ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(ResellersLogIn.AppPreferences.isLogin)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

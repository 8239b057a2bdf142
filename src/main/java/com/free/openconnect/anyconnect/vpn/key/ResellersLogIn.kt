/*
 * Signs a reseller in with a phone number and a one-time SMS code through Firebase Authentication,
 * then records this device's Firebase installation ID under the reseller's entry in the Realtime
 * Database before opening Resellers. Control runs from the phone button to
 * startPhoneNumberVerification, whose results arrive in mCallBacks; onCodeSent switches to the
 * code panel and keeps the verification ID and resend token, and the code button then builds a
 * credential for signInWithPhoneAuthCredintial, which auto-verification also reaches directly. A
 * successful sign-in chains getOldFIDtoFB, getNewFID and storeNewFIDtoFB, and each of these
 * retries every 2 seconds, up to 10 times, after a failure. AppPreferences keeps the login state
 * in SharedPreferences and needs init before any of its properties is used.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.free.openconnect.anyconnect.vpn.key.databinding.ResellerLoginBinding
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.installations.FirebaseInstallations
import com.hbb20.CountryCodePicker
import java.util.concurrent.TimeUnit

private val TAG = "LOGIN_TAG"
/**
 * These file-level lateinit values are shared by every instance of the activity; mVerificationId
 * and forceResendingToken are assigned only in onCodeSent, so the submit and resend handlers
 * depend on a code having been sent first.
 */
private lateinit var mCallBacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
private lateinit var firebaseAuth: FirebaseAuth
private lateinit var mVerificationId: String
private lateinit var forceResendingToken: PhoneAuthProvider.ForceResendingToken

class ResellersLogIn : AppCompatActivity(), CountryCodePicker.OnCountryChangeListener
{
    lateinit var binding: ResellerLoginBinding
    private var ccp: CountryCodePicker? = null
    var editTextCarrierNumber: EditText? = null
    private var countryCode: String? = null
    // "anynull" marks that no installation ID was found in the database; getNewFID compares
    // against it to tell a first registration from a changed device.
    var oldFID : String = "anynull"
    // Each counter tracks the retries scheduled for one step of the ID sync and is never reset, so
    // each step is retried at most 10 times per activity instance.
    var refreshgetOldFIDtoFBLimit = 0
    var refreshgetNewFIDLimit = 0
    var refreshstoreNewFIDtoFBLimit = 0

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ResellerLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //CODE ENTERING VIEW IS HIDDEN BUT WILL BE VISIBLE AFTER OTP
        binding.phonel1.visibility = View.VISIBLE
        // The code entry panel stays hidden until onCodeSent swaps the two panels.
        binding.codel1.visibility = View.GONE

        //INIT FIREBASE AUTH
        firebaseAuth = FirebaseAuth.getInstance()

        //callbacks for otp request
        mCallBacks = object: PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) //completed while auto detection
            {
                // Instant verification or automatic SMS retrieval yields a credential without the
                // user typing the code, so this goes straight to sign-in.
                signInWithPhoneAuthCredintial(phoneAuthCredential); //auto login
            }

            override fun onVerificationFailed(e: FirebaseException) //failed
            {
                //dismiss progress dialog
                binding.dialogView.visibility = View.GONE
                Toast.makeText(this@ResellersLogIn, "" + e.message, Toast.LENGTH_SHORT).show()
            }

            override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) //sent otp
            {
                Log.d(TAG,"OnCodeSent: $verificationId")
                mVerificationId = verificationId
                forceResendingToken = token
                // dismiss progress dialog
                binding.dialogView.visibility = View.GONE
                binding.phonel1.visibility = View.GONE
                binding.codel1.visibility = View.VISIBLE
                Toast.makeText(this@ResellersLogIn, "verification code sent...", Toast.LENGTH_SHORT).show()
                // ccp is assigned at the end of onCreate, and this callback only fires after a
                // verification request, so it is set by then.
                var fullphone = ccp!!.getFullNumberWithPlus()
                binding.codesentdescriptiontv.text = resources.getString(R.string.please_type_the_verification_code_we_sent_to_x, fullphone)
            }
        }

        binding.phonecontinuebtn.setOnClickListener()
        {
            // The number is checked only while a network is reachable; otherwise the shared
            // no-internet dialog is shown and nothing is sent.
            if(MainActivity.isNetworkAvailable(this)) //if network available, users can log in
            {
                var fullNumWithPlus = ccp!!.getFullNumberWithPlus()
                // Validity is judged by the picker from the selected country plus the number typed
                // into the registered EditText.
                if (!ccp!!.isValidFullNumber) //check validity of phone number
                {
                    //phone number enter is not valid
                    Toast.makeText(this, "Please enter valid phone number", Toast.LENGTH_SHORT).show()
                }
                else {
                    startPhoneNumberVerification(fullNumWithPlus) //sending otp, as it is valid
                }
            }
            else //if network not available, user cannot log in
            {
                MainActivity.showNoInternetDialog(this)
            }
        }

        binding.resendcodetv.setOnClickListener()
        {
            if(MainActivity.isNetworkAvailable(this)) //if network available, users can log in
            {
                var fullNumWithPlus = ccp!!.getFullNumberWithPlus()
                if (!ccp!!.isValidFullNumber)
                {
                    Toast.makeText(this, "Please enter phone number", Toast.LENGTH_SHORT).show()
                }
                else
                {
                    // Reuses the token from the latest onCodeSent; the resent code triggers
                    // onCodeSent again, which replaces mVerificationId and the token.
                    resendVerificationCode(fullNumWithPlus,forceResendingToken) //as phone number is valid, resending code for phone number entered
                }
            }
            else //if network not available, user cannot log in
            {
                MainActivity.showNoInternetDialog(this)
            }
        }

        binding.codesubmitbtn.setOnClickListener()
        {
            if(MainActivity.isNetworkAvailable(this)) //if network available, users can log in
            {
                var code = binding.codeet.text.toString().trim()
                if (TextUtils.isEmpty(code))
                {
                    Toast.makeText(this, "Please enter verification code", Toast.LENGTH_SHORT).show()
                }
                else
                {
                    // The code is matched against the verification ID from the most recent
                    // onCodeSent, so after a resend only the newest code applies.
                    verifyPhoneNumberWithCode(mVerificationId, code)
                }
            }
            else //if network not available, user cannot log in
            {
                MainActivity.showNoInternetDialog(this)
            }
        }

        ccp = binding.countryCodePicker
        editTextCarrierNumber = binding.editTextCarrierNumber
        // Registering the EditText lets getFullNumberWithPlus and isValidFullNumber combine the
        // chosen country code with the typed digits; this wiring must exist before any button is
        // pressed.
        ccp!!.registerCarrierNumberEditText(editTextCarrierNumber)
        ccp!!.setOnCountryChangeListener(this)
    }

    override fun onCountrySelected()
    {
        // countryCode is used only for this toast; verification reads the full number from the
        // picker itself.
        countryCode = ccp!!.selectedCountryCode //get selected country code
        Toast.makeText(this, "Country Code $countryCode", Toast.LENGTH_SHORT).show()
    }

    // Shows the progress overlay and requests an SMS code with a 60-second timeout; the outcome is
    // delivered through mCallBacks, which hides the overlay on failure or code sent.
    private fun startPhoneNumberVerification(phone: String)
    {
        //show progress dialog
        var dialog = binding.dialogView
        binding.dialogMessage.text = resources.getString(R.string.verifying_phone_number)
        dialog.visibility = View.VISIBLE
        //nothing is sent while the callbacks are not set
        var options = mCallBacks?.let {
            PhoneAuthOptions.newBuilder(firebaseAuth)
                .setPhoneNumber(phone) //phone number for otp
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(it)
                .build()
        }
        if (options != null)
        {
            PhoneAuthProvider.verifyPhoneNumber(options)
        }
    }
    // Same request as startPhoneNumberVerification, but passing the force-resending token asks
    // Firebase to send a fresh code for a number it has already handled.
    private fun resendVerificationCode(phone: String, token: PhoneAuthProvider.ForceResendingToken?)
    {
        //show progress dialog
        var dialog = binding.dialogView
        binding.dialogMessage.text = resources.getString(R.string.resending_code)
        dialog.visibility = View.VISIBLE
        //nothing is sent while the callbacks are not set
        var options = mCallBacks?.let {
            PhoneAuthOptions.newBuilder(firebaseAuth)
                .setPhoneNumber(phone) //phone number for otp
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(it)
                .setForceResendingToken(token!!)
                .build()
        }
        if (options != null)
        {
            PhoneAuthProvider.verifyPhoneNumber(options)
        }
    }

    // Builds a credential from the verification ID and the typed code; a wrong code is reported by
    // the failure listener in signInWithPhoneAuthCredintial, not here.
    private fun verifyPhoneNumberWithCode(verificationId: String?, code: String)
    {
        //show progress dialog
        var dialog = binding.dialogView
        binding.dialogMessage.text = resources.getString(R.string.verifying_code)
        dialog.visibility = View.VISIBLE
        val credential = PhoneAuthProvider.getCredential(verificationId!!, code)
        signInWithPhoneAuthCredintial(credential)
    }

    // Shared by manual code entry and auto-verification; the overlay stays visible with the
    // logging-in message until one of the listeners hides it.
    private fun signInWithPhoneAuthCredintial(credintial: PhoneAuthCredential)
    {
        val dialog = binding.dialogView
        binding.dialogMessage.text = resources.getString(R.string.logging_in)
        firebaseAuth.signInWithCredential(credintial)
            .addOnSuccessListener {
                //dismiss progress dialog
                dialog.visibility = View.GONE
                //get current user
                val phone = firebaseAuth.currentUser!!.phoneNumber
                Toast.makeText(this@ResellersLogIn, "Logged In as $phone", Toast.LENGTH_SHORT).show()
                // Login state and the phone number, which includes the leading plus, are saved
                // before the installation ID sync starts, so they persist even if that sync never
                // finishes.
                AppPreferences.isLogin = true
                AppPreferences.resellerUsername = phone!!
                getOldFIDtoFB()
            }
            .addOnFailureListener { e -> //dismiss progress dialog
                dialog.visibility = View.GONE
                Toast.makeText(this@ResellersLogIn, "" + e.message, Toast.LENGTH_SHORT).show()
            }
    }

    private fun getOldFIDtoFB()
    {

        // The username is turned into the database key by replacing the plus sign, for example
        // "+15551234567" becomes "_15551234567".
        var resellerusername = AppPreferences.resellerUsername.replace("+","_")
        var firebase_connect = FirebaseDatabase.getInstance().reference.child("resellers/resellers_database")
        // Reads the whole resellers_database node once; the stored installation ID sits two levels
        // down, under firebase_fid/firebase_fid.
        firebase_connect.addListenerForSingleValueEvent(object: ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                //if "firebase_fid" already exists, remember it as the old one
                if(snapshot.child(resellerusername).child("firebase_fid").exists() == true)
                {
                     oldFID = snapshot.child(resellerusername).child("firebase_fid").child("firebase_fid").value.toString()
                    getNewFID()
                }
                else //if not exists, a new one will be stored
                {
                       getNewFID()
                }
            }

            // A failed or cancelled read schedules another attempt instead of showing an error.
            override fun onCancelled(error: DatabaseError) {
                //failed to connect with firebase
                refreshgetOldFIDtoFB()
            }
        })
    }
    // Fetches this app installation's Firebase ID and compares it with oldFID before storing it.
    internal fun getNewFID()
    {
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val result = task.result
                // Example: stored "abc" and current "xyz" sets isNewDevice to true; stored "xyz"
                // and current "xyz", or nothing stored ("anynull"), leaves the flag unchanged,
                // since this code never sets it back to false.
                if(result != oldFID && oldFID != "anynull")
                {
                    AppPreferences.isNewDevice = true
                }
                // The current ID is written in every successful case, whether it is new, changed
                // or the same.
                storeNewFIDtoFB(result)
            }
            else {
                Log.e("Installations", "Unable to get Installation ID")
                refreshgetNewFID()
            }
        }
    }

    // Each retry runs on the main looper 2 seconds later and bumps the counter after calling
    // getNewFID; once the limit of 10 is reached, a failure leads to no further attempt and the
    // screen stays open.
    private fun refreshgetNewFID() //if failed, retry up to 10 times
    {
        if(refreshgetNewFIDLimit < 10)
        {
            Handler(Looper.getMainLooper()).postDelayed({
                getNewFID()
                refreshgetNewFIDLimit++
            },2000)
        }
    }

    // Same retry scheme as refreshgetNewFID, with its own counter, restarting the chain from the
    // database read.
    internal fun refreshgetOldFIDtoFB() //if failed to connect with firebase, retry up to 10 times
    {
        if(refreshgetOldFIDtoFBLimit < 10)
        {
            Handler(Looper.getMainLooper()).postDelayed({
                getOldFIDtoFB()
                refreshgetOldFIDtoFBLimit++
            },2000)
        }
    }

    // The single read only confirms the database is reachable, since onDataChange ignores the
    // snapshot; setValue then overwrites any ID stored before.
    private fun storeNewFIDtoFB(newFID: String)
    {
        var resellerusername = AppPreferences.resellerUsername.replace("+","_")
        var firebase_connect = FirebaseDatabase.getInstance().reference.child("resellers/resellers_database")
        firebase_connect.addListenerForSingleValueEvent(object: ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                //if "firebase_fid" has already exists, it will replace old one
                firebase_connect.child(resellerusername).child("firebase_fid").child("firebase_fid").setValue(newFID)
                // The next screen opens right after the write is issued, without waiting for the
                // write to complete, and finish removes the login screen from the back stack.
                startActivity(Intent(getApplicationContext(),Resellers::class.java))
                finish()
            }
            override fun onCancelled(error: DatabaseError) {
                //failed to connect with firebase
                refreshstoreNewFIDtoFB(newFID)
            }
        })
    }
    // Retries storing the same ID every 2 seconds with its own counter, at most 10 times.
    internal fun refreshstoreNewFIDtoFB(newFID: String) //if failed to connect with firebase, retry up to 10 times
    {
        if(refreshstoreNewFIDtoFBLimit < 10)
        {
            Handler(Looper.getMainLooper()).postDelayed({
                storeNewFIDtoFB(newFID)
                refreshstoreNewFIDtoFBLimit++
            },2000)
        }
    }

    // Each Pair holds a preference key and the default returned when that key has never been
    // written; init must run with a Context before any property is read or set, or the lateinit
    // preferences throws.
    object AppPreferences
    {
        const val NAME = "keysVpnStore"
        const val MODE = Context.MODE_PRIVATE
        lateinit var preferences: SharedPreferences

        val IS_LOGIN = Pair("is_login", false)
        val USERNAME = Pair("username","")
        val IS_NEWDEVICE = Pair("is_newdevice",false)
        val LAST_RK_MILLIS = Pair("last_rk_millis",0L)
        val REQUESTED_KEYS_COUNT = Pair("requestedKeysCount",0)
        val LAST_KEY_REQUEST_MILLIS = Pair("last_key_request_millis",0L)
        fun init(context: Context)
        {
            preferences = context.getSharedPreferences(
                NAME,
                MODE
            )
        }

        // Gives each setter a one-line write: the editor is filled by operation and committed with
        // apply, which updates the in-memory values at once and writes to disk in the background.
        inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit)
        {
            val editor = edit()
            operation(editor)
            editor.apply()
        }

        // Set to true after a successful phone sign-in in this file.
        var isLogin: Boolean
            get() = preferences.getBoolean(IS_LOGIN.first,IS_LOGIN.second) //by default, users are not logged in
            set(value) = preferences.edit {
                it.putBoolean(IS_LOGIN.first, value)
            }
        // Set to true here only when the database held an installation ID different from the
        // current one.
        var isNewDevice: Boolean
            get() = preferences.getBoolean(IS_NEWDEVICE.first,IS_NEWDEVICE.second) //by default, it's detected by false and means your device is not new
            set(value) = preferences.edit {
                it.putBoolean(IS_NEWDEVICE.first, value)
            }
        // getString may return null, so the property falls back to an empty string; the value is
        // the phone number with its leading plus.
        var resellerUsername: String
            get() = preferences.getString(USERNAME.first,USERNAME.second) ?: "" //by default, username is empty
            set(value) = preferences.edit {
                it.putString(USERNAME.first, value)
            }
        // Stored as milliseconds; reads 0 until first written.
        var last_rk_millis: Long
            get() = preferences.getLong(LAST_RK_MILLIS.first,LAST_RK_MILLIS.second) //by default, 0
            set(value) = preferences.edit {
                it.putLong(LAST_RK_MILLIS.first, value)
            }

        // Like last_rk_millis, defaults to 0 when never written.
        var lastKeyRequestMillis: Long
            get() = preferences.getLong(LAST_KEY_REQUEST_MILLIS.first,LAST_KEY_REQUEST_MILLIS.second)
            set(value) = preferences.edit {
                it.putLong(LAST_KEY_REQUEST_MILLIS.first, value)
            }

        // Defaults to 0 until a count is stored.
        var requestedKeysCount: Int
            get() = preferences.getInt(REQUESTED_KEYS_COUNT.first,REQUESTED_KEYS_COUNT.second)
            set(value) = preferences.edit {
                it.putInt(REQUESTED_KEYS_COUNT.first, value)
            }
    }
}

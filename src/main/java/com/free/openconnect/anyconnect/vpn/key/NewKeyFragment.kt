/*
 * Hands out VPN login credentials (server, user name, password) read from Firebase Realtime
 * Database, with a cooldown between requests and AdMob ads for users who are not subscribed. A tap
 * on getKey updates the request counters in AppPreferences and starts a countdown, ticking once a
 * second, that keeps the button disabled. It then fetches either a subscriber record or a free-try
 * record, the latter possibly behind a rewarded ad. Both fetches pick a record round-robin through
 * a counter in the load_balancer node, fill the text fields, log the user under an expiry key in
 * Firebase and save the credentials to a local SQLite history. Failed Firebase reads are retried
 * every two seconds up to per-method caps, and the ad switch and unit IDs also come from Firebase.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.ContentValues.TAG
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.free.openconnect.anyconnect.vpn.key.ResellersLogIn.AppPreferences
import com.free.openconnect.anyconnect.vpn.key.databinding.FragmentNewkeyBinding
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewKeyFragment : Fragment() {
    companion object {
        const val PREF_RK_FILE = "last_rk_pref"
        /**
         * Factory method that creates a new instance of this fragment.
         * @return A new instance of fragment NewKeyFragment.
         */
        @JvmStatic
        fun newInstance(): NewKeyFragment {
            return NewKeyFragment()
        }
    }

    /**
     * Zero means the next countdown tick is the first one, which seeds elapsedTimeer2 from the
     * requested duration; it is reset when the countdown ends and when the view is destroyed, so a
     * new view starts fresh.
     */
    var secondsPassed2 = 0
    /**
     * Milliseconds left in the running countdown, lowered by 1000 each tick.
     */
    var elapsedTimeer2 = 0L
    /**
     * Text last shown in getkeytimer, as mm:ss below one hour and hh:mm:ss from one hour up.
     */
    var timerString2 = ""
    /**
     * Retry counters for the Firebase reads. Each rises once per retry that runs and is never
     * reset, so the caps count over the fragment instance's life. refreshinglimit is shared by
     * refreshGetDataFromFirebase and refreshStoreUidInfo.
     */
    var refreshGetFreeTryFromFirebaseLimit = 0
    var refreshinglimit = 0
    var refreshGetFreeTryFromFirebase2Limit = 0
    var refreshGetDataFromFirebase2Limit = 0
    var refreshLoadAdmobsUIDsFromFirebaseLimit = 0

    /**
     * Set in onViewCreated; the Firebase success callbacks use it for the SQLite helper and
     * toasts.
     */
    lateinit var mcontext : Context
    lateinit var binding: FragmentNewkeyBinding
    /**
     * Held until shown, then cleared in onAdShowedFullScreenContent so the same ad is not shown
     * twice.
     */
    var mInterstitialAd: InterstitialAd? = null
    // Reward-based video ad variable
    var mRewardedAd: RewardedAd? = null
    /**
     * Set true when either a rewarded or an interstitial ad loads, and never set back to false
     * here, so it does not prove mRewardedAd is non-null; the show methods check that themselves.
     */
    var isAdLoaded = false

    /**
     * Switched on, together with the two unit IDs below, only when the admobs node in Firebase has
     * enable equal to "true"; every show method and loadInterstitialAd check it.
     */
    var EnableAds = false
    var interstitial_unit_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    var rewarded_unit_ID = "YOUR_REWARDED_AD_UNIT_ID"
    // Runs the key count-down; its ticks are dropped with the view
    private val counterHandler = Handler(Looper.getMainLooper())
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // binding is lateinit and is first assigned here, so the other methods that touch it must
        // only run once the view exists.
        binding = FragmentNewkeyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mcontext = requireContext()


        binding.serverAddressVal.setOnClickListener {
            copyTserver()
        }
        binding.userNameVal.setOnClickListener {
            copyTuser()
        }
        binding.passWorddVal.setOnClickListener {
            copyTpass()
        }
        binding.copyAll.setOnClickListener {
            copyTall()
        }

        // getKey click listener

        binding.getKey.setOnClickListener{

            // Without a network nothing changes. With one, the counters and cooldown are updated
            // before any fetch, so the button stays locked even if the fetch later fails.
            if (MainActivity.isNetworkAvailable(requireContext())) {
                val current_rk_millis = System.currentTimeMillis()

                // Every third request starts a new cycle: the count goes 0, 1, 2, then back to 0
                // with last_rk_millis set to now. getTimerAmount reads the count after this
                // update, so within 12 hours of last_rk_millis successive taps give 1 hour, 12
                // hours and then 5 minutes.
                if (AppPreferences.requestedKeysCount >= 2) {
                    AppPreferences.requestedKeysCount = 0
                    AppPreferences.last_rk_millis = current_rk_millis
                } else {
                    AppPreferences.requestedKeysCount = AppPreferences.requestedKeysCount + 1
                }
                // Start of the cooldown; onViewCreated compares against it to restore the
                // countdown after the view is rebuilt.
                AppPreferences.lastKeyRequestMillis = current_rk_millis
                keysCounter(getTimerAmount())

                // Subscribers get a record from the users node; others get one from free_try,
                // behind a rewarded ad when one has loaded.
                if (MainActivity.isSubscribed) {
                    getDataFromFirebase()
                    binding.retrivedData.visibility = View.VISIBLE
                } else{
                    // ads
                    playanimation()
                    // With an ad loaded, the free try is fetched from the reward callback, or
                    // directly if the rewarded ad is missing or ads are off. Without one, the free
                    // try is fetched at once and a rewarded ad is offered four seconds later,
                    // which does nothing unless one has loaded by then.
                    if (isAdLoaded){
                        showRewardedAdthengetfreetry()
                    } else{
                        // get free try from firebase
                        getFreeTryFromFirebase()
                        binding.retrivedData.visibility = View.VISIBLE

                        Handler(Looper.getMainLooper()).postDelayed({
                            // show ads
                            showRewardedAd()
                        }, 4000)
                    }
                }
            } else {
                MainActivity.showNoInternetDialog(requireContext())
            }


        }

        // These loads run with the initial unit IDs; loadAdmobsUIDsFromFirebase loads again once
        // the Firebase IDs arrive, and loadInterstitialAd does nothing until EnableAds is true.
        MobileAds.initialize(requireContext()) {}
        loadAdmobsUIDsFromFirebase()
        loadRewardedAd()
        loadInterstitialAd()

        // The getKey button stays hidden behind the progress bar for four seconds after the view
        // is created; lifecycleScope follows the fragment, not its view.
        lifecycleScope.launch {
            delay(4000)
            requireActivity().runOnUiThread {
                binding.linearKeyProgresssbar.visibility = View.GONE
                binding.getKey.visibility = View.VISIBLE
            }
        }

        // Button timer
        AppPreferences.init(requireContext())
        // set status of getkey button
        val current_rk_millis = System.currentTimeMillis()
        val lastKeyRequestMillis = AppPreferences.lastKeyRequestMillis

        // Restores a cooldown that is still running. For example, with a 300000 ms cooldown and
        // 120000 ms elapsed, the countdown resumes at 180000 ms, shown as 03:00, with the button
        // disabled.
        val elapsedTime = current_rk_millis - lastKeyRequestMillis

        if (elapsedTime <= getTimerAmount()) {
            binding.getKey.isClickable = false
            binding.getKey.isEnabled = false

            keysCounter(getTimerAmount() - elapsedTime)
        } else {
            binding.getKey.isClickable = true
            binding.getKey.isEnabled = true

        }
    }

    /**
     * Cooldown length in milliseconds, chosen from requestedKeysCount while last_rk_millis is at
     * most 43200000 ms old; once it is older, the result is always 300000 whatever the count. Both
     * the click handler and onViewCreated call it, so a restored countdown uses the current
     * preferences rather than the value in force at the tap.
     */
    private fun getTimerAmount() : Long {
        return if (System.currentTimeMillis()-AppPreferences.last_rk_millis<= 43200000) {
            // 12 hours
            if (AppPreferences.requestedKeysCount == 0) {
                // 5 minutes
                300000
            } else if (AppPreferences.requestedKeysCount == 1) {
                // 1 Hours
                3600000
            } else {
                // 12 Hour
                43200000
            }
        } else
        {
            // 5 minutes
            300000
        }
    }
    /**
     * Drops pending countdown ticks, which touch binding, and resets secondsPassed2 so
     * onViewCreated can start a fresh countdown with its own remaining time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        counterHandler.removeCallbacksAndMessages(null)
        secondsPassed2 = 0
    }

    override fun onResume() {
        super.onResume()
        // Seven seconds after resuming, replaces a rewarded ad that was used up, but only while
        // the fragment is still added and visible and some ad has loaded before.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded() && isVisible() && isAdLoaded && mRewardedAd == null) {
                loadRewardedAd()
            }
        },7000)
        // When lastItemDeleted is true and credentials are on screen, they are hidden and the flag
        // is cleared, so this happens once per flag.
        if (HistoryAdapter.lastItemDeleted && binding.retrivedData.visibility== View.VISIBLE){
            HistoryAdapter.lastItemDeleted = false
            binding.retrivedData.visibility = View.GONE
        }
    }


// rotates the key icon
    private fun playanimation(){
        // One pass turns the key icon from 0 to 360 degrees in 3000 ms; repeatCount 5 with REVERSE
        // adds five passes of alternating direction, six passes or 18 seconds in all.
        val valueAnimator = ValueAnimator.ofFloat(0f, 360f)
        valueAnimator.addUpdateListener { valueAnimator ->
            binding.animatedkey.rotation = valueAnimator.animatedValue as Float
        }
        valueAnimator.interpolator = AccelerateInterpolator(1.5f)
        valueAnimator.duration = 3000
        valueAnimator.repeatMode = ValueAnimator.REVERSE
        valueAnimator.repeatCount = 5
        valueAnimator.start()

    }
    /**
     * The copy methods put the field's current text on the clipboard as plain text, whatever it
     * holds, including the text "null" that a missing Firebase value becomes.
     */
    private fun copyTpass() {
        val password= binding.passWorddVal.text.toString()
        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        val clip = ClipData.newPlainText("label", password)
        clipboard!!.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "Pass Coppied to Clipboard ", Toast.LENGTH_SHORT).show()
    }

    private fun copyTuser() {
        val username= binding.userNameVal.text.toString()
        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        val clip = ClipData.newPlainText("label", username)
        clipboard!!.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "User Coppied to Clipboard ", Toast.LENGTH_SHORT).show()
    }

    private fun copyTserver() {
        val servername= binding.serverAddressVal.text.toString()
        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        val clip = ClipData.newPlainText("label", servername)
        clipboard!!.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "Server Coppied to Clipboard ", Toast.LENGTH_SHORT).show()
    }

    private fun copyTall() {
        val servername= binding.serverAddressVal.text.toString()
        val username= binding.userNameVal.text.toString()
        val password= binding.passWorddVal.text.toString()
        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        // Builds three lines, one per field, each with a space before the line break.
        val text = "Server Address: $servername \nUsername: $username \nPassword: $password"

        val clip = ClipData.newPlainText("label", text)
        clipboard!!.setPrimaryClip(clip)

        Toast.makeText(requireContext(), "All Coppied to Clipboard ", Toast.LENGTH_SHORT).show()
    }

// ***********************             Get data from firebase                     *******************
    fun getDataFromFirebase() {
        // Round-robin pick of a subscriber record: reads load_balancer, advances current_user,
        // then fetches users/<current_user> using the value read before the advance.
        val rootRef = FirebaseDatabase.getInstance().reference
        val myRef = rootRef.child("load_balancer")
        var parentNo: Int

        // Read from the database
        myRef.get().addOnSuccessListener {
            // Both values must be stored as whole numbers, since value.toString().toInt() is
            // applied to them.
            val changable_total_users =  it.child("changable_total_users").value.toString().toInt()
            val current_user = it.child("current_user").value.toString().toInt()


            // The counter wraps to 1 after reaching the total. With changable_total_users 3,
            // current_user 2 is written as 3 and record "2" is read; current_user 3 is written as
            // 1 and record "3" is read.
            if (current_user < changable_total_users) {
                parentNo = current_user +1
                myRef.child("current_user").setValue(parentNo)
            }else {
                parentNo = 1
                myRef.child("current_user").setValue(parentNo)
            }

            getDataFromFirebase2(current_user.toString())

        }.addOnFailureListener{
            // Retried every two seconds through refreshGetDataFromFirebase, up to its cap.
            refreshGetDataFromFirebase()
        }
    }

    /**
     * Reads the whole users node and takes the three fields under parentNo; a missing field shows
     * as the text "null". The fields are filled before storeUidInfo and sqLiteThis because both
     * read their values back from the text views.
     */
    fun getDataFromFirebase2(parentNo: String) {
        val rootRef = FirebaseDatabase.getInstance().reference
        val myRef = rootRef.child("users")

        // Read from the database
        myRef.get().addOnSuccessListener {

            val server_addr = it.child(parentNo).child("server_addr").value.toString()
            val user_name = it.child(parentNo).child("user_name").value.toString()
            val pass_wordd = it.child(parentNo).child("pass_wordd").value.toString()

            binding.serverAddressVal.setText(server_addr)
            binding.userNameVal.setText(user_name)
            binding.passWorddVal.setText(pass_wordd)

            binding.retrivedData.visibility = View.VISIBLE
            binding.copyAll.visibility = View.VISIBLE

            storeUidInfo(MainActivity.firebaseUserID)
            sqLiteThis()
            Toast.makeText(mcontext.getApplicationContext(),"loaded successfully",Toast.LENGTH_SHORT).show()

        }.addOnFailureListener{
            refreshGetDataFromFirebase2(parentNo)
        }
    }

    /**
     * Schedules one retry after 2000 ms while refreshinglimit is below 20; the counter rises when
     * the retry runs, not when it is posted.
     */
    fun refreshGetDataFromFirebase(){
        if (refreshinglimit<20){
            Handler(Looper.getMainLooper()).postDelayed({
                getDataFromFirebase()
                refreshinglimit++
            }, 2000)
        }
    }
    /**
     * Same pattern for the users read, with its own counter and cap of 20, and parentNo kept so
     * the same record is read again.
     */
    fun refreshGetDataFromFirebase2(parentNo: String){
        if (refreshGetDataFromFirebase2Limit<20){
            Handler(Looper.getMainLooper()).postDelayed({
                getDataFromFirebase2(parentNo)
                refreshGetDataFromFirebase2Limit++
            }, 2000)
        }
    }

    /**
     * Logs who took a credential. Subscribers with a non-empty userId are written under
     * subscription_users/<expiry key>/user_id_<userId>/<millis> = username; everyone else,
     * including a subscriber with an empty userId, goes under freetry_users with an expiry 24
     * hours ahead.
     */
    fun storeUidInfo(userId:String) {
        val dateTime = System.currentTimeMillis()
        val userID = "user_id_$userId"

        // Read from the field, so the field must already hold the fetched user name.
        val username = binding.userNameVal.text.toString()

        if (MainActivity.isSubscribed && userId != "") {

            val rootRef = FirebaseDatabase.getInstance().reference
            val subsRef = rootRef.child("subscription_users")



            subsRef.addListenerForSingleValueEvent(object :ValueEventListener{



                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Dots are replaced with underscores because Firebase keys cannot contain '.'.
                    val expiryDate = "expiry_date_${MainActivity.getExpiryDate().replace(".","_")}"
                    // An earlier entry for this user under the same expiry key is copied to
                    // to_be_deleted/<userID> as a string of its values before the new timestamped
                    // entry is added beside it.
                    val userExist = dataSnapshot.child(expiryDate).child(userID).getValue() as HashMap<Any, String>?
                    if (userExist.toString()!="null"){
                        val userDetails = userExist!!.values
                        subsRef.child("to_be_deleted").child(userID).setValue(userDetails.toString())
                    }

                    subsRef.child(expiryDate).child(userID).child(dateTime.toString()).setValue(username)

                }

                override fun onCancelled(error: DatabaseError) {
                    // A cancelled read retries the whole method through refreshStoreUidInfo.
                    refreshStoreUidInfo()
                }

            }

            )
        }
        else {


            val rootRef = FirebaseDatabase.getInstance().reference
            val subsRef = rootRef.child("freetry_users")


            // The key uses the date of now plus 86400000 ms (24 hours), formatted by
            // MainActivity.toSimpleString with dots turned into underscores.
            val freeExpiryDate = "free_expiry_date_${
                MainActivity.toSimpleString(
                    Date(dateTime + 86400000)
                ).replace(".", "_")
            }"
            // The write waits for a successful read of freetry_users; a failed read retries the
            // whole method.
            subsRef.get().addOnSuccessListener {
                subsRef.child(freeExpiryDate).child(userID).child(dateTime.toString())
                    .setValue(username)
            }.addOnFailureListener {
                refreshStoreUidInfo()
            }

        }
    }

    /**
     * Retries storeUidInfo after two seconds on the main thread while refreshinglimit is below 20;
     * it uses the same counter as refreshGetDataFromFirebase, so their retries add up against one
     * cap.
     */
    fun refreshStoreUidInfo(){
        if (refreshinglimit<20){
            GlobalScope.launch(Dispatchers.Main) {
                delay(2_000)
                storeUidInfo(MainActivity.firebaseUserID)
                refreshinglimit++
            }
        }
    }

    // sqlite
    fun sqLiteThis() {
        // Saves the credentials now on screen as one history row keyed by the current time in
        // milliseconds.
        val servername= binding.serverAddressVal.text.toString()
        val username= binding.userNameVal.text.toString()
        val password= binding.passWorddVal.text.toString()

        // Day-month-year, two spaces, 24-hour time and a trailing space, in English so the digits
        // and format do not follow the device locale.
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy'  'HH:mm:ss' '",Locale.ENGLISH)
        val dateTime = System.currentTimeMillis()
        val date = simpleDateFormat.format(Date(dateTime))
        val id=dateTime.toString()
        val taskDao = TaskDbHelper(mcontext)
        val db = taskDao.getWritableDatabase()
        val values = ContentValues()

        values.put(TaskContract.TaskEntry.COL_ID_TEXT, id)
        values.put(TaskContract.TaskEntry.COL_TIME_TEXT, date)
        values.put(TaskContract.TaskEntry.COL_SERVER_TEXT, servername)
        values.put(TaskContract.TaskEntry.COL_USER_TEXT, username)
        values.put(TaskContract.TaskEntry.COL_PASS_TEXT, password)

        // CONFLICT_REPLACE makes a row that breaks a uniqueness constraint replace the old one
        // instead of failing the insert.
        db.insertWithOnConflict(TaskContract.TaskEntry.TABLE,null,values,SQLiteDatabase.CONFLICT_REPLACE)

        // A new helper and database are opened for each save and closed right after it.
        db.close()
    }

// ***********************             Get free try from firebase                     *******************




    fun getFreeTryFromFirebase() {
        // Free-try counterpart of getDataFromFirebase: advances current_freetry against
        // changable_total_freetry in load_balancer and fetches free_try/<current_freetry> with the
        // value read before the advance; retries are capped at 10.
        val rootRef = FirebaseDatabase.getInstance().reference
        val myRef = rootRef.child("load_balancer")
        var parentNo: Int

        // Read from the database
        myRef.get().addOnSuccessListener {
            val changable_total_freetry =  it.child("changable_total_freetry").value.toString().toInt()
            val current_freetry = it.child("current_freetry").value.toString().toInt()


            // Example: with a total of 5, current 5 is written as 1 and record "5" is read.
            if (current_freetry < changable_total_freetry) {
                parentNo = current_freetry +1
                myRef.child("current_freetry").setValue(parentNo)
            }else {
                parentNo = 1
                myRef.child("current_freetry").setValue(parentNo)
            }

            getFreeTryFromFirebase2(current_freetry.toString())

        }.addOnFailureListener{
            refreshGetFreeTryFromFirebase()
        }

    }

    /**
     * Same as getDataFromFirebase2 but reads the free_try node; storeUidInfo then files the user
     * under freetry_users unless they are a subscriber with an ID.
     */
    fun getFreeTryFromFirebase2(parentNo: String) {
        val rootRef = FirebaseDatabase.getInstance().reference
        val myRef = rootRef.child("free_try")
        // Read from the database
        myRef.get().addOnSuccessListener {

            val server_addr1 = it.child(parentNo).child("server_addr").value.toString()
            val user_name1 = it.child(parentNo).child("user_name").value.toString()
            val pass_wordd1 = it.child(parentNo).child("pass_wordd").value.toString()

            binding.serverAddressVal.setText(server_addr1)
            binding.userNameVal.setText(user_name1)
            binding.passWorddVal.setText(pass_wordd1)

            binding.retrivedData.visibility = View.VISIBLE
            binding.copyAll.visibility = View.VISIBLE

            storeUidInfo(MainActivity.firebaseUserID)
            sqLiteThis()
            Toast.makeText(mcontext.getApplicationContext(),"loaded successfully",
                Toast.LENGTH_SHORT).show()
        }.addOnFailureListener{
            refreshGetFreeTryFromFirebase2(parentNo)
        }
    }

    /**
     * Up to 10 retries of the load_balancer read, 2000 ms apart.
     */
    fun refreshGetFreeTryFromFirebase(){
        if (refreshGetFreeTryFromFirebaseLimit<10){
            Handler(Looper.getMainLooper()).postDelayed({
                getFreeTryFromFirebase()
                refreshGetFreeTryFromFirebaseLimit++
            }, 2000)
        }
    }
    /**
     * Up to 10 retries of the free_try read for the same parentNo, 2000 ms apart.
     */
    fun refreshGetFreeTryFromFirebase2(parentNo: String){
        if (refreshGetFreeTryFromFirebase2Limit<10){
            Handler(Looper.getMainLooper()).postDelayed({
                getFreeTryFromFirebase2(parentNo)
                refreshGetFreeTryFromFirebase2Limit++
            }, 2000)
        }
    }



    /**
     * Counts down timeer milliseconds on counterHandler, one tick per second. Each tick shows the
     * remaining time, then calls itself with 1000 ms less through repeater; once the value drops
     * below zero the button is enabled and the timer hidden. Example: 300000 shows 05:00 after one
     * second, then 04:59 and so on to 00:00, and the next call with -1000 re-enables the button.
     */
    private fun keysCounter(timeer: Long) {


        // Zero still shows 00:00; only a negative value ends the countdown.
        if (timeer >= 0L ) {
            binding.getKey.isClickable= false
            binding.getKey.isEnabled= false

            counterHandler.postDelayed({
                // Hours wrap at 24, but the longest cooldown is 12 hours. Example: 3599000 ms is
                // below 3600000 and shows 59:59, while 3600000 shows 01:00:00.
                val seconds = timeer / 1000 % 60
                val minutes = timeer / (1000*60) % 60
                val hours = timeer / (1000 * 60 * 60) % 24

                timerString2 = if (timeer < 3600000)
                    String.format(Locale.ENGLISH, "%02d", minutes)+ ":" + String.format(Locale.ENGLISH, "%02d", seconds)
                else
                    String.format(Locale.ENGLISH, "%02d", hours)+":" + String.format(Locale.ENGLISH, "%02d", minutes) + ":" + String.format(Locale.ENGLISH, "%02d", seconds)


                binding.getkeytimer.visibility= View.VISIBLE
                binding.getkeytimer.setText(timerString2)


                // The first tick seeds elapsedTimeer2 from the argument; later ticks lower the
                // field, which repeater passed in as the argument, so both branches compute the
                // same value.
                if (secondsPassed2 == 0) {
                    elapsedTimeer2 = timeer - 1000
                    repeater(elapsedTimeer2)
                    secondsPassed2++
                } else {
                    elapsedTimeer2 -= 1000
                    repeater(elapsedTimeer2)
                }
            }, 1000)
        } else{
            secondsPassed2=0
            binding.getKey.isClickable= true
            binding.getKey.isEnabled= true

            binding.getkeytimer.visibility= View.GONE

        }

    }


    /**
     * Passes the next value back into keysCounter, which posts the following tick.
     */
    private fun repeater(elapsedTimeer:Long) {
        keysCounter(elapsedTimeer)
    }

    // rewarded and  interstitial ads

    fun showRewardedAdthengetfreetry() {
        // Used when an ad has loaded: the free try is fetched in the reward callback, or right
        // away if the rewarded ad is missing or ads are off. If the ad fails to show, an
        // interstitial is tried and the free try is still fetched.
        if (mRewardedAd!=null && EnableAds) {
            mRewardedAd?.show(requireActivity()) {
                // Handle the reward.
                getFreeTryFromFirebase()
                binding.retrivedData.visibility=View.VISIBLE
                Log.d(TAG, "User earned the reward.")
            }
            mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    showInterstitialAd()
                    // The request is already counted, so the free try comes without the reward
                    getFreeTryFromFirebase()
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mRewardedAd = null
                }
            }
        } else{
            getFreeTryFromFirebase()
        }
    }

    /**
     * Offered four seconds after a free try fetched without an ad. No reward is tied to it, and it
     * does nothing when no rewarded ad is held or ads are off.
     */
    fun showRewardedAd() {
        if (mRewardedAd!=null && EnableAds) {
            mRewardedAd?.show(requireActivity()) {
                // Handle the reward.
                Log.d(TAG, "User earned the reward.")
            }
            mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    showInterstitialAd()
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mRewardedAd = null
                }
            }
        }
    }

    /**
     * Shows a held interstitial; otherwise asks for one to be loaded for next time, which does
     * nothing while ads are off.
     */
    private fun showInterstitialAd() {
        if (mInterstitialAd!=null && EnableAds) {
            mInterstitialAd?.show(requireActivity())
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d(TAG, "Interstitial Ad successfully Shown")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mInterstitialAd = null
                }
            }
        } else {
            loadInterstitialAd()
        }

    }

// Load AdMob unit IDs from firebase
    fun loadAdmobsUIDsFromFirebase() {
        // Reads the ads switch and unit IDs. Only the text "true" for enable turns ads on; any
        // other value, including a missing one, leaves EnableAds and the IDs as they were.
        val rootRef = FirebaseDatabase.getInstance().reference
        val myRef = rootRef.child("admobs")

        // Read from the database
        myRef.get().addOnSuccessListener {

            val enable = it.child("enable").value.toString()
            val rewardeduid =  it.child("rewarded_uid").value.toString()
            val interstitialuid = it.child("interstitial_uid").value.toString()

            if (enable.equals("true")){

                rewarded_unit_ID= rewardeduid
                interstitial_unit_ID= interstitialuid
                EnableAds=true
                // The loads at start ran before the unit IDs came, so they run again with them
                if (isAdded()) {
                    loadRewardedAd()
                    loadInterstitialAd()
                }
            }
        }.addOnFailureListener{
            refreshLoadAdmobsUIDsFromFirebase()
        }

    }

    /**
     * Up to 10 retries of the admobs read, 2000 ms apart.
     */
    private fun refreshLoadAdmobsUIDsFromFirebase(){
        if (refreshLoadAdmobsUIDsFromFirebaseLimit<10){
            Handler(Looper.getMainLooper()).postDelayed({
                loadAdmobsUIDsFromFirebase()
                refreshLoadAdmobsUIDsFromFirebaseLimit++
            }, 2000)
        }
    }

    /**
     * Loads only while EnableAds is true. A loaded ad is kept in mInterstitialAd and sets
     * isAdLoaded, and a failed load clears the field.
     */
    fun loadInterstitialAd() {

        if (EnableAds) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(requireContext(), interstitial_unit_ID, adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d(TAG, adError.message)

                        mInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.d(TAG, "Ad was loaded.")
                        mInterstitialAd = interstitialAd
                        isAdLoaded = true
                    }


                })
        }
    }

    /**
     * Not gated on EnableAds, so it requests an ad with whatever rewarded_unit_ID holds at the
     * time; showing stays gated on EnableAds in both show methods.
     */
    fun loadRewardedAd() {
        var adRequest = AdRequest.Builder().build()

        RewardedAd.load(requireContext(), rewarded_unit_ID, adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    mRewardedAd = null
                }


                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mRewardedAd = rewardedAd
                    isAdLoaded = true
                }
            })
    }
}

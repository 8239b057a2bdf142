/*
 * Shows one reseller client's details, taken from static fields on ResellerClientAdapter. It lists
 * the credentials already issued to that client, read from Firebase Realtime Database into a
 * RecyclerView, and lets the reseller fetch a new one. The get-key button updates a per-client
 * request count in TinyDB and starts a handler-driven cooldown. It then reads load_balancer to
 * pick a users node, reads that node's credentials, and stores them under the reseller's nodes
 * before adding a row to the list. Preference key names are built from the parent key in onCreate,
 * and getTimerAmount and the click handler depend on them being set first. Failed Firebase reads
 * retry every two seconds, with one counter per operation capped at ten retries.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.free.openconnect.anyconnect.vpn.key.databinding.ResellerClientDetailDialogfragmentBinding
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShowClientDetails : AppCompatActivity() {

    var isHistoryLoaded = false
    /**
     * Retry counters for the Firebase calls below. Each is checked against 10 when a retry is
     * scheduled and is never reset, so a screen instance gets at most ten retries per operation in
     * total.
     */
    var refreshSaveNewNoteToFBLimit = 0
    var refreshGetClientUserFromFireBaseLimit = 0
    var refreshStoreUidInfoLimit = 0
    var refreshGetClientUserFromFireBase2Limit = 0
    var refreshReadResClientHistoryFromFirebaseLimit = 0
    /**
     * Number of polling ticks cDTimer has run; polling stops after 20, about twenty seconds.
     */
    var secondsPassed = 0
    /**
     * Shared by the history load and new key fetches. The adapter is built on this same list, so
     * additions show up once setRecyclerAdapter calls notifyDataSetChanged.
     */
    lateinit var clientUsrDataList: ArrayList<ResClientUserModel>
    lateinit var clientUserAdapter: RecyclerView.Adapter<ResClientUserAdapter.ViewHolder>
    lateinit var binding: ResellerClientDetailDialogfragmentBinding
    /**
     * Static, so these values outlive the activity; isExpired is reset on back navigation and
     * recomputed in onResume.
     */
    companion object{
        var isExpired = false
        /**
         * Starts as the text "null" and becomes "renew" or "extend" just before Resellers is
         * opened from the renew button.
         */
        var clientEditStatus = "null"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.reseller_menu, menu)
        return true
    }

    /**
     * The back item goes through onBackPressed so the static expiry flag is cleared as well.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            R.id.back_reseller -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Clears the static flag so the next client screen does not start with this client's
        // expired state.
        isExpired = false
    }

    override fun onResume() {
        super.onResume()
        // timeIdClient is filled in onCreate, which runs before onResume, so it holds the expiry
        // millis string that isExpired parses.
        isExpired = isExpired(binding.timeIdClient.text.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResellerClientDetailDialogfragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        clientUsrDataList = ArrayList()
        clientUserAdapter = ResClientUserAdapter(clientUsrDataList)
        // Starts an asynchronous read keyed on ResellerClientAdapter.parentKey and the reseller
        // phone; rows arrive later through setRecyclerAdapter.
        readResClientHistoryFromFirebase()

        binding.purchaseDateValue.text = ResellerClientAdapter.purchaseValue2
        binding.purchaseExpiryValue.text = ResellerClientAdapter.expiryValue2
        binding.clientnameValue.text = ResellerClientAdapter.nameValue2
        binding.noteClientValue.text = ResellerClientAdapter.noteValue2
        // Expiry as a millisecond timestamp string; isExpired parses it with toLong, so it must be
        // a plain integer.
        binding.timeIdClient.text = ResellerClientAdapter.expiryInMillis
        binding.parentKeyTv.text = ResellerClientAdapter.parentKey

        binding.getClientKey.setOnClickListener {
            if (MainActivity.isNetworkAvailable(this)) {
                // The static flag, refreshed in onResume, blocks fetching keys for an expired
                // client even if the button is enabled.
                if (!isExpired) {
                    val tinyDB = TinyDB(this)
                    val timeNow: Long = System.currentTimeMillis()
                    // The request count cycles 0, 1, 2, then back to 0. A reset also stamps
                    // lastRkMillis, which opens a new twelve-hour window for getTimerAmount.
                    if (tinyDB.getInt(requestedKeyCount) >= 2){
                        tinyDB.putInt(requestedKeyCount,0)
                        tinyDB.putLong(lastRkMillis,timeNow)
                    }
                    else{
                        val requestINCR = 1 + tinyDB.getInt(requestedKeyCount)
                        tinyDB.putInt(requestedKeyCount,requestINCR)
                    }
                    // lastKeyRequest lets onCreate resume the cooldown if the screen is reopened
                    // while it is still running.
                    tinyDB.putLong(lastKeyRequest,timeNow)
                    // The cooldown is computed after the count was updated. A click at count 0
                    // moves it to 1 inside the window, giving 60 minutes.
                    this.keysCounter(this.getTimerAmount())
                    getClientUserFromFireBase()
                }
                else {
                    Toast.makeText(
                        this, resources.getString(R.string.expired),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else {
                MainActivity.showNoInternetDialog(this)
            }
        }

        binding.noteClientValue.setOnClickListener {
            if (MainActivity.isNetworkAvailable(this)) {
                UpdateNoteDialog()
            }
            else {
                MainActivity.showNoInternetDialog(this) }
        }

        // Captured once. The renew handler below compares this same string against the clock at
        // click time.
        val expiryMillis = binding.timeIdClient.text.toString()
        if (isExpired(expiryMillis)){
            binding.validorexpired.text = resources.getString(R.string.expired)
            val thedrawable = ContextCompat.getDrawable(this,R.drawable.ic_red_circle)
            binding.validorexpired.setCompoundDrawablesWithIntrinsicBounds(null,null,
                thedrawable,null)
            // Besides disabling the button, this greys its background; the click handler's
            // isExpired check is a second guard.
            disableGetKeyButton()
        }

        binding.renewExtendKey.setOnClickListener {
            if (MainActivity.isNetworkAvailable(this)) {
                // Copies the parent key back into the static field before handing over to
                // Resellers, and finishes this screen so back does not return to stale details.
                val goback = Intent(this, Resellers::class.java)
                ResellerClientAdapter.parentKey = binding.parentKeyTv.text.toString()
                if (isExpired(expiryMillis))
                    clientEditStatus = "renew"
                else
                    clientEditStatus = "extend"
                goback.action = "UpdateClientDetailsInput"
                startActivity(goback)
                finish()
            }
            else {
                MainActivity.showNoInternetDialog(this) }
        }
        // Per-client preference key names. They must be assigned before getTimerAmount runs at the
        // check below and before any click, since both read TinyDB through them.
        val parentKey = binding.parentKeyTv.text.toString()
        lastRkMillis = "lastRkMillisOf" + parentKey
        requestedKeyCount = "reqKeyCountOf" + parentKey
        lastKeyRequest = "lastKeyRequestOf" + parentKey
        val timeNow: Long = System.currentTimeMillis()
        val lastKeyRequestMillis = TinyDB(this).getLong(lastKeyRequest)
        val elapsedTime = timeNow - lastKeyRequestMillis
        // Restores a running cooldown. For example, with a 60-minute timer and 10 minutes elapsed,
        // the countdown restarts at 50 minutes.
        if (elapsedTime <= getTimerAmount()){
            binding.getClientKey.isClickable = false
            binding.getClientKey.isEnabled = false
            keysCounter(getTimerAmount() - elapsedTime)
        }
        else{
            binding.getClientKey.isClickable = true
            binding.getClientKey.isEnabled = true
        }
    }

    // Cooldown grows with the number of keys requested within the last 12 hours
    private fun getTimerAmount(): Long{
        // TinyDB's lastRkMillis marks the start of the current counting window; the comparison
        // includes exactly twelve hours.
        var withinTwelveHours = ((System.currentTimeMillis() - TinyDB(this).getLong(lastRkMillis))
                <= 12 * 3600 * 1000L)
        var timerAmount: Long = (5 * 60 * 1000L)
        if (withinTwelveHours){
            // Inside the window, a count of 0 gives 5 minutes, 1 gives 60 minutes, and 2 or more
            // gives 12 hours. Outside the window it stays at 5 minutes.
            timerAmount = when(TinyDB(this).getInt(requestedKeyCount))
            {
                0 -> {(5 * 60 * 1000L)}
                1 -> {(60 * 60 * 1000L)}
                else -> {(12 * 3600 * 1000L)}
            }
        }
        return timerAmount
    }
    /**
     * Remaining countdown milliseconds carried from tick to tick; secondsPassed2 of 0 marks the
     * first tick of a countdown.
     */
    var elapsedTimeer2: Long = 0
    var secondsPassed2 = 0
    var lastRkMillis = ""
    var requestedKeyCount = ""
    var lastKeyRequest = ""
    // Runs the key count-down; its ticks are dropped with the screen
    private val counterHandler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending countdown tick, so no posted runnable touches binding
        // after the activity is gone.
        counterHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Self-rescheduling countdown. Each call posts one tick a second later that shows timerAmount,
     * then calls back with 1000 ms less. A negative amount ends it: the button is enabled again,
     * the label hidden and the first-tick flag reset. A zero amount still shows one "00:00" tick.
     */
    private fun keysCounter(timerAmount: Long) {
        if (timerAmount >= 0) {
            binding.getClientKey.isClickable = false
            binding.getClientKey.isEnabled = false
            counterHandler.postDelayed({
                // Breaks the millis into clock parts. For example, 3,725,000 ms gives 1 h, 2 min,
                // 5 s and displays "01:02:05". Amounts under an hour, such as 125,000 ms, show as
                // "02:05".
                val seconds: Long = (timerAmount / 1000) % 60
                val minutes: Long = (timerAmount / (1000 * 60)) % 60
                val hours: Long = (timerAmount / (1000 * 60 * 60)) % 24
                val secondsHolder = if (seconds <= 9) "0$seconds" else seconds
                val minutesHolder = if (minutes <= 9) "0$minutes" else minutes
                val hoursHolder = if (hours <= 9) "0$hours" else hours
                timerString2 = if (timerAmount < (60 * 60 * 1000))
                    "$minutesHolder:$secondsHolder"
                else
                    "$hoursHolder:$minutesHolder:$secondsHolder"
                binding.clientgetkeytimer.visibility = View.VISIBLE
                binding.clientgetkeytimer.text = timerString2
                // The first tick seeds elapsedTimeer2 from the argument and later ticks decrement
                // it. Both paths hand the same remaining value to the next call.
                if (secondsPassed2 == 0) {
                    elapsedTimeer2 = timerAmount - 1000
                    repeater(elapsedTimeer2)
                    secondsPassed2++
                }
                else{
                    elapsedTimeer2 -= 1000
                    repeater(elapsedTimeer2)
                }
            },1000L)
        }
        else {
            secondsPassed2 = 0
            binding.getClientKey.isClickable = true
            binding.getClientKey.isEnabled = true
            binding.clientgetkeytimer.visibility = View.GONE
        }
    }

    var timerString2 = ""

    private fun repeater(elapsedTimeer2: Long) {
        keysCounter(elapsedTimeer2)
    }
    private fun disableGetKeyButton(){
        binding.getClientKey.isEnabled = false
        binding.getClientKey.isClickable = false
        binding.getClientKey.setBackgroundResource(R.drawable.background_shadow_grey)
    }
    fun UpdateNoteDialog(){
        val builder = AlertDialog.Builder(this)
        val input = EditText(this)
        // Pre-fills the current note. The EditText sits in a padded FrameLayout so it does not
        // touch the dialog edges.
        input.setText(binding.noteClientValue.text)
        input.maxLines = 1
        val lp = FrameLayout(this)
        lp.setPadding(45,15,45,0)
        builder.setTitle(resources.getString(R.string.edit_note))
        lp.addView(input)
        builder.setView(lp)
        builder.setPositiveButton(resources.getString(R.string.save)){ dialog, _ ->
            saveNewNoteToFB(input.text.toString())
        }
        builder.setNegativeButton(resources.getString(R.string.cancel)){ dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }
    /**
     * The single read of resellers_database only triggers the write; the snapshot is not used. The
     * note goes to resellers_database/<reseller phone>/memory/<parent key>/note, and the label,
     * static copy and CustomersList rebuild flag are updated right after setValue is called.
     */
    private fun saveNewNoteToFB(newNote: String){
        val resellersRef = FirebaseDatabase.getInstance().reference
        val resellersDataRef = resellersRef.child("resellers/resellers_database")
        resellersDataRef.addListenerForSingleValueEvent(object: ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                val cuResellerPhNo = Resellers.resellerPhNo
                resellersDataRef.child(cuResellerPhNo).child("memory")
                    .child(ResellerClientAdapter.parentKey).child("note").setValue(newNote)
                binding.noteClientValue.text = newNote
                ResellerClientAdapter.noteValue2 = newNote
                CustomersList.recreateCustomersList = true
            }
            override fun onCancelled(error: DatabaseError) {
                refreshSaveNewNoteToFB(newNote)
            }
        })
    }
    private fun refreshSaveNewNoteToFB(newNote: String){
        // The counter is raised only when the delayed retry runs, so at most ten retries are ever
        // scheduled for this screen.
        if (refreshSaveNewNoteToFBLimit<10) {
            Handler(Looper.getMainLooper()).postDelayed({
                saveNewNoteToFB(newNote)
                refreshSaveNewNoteToFBLimit++
            }, 2000L)
        }
    }
    /**
     * Throws if the argument is null or not numeric. An expiry exactly equal to the current time
     * counts as expired.
     */
    private fun isExpired(expiryMillis: String?): Boolean{
        val timeNow = System.currentTimeMillis()
        val expiryMillisValue = expiryMillis!!.toLong()
        return expiryMillisValue <= timeNow
    }
    /**
     * While isHistoryLoaded stays false, rebinds the list once a second, stopping after the
     * twentieth tick; repeater() feeds each tick back into this method.
     */
    fun cDTimer(){
        if (!isHistoryLoaded){
            if(secondsPassed < 20) {
                android.os.Handler(Looper.getMainLooper()).postDelayed(
                    {
                        setRecyclerAdapter()
                        repeater()
                        secondsPassed++
                    },
                    1000
                )
            }
        }
    }
    fun repeater(){
        cDTimer()
    }

    fun setRecyclerAdapter(){
            // The third argument reverses the layout, so position 0 is drawn at the bottom.
            binding.resellerUsersRecyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,true)
            binding.resclienthistoryprogressbar.visibility = View.GONE
            binding.resellerUsersRecyclerview.adapter = clientUserAdapter
            if (clientUsrDataList.size > 1)
                // Sorts in place by idTaskClient. History rows carry their time_id_string there,
                // and rows fetched in this session carry their user_id key.
                clientUsrDataList.sortBy { it.idTaskClient }
            clientUserAdapter.notifyDataSetChanged()
            // Scrolls toward the end of the adapter, which the reversed layout draws at the top.
            binding.resellerUsersRecyclerview.smoothScrollToPosition(clientUserAdapter.itemCount)
    }


    // Picks the next user node in round-robin order and advances the counter
    fun getClientUserFromFireBase(){
        val rootRef = FirebaseDatabase.getInstance().reference
        val loadBalancerRef = rootRef.child("load_balancer")
        loadBalancerRef.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                // Both counters are read as text and parsed. A missing node gives the string
                // "null", which toInt cannot parse.
                val changableTotalUsers = snapshot.child("changable_total_users").value.toString()
                val totalUsersInt = changableTotalUsers.toInt()
                val currentUser = snapshot.child("current_user").value.toString()
                val currentUserInt = currentUser.toInt()

                // With 5 total users and current 3, 4 is stored and node 3 is used. With current
                // 5, the counter wraps to 1 and node 5 is used. The node read is always the
                // pre-advance value.
                if(currentUserInt < totalUsersInt){
                    loadBalancerRef.child("current_user").setValue(currentUserInt + 1)
                }
                else{
                    loadBalancerRef.child("current_user").setValue(1)
                }
                getClientUserFromFireBase2(currentUserInt.toString())
            }
            override fun onCancelled(error: DatabaseError) {
                refreshGetClientUserFromFireBase()
            }
        })
    }
    fun refreshGetClientUserFromFireBase(){
        if (refreshGetClientUserFromFireBaseLimit<10) {
            Handler(Looper.getMainLooper()).postDelayed({
                getClientUserFromFireBase()
                refreshGetClientUserFromFireBaseLimit++
            }, 2000L)
        }
    }
    /**
     * Arguments of the latest storeUidInfo call, kept so refreshStoreUidInfo can replay it with
     * non-null assertions.
     */
    var lastServer: String? = ""
    var lastUser: String? = ""
    var lastPass: String? = ""
    var lastClientID: String? = ""
    fun getClientUserFromFireBase2(parentNo: String) {
        val rootRef = FirebaseDatabase.getInstance().reference
        val cusUsersNodeRef = rootRef.child("users")
        cusUsersNodeRef.addListenerForSingleValueEvent(object: ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The whole users node is read and then narrowed to child parentNo. Absent fields
                // turn into the text "null" through toString.
                val serverAddr = snapshot.child(parentNo).child("server_addr").value.toString()
                val userName = snapshot.child(parentNo).child("user_name").value.toString()
                val password = snapshot.child(parentNo).child("pass_wordd").value.toString()
                // Same parent key plus reseller phone concatenation that
                // readResClientHistoryFromFirebase uses, so new records land under the same
                // user_memory key that history is read from.
                val clientID = ResellerClientAdapter.parentKey + Resellers.resellerPhNo
                lastClientID = clientID
                lastUser = userName
                lastServer = serverAddr
                lastPass = password
                storeUidInfo(clientID, serverAddr, userName, password)
                val userIdRefKey = "user_id_$clientID"
                // Pattern gives day-month-year, two spaces, 24-hour time and a trailing space,
                // with English locale formatting.
                val dateFormatter = SimpleDateFormat("dd-MM-yyyy'  'HH:mm:ss' '", Locale.ENGLISH)
                val timeNow: Long = System.currentTimeMillis()
                val formatedTimeNow = dateFormatter.format(Date(timeNow))
                val getNewKey = ResClientUserModel(
                    userIdRefKey,
                    formatedTimeNow,
                    serverAddr,
                    userName,
                    password
                )
                // The row is added locally straight away, without waiting for storeUidInfo's
                // writes.
                clientUsrDataList.add(getNewKey)
                Resellers.justBeenRenewd = false
                setRecyclerAdapter()
                Toast.makeText(this@ShowClientDetails, "loaded successfully", Toast.LENGTH_SHORT)
                    .show()
            }
            override fun onCancelled(error: DatabaseError) {
                refreshGetClientUserFromFireBase2(parentNo)
            }
        })
    }
    fun refreshGetClientUserFromFireBase2(parentNo: String) {
        if (refreshGetClientUserFromFireBase2Limit<10) {
            Handler(Looper.getMainLooper()).postDelayed({
                getClientUserFromFireBase2(parentNo)
                refreshGetClientUserFromFireBase2Limit++
            }, 2000L)
        }
    }


    /**
     * Returns the shared list right away, before the asynchronous get completes; rows are appended
     * later by the success listener. Each child of user_memory/<client key> becomes one row, using
     * the five fields storeUidInfo writes.
     */
    private fun readResClientHistoryFromFirebase(): List<ResClientUserModel>{
        val cuResellerPhNo = Resellers.resellerPhNo
        val clientRefKey = "user_id_" + ResellerClientAdapter.parentKey + cuResellerPhNo
        val rootRef = FirebaseDatabase.getInstance().reference
        val resellersNode = rootRef.child("resellers").child("resellers_database")
        resellersNode.get().addOnSuccessListener { snapshot ->
                val successSnapshot = snapshot.child(cuResellerPhNo).child("user_memory").child(clientRefKey)
                for (eachUserRecord in successSnapshot.children) {
                val dateRequested = eachUserRecord.child("time_requested").value.toString()
                val timeId = eachUserRecord.child("time_id_string").value.toString()
                val serverVal = eachUserRecord.child("server_val").value.toString()
                val userNameVal = eachUserRecord.child("user_name").value.toString()
                val passValVal = eachUserRecord.child("pass_val").value.toString()

                val getNewKey = ResClientUserModel(
                    timeId,
                    dateRequested,
                    serverVal,
                    userNameVal,
                    passValVal
                )
                clientUsrDataList.add(getNewKey)
            }
            setRecyclerAdapter()
        }.addOnFailureListener{
            refreshReadResClientHistoryFromFirebase()
        }
        return clientUsrDataList
    }
    fun refreshReadResClientHistoryFromFirebase(){
        if (refreshReadResClientHistoryFromFirebaseLimit<10) {
            // The retry waits two seconds in a coroutine before reading again. The counter is
            // raised after the call, which only starts another asynchronous get.
            GlobalScope.launch {
                delay(2000)
                readResClientHistoryFromFirebase()
                refreshReadResClientHistoryFromFirebaseLimit++
            }
        }
    }
    /**
     * Performs two independent single reads, each followed by writes. One archives any previous
     * entry under the expiry-date node and records the new user name; the other appends the
     * credential record that the history view reads back.
     */
    fun storeUidInfo(resellerClientID: String, serverAddr: String,
                     userName: String, password: String){
        val timeNow: Long = System.currentTimeMillis()
        val userIdRefKey = "user_id_$resellerClientID"
        val cuResellerPhNo = Resellers.resellerPhNo
        val rootRef = FirebaseDatabase.getInstance().reference
        val resellersClientsNodeRef = rootRef.child("resellers").child("resellers_clients")
        resellersClientsNodeRef.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                // Dashes in the shown expiry date become underscores, so "a-b-c" maps to node
                // expiry_date_a_b_c.
                val preUserExpNode = "expiry_date_" + binding.purchaseExpiryValue.text.toString()
                    .replace("-", "_")
                val retrievedValue = snapshot.child(preUserExpNode).child(cuResellerPhNo)
                    .child(userIdRefKey).value as HashMap<*, *>?
                if (retrievedValue.toString() != "null"){
                    val hashMapVal = retrievedValue!!.values
                    val storingHashVal = hashMapVal.toString()
                    resellersClientsNodeRef.child("to_be_deleted").child(userIdRefKey)
                        .setValue(storingHashVal)
                }
                // Entries are keyed by millis, so repeated fetches add rather than overwrite. This
                // timestamp comes from a separate clock read from timeIdString below, so the two
                // can differ.
                resellersClientsNodeRef.child(preUserExpNode).child(cuResellerPhNo)
                    .child(userIdRefKey).child(timeNow.toString())
                    .setValue(userName)
            }
            override fun onCancelled(error: DatabaseError) {
                refreshStoreUidInfo() }
        })

        val dateFormatter = SimpleDateFormat("dd-MM-yyyy'  'HH:mm:ss' '",
            Locale.ENGLISH)
        val timeRequested: Long = System.currentTimeMillis()
        val formatedTimeNow = dateFormatter.format(Date(timeRequested))
        val timeIdString = timeRequested.toString()
        val resellersNodeRef = rootRef.child("resellers").child("resellers_database")

        resellersNodeRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Field names here must match those read in readResClientHistoryFromFirebase, or
                // stored credentials will not appear in the history list.
                resellersNodeRef.child(cuResellerPhNo).child("user_memory").child(userIdRefKey)
                    .child(timeIdString).apply{
                        child("time_requested").setValue(formatedTimeNow)
                        child("time_id_string").setValue(timeIdString)
                        child("server_val").setValue(serverAddr)
                        child("user_name").setValue(userName)
                        child("pass_val").setValue(password)
                    }
            }
            override fun onCancelled(error: DatabaseError) {
                refreshStoreUidInfo()
            }
        })
    }
    /**
     * Both listeners in storeUidInfo share this one counter. A retry replays the whole method,
     * repeating both writes, using the cached last* values set by getClientUserFromFireBase2.
     */
    fun refreshStoreUidInfo(){
        if (refreshStoreUidInfoLimit<10) {
            GlobalScope.launch {
                delay(2000)
                storeUidInfo(lastClientID!!,lastServer!!,lastUser!!,lastPass!!)
                refreshStoreUidInfoLimit++
            }
        }
    }
}

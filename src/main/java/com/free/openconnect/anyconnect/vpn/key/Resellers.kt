/*
 * The reseller home screen. It shows statistics read from the Realtime Database under
 * resellers/resellers_database/<phone>, and has a form that adds, renews or extends a client. A
 * submit computes the expiry, schedules or cancels that client's WorkManager reminder, then writes
 * the whole client node. The screen shares static state with ResellerClientAdapter and
 * ShowClientDetails. Opening it with the action "UpdateClientDetailsInput" edits the client whose
 * parentKey those classes hold. clientEditStatus chooses between extend and renew. resellerPhNo in
 * the companion is the database key that other screens read.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.free.openconnect.anyconnect.vpn.key.databinding.ResellerHomeBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class Resellers : AppCompatActivity() {

    lateinit var binding: ResellerHomeBinding
    /**
     * Counts retries of a failed statistics read; retries run 2 seconds apart while it is below
     * 10.
     */
    var refreshinglimit = 0
    /**
     * The same retry count for saveClient's read.
     */
    var refreshSaveClientLimit = 0
    // Parent key of the client being renewed or extended; null while adding a new client
    private var editParentKey: String? = null

    companion object {
        var resellerPhNo = ""
        /**
         * Set to true when a renewal is submitted.
         */
        var justBeenRenewd = false
        /**
         * 86,400,000 ms in a day. The L suffix makes the arithmetic Long.
         */
        private const val DAY_MILLIS = 24 * 3600 * 1000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResellerHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ResellersLogIn.AppPreferences.init(this)
        NotifyService.AppPreferences.init(this)
        // For example "+12015550123" becomes "_12015550123", the child name the client data sits
        // under.
        resellerPhNo = ResellersLogIn.AppPreferences.resellerUsername.replace("+", "_")
        binding.phonetv.text = ResellersLogIn.AppPreferences.resellerUsername

        // submitClient reads the number before the first space of the chosen period as months.
        binding.clientPeriodList.setAdapter(ArrayAdapter(this, R.layout.item_autocomplete_layout,
            resources.getStringArray(R.array.client_periods)))

        binding.showaddclientlayout.setOnClickListener {
            binding.successfulmessage.visibility = View.GONE
            binding.addclientlayout.visibility = View.VISIBLE
        }
        binding.addclientcancelbtn.setOnClickListener {
            binding.addclientlayout.visibility = View.GONE
        }
        binding.addclientsubmitbtn.setOnClickListener { submitClient() }

        // Edit mode: the form opens already showing the chosen client's name.
        if (intent.action == "UpdateClientDetailsInput") {
            editParentKey = ResellerClientAdapter.parentKey
            binding.clientnameinputtitle.setText(ResellerClientAdapter.nameValue2)
            // Keeps the note, as the whole client node is written again on submit
            binding.etNote.setText(ResellerClientAdapter.noteValue2)
            binding.successfulmessage.visibility = View.GONE
            binding.addclientlayout.visibility = View.VISIBLE
        }

        // The switch starts from the saved preference, and each change is saved at once.
        binding.showremindernotif.isChecked = NotifyService.AppPreferences.showReminder
        binding.showremindernotif.setOnCheckedChangeListener { _, isChecked ->
            NotifyService.AppPreferences.showReminder = isChecked
        }

        binding.customerstvlayout.setOnClickListener {
            startActivity(Intent(this, CustomersList::class.java))
        }
        binding.logoutbtn.setOnClickListener {
            FirebaseAuth.getInstance().signOut()
            // With isLogin false, MainActivity's sign-in button opens the login screen next time.
            ResellersLogIn.AppPreferences.isLogin = false
            // Back to the main screen already open, closing the reseller screens above it
            startActivity(Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            finish()
        }
    }

    // The statistics are read again each time the home screen comes back into view
    override fun onResume() {
        super.onResume()
        loadResellerData()
    }

    // Statistics, and on a new device the reminders still ahead scheduled again
    private fun loadResellerData() {
        // One-time read of the whole resellers_database node; this reseller's child is then picked
        // from the snapshot.
        val resellerRef = FirebaseDatabase.getInstance().reference.child("resellers/resellers_database")
        resellerRef.get().addOnSuccessListener { snapshot ->
            val reseller = snapshot.child(resellerPhNo)
            val timeNow = System.currentTimeMillis()
            var total = 0
            var active = 0
            var expireIn3Days = 0
            // Each child of memory is one client, whose time_of_reminder_notifc holds the expiry
            // in milliseconds as text. A missing or unparsable value becomes 0, so that client
            // counts in total only. Expiry now+2 days counts as active and as expiring within 3
            // days. Expiry now+5 days counts as active only.
            for (client in reseller.child("memory").children) {
                total++
                val expiryMillis = client.child("time_of_reminder_notifc").value.toString().toLongOrNull() ?: 0L
                if (expiryMillis > timeNow) {
                    active++
                    if (expiryMillis - timeNow <= 3 * DAY_MILLIS) expireIn3Days++
                }
            }
            var orders = 0
            // Orders are the grandchildren of user_memory, summed over every client key.
            for (clientKeys in reseller.child("user_memory").children) {
                orders += clientKeys.children.count()
            }
            binding.totalcustomersvalue.text = total.toString()
            binding.activecustomersvalue.text = active.toString()
            binding.expirein3daysvalue.text = expireIn3Days.toString()
            binding.ordersvalue.text = orders.toString()

            // Reminders are rebuilt once per device: only those switched on and still in the
            // future, each due one day before its expiry. The flag is then cleared.
            if (ResellersLogIn.AppPreferences.isNewDevice) {
                for (client in reseller.child("memory").children) {
                    val expiryMillis = client.child("time_of_reminder_notifc").value.toString()
                    val reminderTime = (expiryMillis.toLongOrNull() ?: 0L) - DAY_MILLIS
                    if (client.child("is_reminder_on").value.toString() == "true" && reminderTime > timeNow) {
                        scheduleReminder(ToBeRevolvedReminderNotifcsModel(
                            client.child("client_name").value.toString(),
                            client.child("purchase_date").value.toString(),
                            client.child("expiry_date").value.toString(),
                            client.child("note").value.toString(),
                            reminderTime,
                            "true",
                            expiryMillis,
                            client.key.toString()
                        ))
                    }
                }
                ResellersLogIn.AppPreferences.isNewDevice = false
            }
        }.addOnFailureListener {
            // Each failure retries after 2 seconds while fewer than 10 retries have been counted.
            if (refreshinglimit < 10) {
                Handler(Looper.getMainLooper()).postDelayed({
                    loadResellerData()
                    refreshinglimit++
                }, 2000)
            }
        }
    }

    private fun submitClient() {
        val clientName = binding.clientnameinputtitle.text.toString().trim()
        // A period such as "3 months" gives 3. Text without a leading number gives null, which
        // stops the submit with a toast.
        val months = binding.clientPeriodList.text.toString().substringBefore(" ").toIntOrNull()
        if (clientName.isEmpty() || months == null) {
            Toast.makeText(this, "Please enter the client name and period", Toast.LENGTH_SHORT).show()
            return
        }
        binding.submitclientprogressbar.visibility = View.VISIBLE

        val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val timeNow = System.currentTimeMillis()
        // Extend applies only when editing with clientEditStatus "extend". Renew and add both
        // start from the current time.
        val isExtend = editParentKey != null && ShowClientDetails.clientEditStatus == "extend"
        // Extend counts from the old expiry and keeps the purchase date; add and renew count from
        // today
        val purchaseDate = if (isExtend) ResellerClientAdapter.purchaseValue2 else dateFormatter.format(Date(timeNow))
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = if (isExtend) ResellerClientAdapter.expiryInMillis.toLong() else timeNow
        // Calendar adds whole months and clamps the day; the 31st plus one month lands on the last
        // day of a shorter month.
        calendar.add(Calendar.MONTH, months)
        val expiryMillis = calendar.timeInMillis
        val isReminderOn = binding.switchsetexpiryreminder.isChecked

        val memoryRef = FirebaseDatabase.getInstance().reference
            .child("resellers/resellers_database").child(resellerPhNo).child("memory")
        // push().key makes a new unique key without writing anything. An edit reuses its key, so
        // the write replaces that node.
        val parentKey = editParentKey ?: memoryRef.push().key!!
        // The reminder time is the expiry minus one day; the expiry is also kept as text.
        val client = ToBeRevolvedReminderNotifcsModel(
            clientName,
            purchaseDate,
            dateFormatter.format(Date(expiryMillis)),
            binding.etNote.text.toString(),
            expiryMillis - DAY_MILLIS,
            isReminderOn.toString(),
            expiryMillis.toString(),
            parentKey
        )
        // Switching the reminder off cancels any reminder already queued under this client's
        // unique work name.
        if (isReminderOn) scheduleReminder(client) else WorkManager.getInstance(this).cancelUniqueWork(parentKey)
        // Clears the edit state, so the next submit adds a new client; "null" is stored as text.
        if (editParentKey != null) {
            if (ShowClientDetails.clientEditStatus == "renew") justBeenRenewd = true
            CustomersList.recreateCustomersList = true
            ShowClientDetails.clientEditStatus = "null"
            editParentKey = null
        }
        saveClient(client)
    }

    private fun saveClient(client: ToBeRevolvedReminderNotifcsModel) {
        val memoryRef = FirebaseDatabase.getInstance().reference
            .child("resellers/resellers_database").child(resellerPhNo).child("memory")
        // The snapshot is not used; the write only happens once this single read has come back.
        memoryRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // setValue replaces the whole node, so any field not listed here is dropped.
                // time_of_reminder_notifc receives the expiry, which loadResellerData reads as the
                // expiry.
                memoryRef.child(client.parent_key_is).setValue(mapOf(
                    "client_name" to client.client_name,
                    "purchase_date" to client.purchase_date,
                    "expiry_date" to client.expiry_date,
                    "note" to client.note,
                    "time_of_reminder_notifc" to client.expiry_in_millis,
                    "parent_key" to client.parent_key_is,
                    "is_reminder_on" to client.is_reminder_on
                ))
                binding.submitclientprogressbar.visibility = View.GONE
                binding.successfulmessage.visibility = View.VISIBLE
                binding.clientnameinputtitle.setText("")
                binding.etNote.setText("")
                binding.clientPeriodList.setText("", false)
                // Re-reads the statistics so they include the client just saved.
                loadResellerData()
            }
            override fun onCancelled(error: DatabaseError) {
                // Retries the whole save after 2 seconds while fewer than 10 retries have been
                // counted.
                if (refreshSaveClientLimit < 10) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        saveClient(client)
                        refreshSaveClientLimit++
                    }, 2000)
                }
            }
        })
    }

    // One reminder per client (unique work named by its parent key), due a day before the expiry,
    // or at once if that time has passed
    private fun scheduleReminder(client: ToBeRevolvedReminderNotifcsModel) {
        // A reminder time already past gives a delay of 0, so the work runs at once.
        val delay = maxOf(0L, client.time_to_reminder - System.currentTimeMillis())
        val request = OneTimeWorkRequestBuilder<NotifyWorker>()
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(workDataOf(
                "purchaseValue2" to client.purchase_date,
                "expiryValue2" to client.expiry_date,
                "nameValue2" to client.client_name,
                "noteValue2" to client.note,
                "resellerPhone" to resellerPhNo,
                "expiryInMillis" to client.expiry_in_millis,
                "parentKey" to client.parent_key_is
            ))
            .build()
        // REPLACE cancels a reminder already queued for this parent key and queues the new one
        // with the new delay.
        WorkManager.getInstance(this).enqueueUniqueWork(client.parent_key_is, ExistingWorkPolicy.REPLACE, request)
    }
}

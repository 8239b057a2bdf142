/*
 * Shows one reseller's customer records in a list that can be searched and sorted. onCreate
 * creates the shared clientDataList and its adapter, then starts an asynchronous database read. On
 * success, each record under the reseller's memory node is appended to that list, and the list is
 * shown sorted by parent key; on failure, the read is retried after a delay. Search text swaps in
 * a separate adapter over a filtered copy. Each sort option reorders clientDataList in place and
 * reattaches the main adapter, which also replaces any filtered view.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.free.openconnect.anyconnect.vpn.key.databinding.CustomersListBinding
import com.google.firebase.database.FirebaseDatabase
import java.util.Locale

class CustomersList: AppCompatActivity() {


    lateinit var binding: CustomersListBinding
    lateinit var clientAdapter: RecyclerView.Adapter<ResellerClientAdapter.ViewHolder>
    lateinit var clientDataList: ArrayList<HistoryClientModel>

    /**
     * Counts the retries started by refreshReadHistoryFromFirebase. It is never reset, so the cap
     * covers the whole life of this activity instance.
     */
    var refreshinglimit = 0

    companion object{
        /**
         * Shared across instances. When it is true at onResume, the activity is recreated, which
         * reloads the list from the database, and the flag is cleared so later resumes do not
         * recreate again.
         */
        var recreateCustomersList = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.customers_list_menu,menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            R.id.back_reseller->{
                onBackPressed()
                true
            }
            R.id.sort_clients->{
                // This entry only consumes the click and changes nothing.
                true
            }
            R.id.sortbyexpiryasc->{
                sortList("byExpAss")
                true
            }
            R.id.sortbyexpirydes->{
                sortList("byExpDes")
                true
            }
            R.id.sortbyname->{
                sortList("byName")
                true
            }
            else->super.onOptionsItemSelected(item)
        }
    }
    private fun sortList(sortType: String) {
        // Reattaching the main adapter means a sort always shows the full list, replacing any
        // filtered search adapter.
        binding.resellerUsersRecyclerview.adapter = clientAdapter
        when (sortType) {
            "byExpDes" -> {
                // Sorting is skipped for zero or one entries, but the adapter is still notified.
                if(clientDataList.size>1){
                    clientDataList.sortByDescending { it.expiryDateInMillis }
                }
                clientAdapter.notifyDataSetChanged()
            }
            "byExpAss" -> {
                if(clientDataList.size>1) {
                    clientDataList.sortBy { it.expiryDateInMillis }
                }
                clientAdapter.notifyDataSetChanged()
            }
            "byName" -> {
                if(clientDataList.size>1) {
                    clientDataList.sortBy { it.clientTask }
                }
                clientAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if(recreateCustomersList){
            recreate()
            recreateCustomersList = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CustomersListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        clientDataList = ArrayList()
        clientAdapter = ResellerClientAdapter(clientDataList)
        readHistoryFromFirebase()

        binding.searchclient.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                updateClientsRecycler(query)
                return true
            }
            override fun onQueryTextChange(newText: String): Boolean {
                updateClientsRecycler(newText)
                return true
            }
        })
    }


    fun updateClientsRecycler(filter: String) {
        binding.resellerUsersRecyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


        if(filter == do_not_search){
            binding.resellerhistoryprogressbar.visibility = View.GONE
            binding.resellerUsersRecyclerview.adapter = clientAdapter

            if(clientDataList.size>1) {
                clientDataList.sortBy { it.parentKeyis }
            }
            clientAdapter.notifyDataSetChanged()
        }
        else {
            // Each filter change builds a fresh list and adapter and leaves clientDataList and its
            // order untouched. Matching is a case-insensitive substring test on four text fields,
            // so the filter "ab" keeps a client whose noteTask is "Abc".
            val modelList = ArrayList<HistoryClientModel>()
            val historyAdapter = ResellerClientAdapter(modelList)
            binding.resellerUsersRecyclerview.adapter = historyAdapter
            modelList.clear()
            if (filter.isEmpty()) {
                // An empty query shows every client in the current order of clientDataList.
                modelList.addAll(clientDataList)
            } else {
                val filterPattern = filter.lowercase(Locale.ROOT)
                for (client in clientDataList) {
                    if (client.clientTask.lowercase(Locale.ROOT).contains(filterPattern) ||
                        client.noteTask.lowercase(Locale.ROOT).contains(filterPattern) ||
                        client.expiryDateTask.lowercase(Locale.ROOT).contains(filterPattern) ||
                        client.purchaseDateTask.lowercase(Locale.ROOT).contains(filterPattern)) {
                        modelList.add(client)
                    }
                }
            }
            historyAdapter.notifyDataSetChanged()
        }
    }

    var availableClients = mutableListOf<String>()
    /**
     * Returns clientDataList at once, before the asynchronous read has added anything; records
     * arrive later through the success listener.
     */
    private fun readHistoryFromFirebase(): List<HistoryClientModel> {
        val resellerNo = Resellers.resellerPhNo
        val myRef = FirebaseDatabase.getInstance().reference.child("resellers/resellers_database")
        myRef.get().addOnSuccessListener {
            for(snapshot in it.child(resellerNo).child("memory").children){
                // A missing child has a null value, which the string template turns into the text
                // "null".
                val clientName = "${snapshot.child("client_name").value}"
                val purchaseDate = "${snapshot.child("purchase_date").value}"
                val expiryDate = "${snapshot.child("expiry_date").value}"
                val note = "${snapshot.child("note").value}"
                val timeToRemind = "${snapshot.child("time_of_reminder_notifc").value}"
                val parentKey = "${snapshot.child("parent_key").value}"
                val temphistory = HistoryClientModel(
                    clientName,
                    purchaseDate,
                    expiryDate,
                    note,
                    timeToRemind,
                    parentKey
                )
                clientDataList.add(temphistory)
                availableClients.add(clientName)
            }
            // The list is shown only after every record is appended, sorted by parent key.
            updateClientsRecycler(do_not_search)
        }.addOnFailureListener {
              refreshReadHistoryFromFirebase()
        }
        return clientDataList
    }

    // Retries the read every 2 seconds, at most 10 times
    fun refreshReadHistoryFromFirebase() {
        if (refreshinglimit < 10) {
            Handler(Looper.getMainLooper()).postDelayed({
                readHistoryFromFirebase()
                // The counter rises only when the delayed read starts, so the check above counts
                // reads already started; once the tenth retry has run, a further failure stops
                // retrying.
                refreshinglimit++
            }, 2000)
        }
    }
    
    // Sentinel filter value: shows the full list sorted by parent key
    val do_not_search = "BCFAB163B37FFA64B496077E21576E9C"
}

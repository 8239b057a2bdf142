/*
 * Lists a client's account history in a RecyclerView, treats the last entry as the current one,
 * and opens a details dialog when a row is tapped. onBindViewHolder fills each row through
 * ViewHolder.bindItems, marks the last row online when the ShowClientDetails and Resellers flags
 * allow it, and attaches a click handler that reads the server, user and password back from the
 * row's text views. ShowServerDetailsDialog shows those values with a status label and copies any
 * of them to the clipboard on tap. A status other than active or deleted starts a once-per-second
 * countdown whose progress is kept in the adapter's own fields.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * clientUserList is read by position and never changed here; an empty list gives zero rows, so
 * onBindViewHolder is never called.
 */
class ResClientUserAdapter (val clientUserList: List<ResClientUserModel>) : RecyclerView.Adapter<ResClientUserAdapter.ViewHolder>() {

    // Gets the number of client entries in the list
    override fun getItemCount(): Int {
        return clientUserList.size
    }

    // Inflates the item views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResClientUserAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_resclient_usrhistory, parent, false)
        return ViewHolder(view)
    }

    // Every position gets its own view type so item views are not recycled between rows
    override fun getItemViewType(position: Int): Int {
        return position

    }

    // Binds each client entry in the list to a view
    override fun onBindViewHolder(holder: ResClientUserAdapter.ViewHolder, position: Int) {
        holder.bindItems(clientUserList[position])

        // The last entry counts as the current account; for a list of three entries
        // lastItemPosition is 2, and only that row can show the online icon or open as active.
        val lastItemPosition = clientUserList.size - 1

        if (position == lastItemPosition) {


            // The icon needs the account to be both not expired and not just renewed, while the
            // click below checks only isExpired, so a just-renewed last row gets no online icon
            // but still opens as active.
            if (!ShowClientDetails.isExpired && !Resellers.justBeenRenewd){
                holder.itemView.findViewById<ImageView>(R.id.task_active).setImageResource(android.R.drawable.presence_online)
            }

        }


        // The values come from the row's views as bindItems set them, and position is the one
        // captured from this bind call.
        holder.itemView.setOnClickListener { view ->
            val serverVal = view.findViewById<TextView>(R.id.his_server_val).text.toString()
            val userVal = view.findViewById<TextView>(R.id.his_user_val).text.toString()
            val passVal = view.findViewById<TextView>(R.id.his_pass_val).text.toString()

            if (position == lastItemPosition &&
                !ShowClientDetails.isExpired
            ) {

                ShowServerDetailsDialog(view, serverVal, userVal, passVal, "active")
            } else {
                ShowServerDetailsDialog(view, serverVal, userVal, passVal, "deleted")
            }
        }

        val context = holder.itemView.context
        // is_right_to_left is a boolean resource, so the task_delete arrow changes with the
        // resource configuration rather than per row.
        if (context.resources.getBoolean(R.bool.is_right_to_left)){
            holder.itemView.findViewById<ImageView>(R.id.task_delete).setImageDrawable(ContextCompat.getDrawable(context ,R.drawable.ic_arrow_left))

        }
    }





    private fun ShowServerDetailsDialog(
        view: View,
        serverVal: String,
        userVal: String,
        passVal: String,
        serverstatus: String
    ) {
        val myContext = view.context
        val builder = AlertDialog.Builder(myContext)
        val inflater =
            myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent because the dialog supplies its own container once setView
        // is applied.
        val dialogLayout = inflater.inflate(R.layout.server_details_dialog, null)
        builder.setView(dialogLayout)
        builder.setNegativeButton(myContext.resources.getString(R.string.ok)) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }


        val diaServerStatus = dialogLayout.findViewById<TextView>(R.id.serverstatus)


        // The status is matched as an exact string; "active" and "deleted" each set a fixed label
        // and a text color parsed from a hex string.
        if (serverstatus == "active"){
            diaServerStatus.text =  myContext.resources.getString(R.string.active)
            diaServerStatus.setTextColor(Color.parseColor("#388E3C"))

        } else if(serverstatus == "deleted") {
            diaServerStatus.text =  myContext.resources.getString(R.string.deleted)
            diaServerStatus.setTextColor(Color.parseColor("#D32F2F"))

        } else {
            // Any other status is a remaining time in milliseconds
            val timeinmillis = serverstatus.toLong()
            cDTimer(timeinmillis, diaServerStatus)

        }



        val diaServer = dialogLayout.findViewById<TextView>(R.id.dia_server_address_val)
        diaServer.text = serverVal
        diaServer.setOnClickListener { v ->
            val clipboard =
                ContextCompat.getSystemService(v.context, ClipboardManager::class.java)
            // Each tap replaces the primary clip with just this value under the label "label"; the
            // !! expects the clipboard service to be present.
            val clip = ClipData.newPlainText("label", serverVal)
            clipboard!!.setPrimaryClip(clip)
            Toast.makeText(v.context, "Server Coppied to Clipboard ", Toast.LENGTH_SHORT).show()
        }

        val diauser = dialogLayout.findViewById<TextView>(R.id.dia_user_name_val)
        diauser.text = userVal
        diauser.setOnClickListener { v ->
            val clipboard =
                ContextCompat.getSystemService(v.context, ClipboardManager::class.java)
            val clip = ClipData.newPlainText("label", userVal)
            clipboard!!.setPrimaryClip(clip)
            Toast.makeText(v.context, "User Coppied to Clipboard ", Toast.LENGTH_SHORT).show()
        }


        val diaPass = dialogLayout.findViewById<TextView>(R.id.dia_pass_wordd_val)
        diaPass.text = passVal
        diaPass.setOnClickListener { v ->
            val clipboard =
                ContextCompat.getSystemService(v.context, ClipboardManager::class.java)
            val clip = ClipData.newPlainText("label", passVal)
            clipboard!!.setPrimaryClip(clip)
            Toast.makeText(v.context, "Pass Coppied to Clipboard ", Toast.LENGTH_SHORT).show()
        }

        val diaCopyAll = dialogLayout.findViewById<TextView>(R.id.dia_copy_all)
        diaCopyAll.setOnClickListener { v ->
            val context = v.context
            val clipboard =
                ContextCompat.getSystemService(context, ClipboardManager::class.java)
            // For server a, user b and password c this gives three lines: "Server Address: a ",
            // "Username: b " and "Password: c".
            val autoCopy =
                "Server Address: $serverVal \nUsername: $userVal \nPassword: $passVal"
            val clip = ClipData.newPlainText("label", autoCopy)
            clipboard!!.setPrimaryClip(clip)
            Toast.makeText(context, "Coppied to Clipboard ", Toast.LENGTH_SHORT).show()
        }
        val dialog = builder.create()
        dialog.show()

    }

    /**
     * Countdown state shared by every cDTimer call on this adapter; secondsPassed only moves from
     * 0 to 1 and is never reset.
     */
    private var elapsedTimeer : Long = 0
    private var secondsPassed = 0
    private var timerString = ""
    /**
     * Each call waits one second on the main looper and shows timeinmillis formatted by
     * SimpleDateFormat, which reads it as an instant and prints its time of day in the default
     * time zone. It then schedules the next step 1000 lower: for 5000 the first tick shows 5000
     * and sets elapsedTimeer to 4000, and later ticks subtract 1000 from elapsedTimeer, giving
     * 3000, then 2000.
     */
    private fun cDTimer(timeinmillis: Long, diaServerStatus: TextView){

        Handler(Looper.getMainLooper()).postDelayed({

                 timerString = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(timeinmillis)
                diaServerStatus.text = timerString

                if (secondsPassed == 0){
                    elapsedTimeer = timeinmillis - 1000
                    repeater(elapsedTimeer, diaServerStatus)
                    secondsPassed++
                } else {
                    elapsedTimeer -= 1000
                    repeater(elapsedTimeer, diaServerStatus)
                }

        }, 1000)
    }

    /**
     * Calls back into cDTimer, which forms the per-second loop; its parameter shadows the field of
     * the same name.
     */
    private fun repeater(elapsedTimeer: Long, diaServerStatus: TextView) {
       cDTimer(elapsedTimeer, diaServerStatus)
    }

    // Holds the text views of one history item
    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Copies the model's five strings into the row; the click handler in onBindViewHolder
         * later reads the server, user and password back from these views.
         */
        fun bindItems(clientUsersList: ResClientUserModel) {

            val timeId = itemView.findViewById<TextView>(R.id.time_id)
            val timeText = itemView.findViewById<TextView>(R.id.time_text)

            timeId.text = clientUsersList.idTaskClient
            timeText.text = clientUsersList.timeTaskClient

            val serverText = itemView.findViewById<TextView>(R.id.his_server_val)
            val userText = itemView.findViewById<TextView>(R.id.his_user_val)
            val passText = itemView.findViewById<TextView>(R.id.his_pass_val)

            serverText.text = clientUsersList.serverTaskClient
            userText.text = clientUsersList.userTaskClient
            passText.text = clientUsersList.passTaskClient

        }
    }
}

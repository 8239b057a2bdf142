/*
 * Shows saved VPN key history rows (server, user, password, time) in a RecyclerView, marks the
 * last row's key as live, and lets the user view or delete entries. bindItems copies each
 * HistoryItemModel into the row's TextViews, and onBindViewHolder and the click listeners then
 * read their values back from those views rather than from the list. For the last row, liveness
 * comes from MainActivity's subscription fields or, failing that, from a noon deadline computed
 * from the row's numeric id. Tapping a row opens ShowServerDetailsDialog with a status string; a
 * numeric status starts a once-a-second countdown through cDTimer and repeater. Deleting removes
 * rows from both the database table and userList, and deleting the last row clears the whole
 * table.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.annotation.SuppressLint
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

import com.google.android.material.tabs.TabLayout

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.absoluteValue

/**
 * userList is the adapter's only data source and is changed in place by the delete listeners, so
 * callers holding the same list see the removals.
 */
class HistoryAdapter(val userList: MutableList<HistoryItemModel>) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    /**
     * Holds the text most recently written by a countdown tick; every running countdown writes to
     * this one field.
     */
    private var timerString = ""

    companion object{
        /**
         * Set to true, and never reset here, once the last history row has been deleted and the
         * table cleared.
         */
        var lastItemDeleted = false
        /**
         * Rewritten with the last row's id text each time that row is bound.
         */
        var lastItemInHistory = ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates the item views
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_history,
                parent,
                false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = userList.get(position)
        holder.bindItems(user)
        val timeVal = holder.itemView.findViewById<TextView>(R.id.time_id)
        // The id text written by bindItems must be a plain decimal number, or toLong throws and
        // the bind fails.
        val millisecondsVal = timeVal.text.toString().toLong()
        // Index of the last item at bind time; the listeners below compare against this value
        val lastPosition = userList.size - 1

        if(position == lastPosition){
            lastItemInHistory = timeVal.text.toString()
            // The key is treated as still valid only while the stored expiry time lies strictly in
            // the future.
            val keyExpiredOffline = if (MainActivity.subExpiryInMIllis <= System.currentTimeMillis()) true else false
            if (MainActivity.isSubscribed && keyExpiredOffline == false){
                val taskActive = holder.itemView.findViewById<ImageView>(R.id.task_active)
                taskActive.setImageResource(android.R.drawable.presence_online)
            } else {
                val dateFormat = SimpleDateFormat("dd.MM.yyy HH:mm:ss", Locale.getDefault())
                val calendar = Calendar.getInstance()
                // The id millis plus 4 * 60 * 60 * 1000 ms (four hours) give the moment whose
                // calendar day and hour pick the deadline.
                calendar.time = Date(millisecondsVal + 4 * 60 * 60 * 1000)
                val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY).absoluteValue

                // A shifted time from 12:00 to 23:59 moves the deadline to the next day. For
                // example, 15:30 on the 5th gives 12:00:01 on the 6th, while 09:00 on the 5th
                // gives 12:00:01 on the 5th.
                if (hourOfDay >= 12 && hourOfDay <= 23){
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                }

                val dateModified = calendar.time.time
                // The deadline is the chosen day at 12:00:01, parsed back in the default zone.
                val date = dateFormat.parse("${SimpleDateFormat("dd.MM.yyy", Locale.getDefault()).format(dateModified)} 12:00:01")
                // The online icon is set only when the deadline is not earlier than now plus the
                // same four-hour shift.
                if (date?.time!! < System.currentTimeMillis() + 4*60*60*1000) {
                } else{
                    val taskActive = holder.itemView.findViewById<ImageView>(R.id.task_active)
                    taskActive.setImageResource(android.R.drawable.presence_online)
                }
            }
        }

        // position and lastPosition are captured at bind time. The notifyItemRangeChanged calls
        // after a removal rebind the rows that follow, so their listeners get fresh values.
        holder.itemView.setOnClickListener{ view ->

            val serverVal = view.findViewById<TextView>(R.id.his_server_val).text.toString()
            val userVal = view.findViewById<TextView>(R.id.his_user_val).text.toString()
            val passVal = view.findViewById<TextView>(R.id.his_pass_val).text.toString()

            // Only the last row can be "active" or show a countdown.
            if (position == lastPosition){
                val keyExpiredOffline = if (MainActivity.subExpiryInMIllis <= System.currentTimeMillis()) true else false
                if (MainActivity.isSubscribed && keyExpiredOffline == false){
                    ShowServerDetailsDialog(view, serverVal, userVal, passVal, "active")
                }else {
                    val dateFormat = SimpleDateFormat("dd.MM.yyy HH:mm:ss", Locale.getDefault())
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(millisecondsVal + 4 * 60 * 60 * 1000)
                    val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY).absoluteValue

                    if (hourOfDay >= 12 && hourOfDay <= 23) {
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                    }

                    val dateModified = calendar.time.time
                    val date =
                        dateFormat.parse("${SimpleDateFormat("dd.MM.yyy", Locale.getDefault()).format(dateModified)} 12:00:01")
                    val dateTime = date?.time!!
                    val expired = dateTime < System.currentTimeMillis() + 4 * 60 * 60 * 1000
                    // Time left until the deadline, in ms, measured against the shifted clock. For
                    // example, a deadline of 12:00:01 with a shifted now of 09:00:01 gives
                    // 10,800,000.
                    val timerMillies = dateTime - (System.currentTimeMillis() + 4 * 60 * 60 * 1000)
                    // Taking the value modulo one day keeps it below 24 hours, the range the
                    // HH:mm:ss countdown can show; 25 hours left would show as 01:00:00.
                    val timeData = timerMillies % (1000 * 60 * 60 * 24)
                    if (expired) {
                        ShowServerDetailsDialog(view, serverVal, userVal, passVal, "deleted")
                    } else {
                        // The remaining millis are passed as decimal text, which
                        // ShowServerDetailsDialog tells apart from "active" and "deleted".
                        ShowServerDetailsDialog(view, serverVal, userVal, passVal, timeData.toString())
                    }
                }

            }else{
                // Every row but the last opens as "deleted".
                ShowServerDetailsDialog(view, serverVal, userVal, passVal, "deleted")
            }

        }

        val taskDelete = holder.itemView.findViewById<ImageView>(R.id.task_delete)
        taskDelete.setOnClickListener {view ->

           val dbHandler = TaskDbHelper(view.context)
            val idtoBEDeleted = timeVal.text.toString()
            val db = dbHandler.writableDatabase
            // Deleting the last row asks for confirmation, because confirming clears every row of
            // the table, not just this one.
            if (position == lastPosition){
                val builder = AlertDialog.Builder(taskDelete.context)
                builder.setTitle(view.context.resources.getString(R.string.key_still_active))
                builder.setMessage(view.context.resources.getString(R.string.history_will_be_cleared))
                //performing positive action
                builder.setPositiveButton(view.context.resources.getString(R.string.yes)) { dialogInterface, which ->
                    db.execSQL("DELETE FROM ${TaskContract.TaskEntry.TABLE}")
                    db.close()
                    // Both branches remove the item at the tapped index; with position 0 they act
                    // the same way.
                    if (position > 0) {
                        userList.removeAt(position)
                        notifyItemRemoved(position)
                        notifyItemRangeChanged(position, itemCount)
                        lastItemDeleted = true
                        // The TabLayout is looked up from the row's root view, and tab index 1 is
                        // selected; this needs a tablayout with at least two tabs in that
                        // hierarchy.
                        val tabLayout = holder.itemView.rootView.findViewById<TabLayout>(R.id.tablayout)
                        val tab = tabLayout.getTabAt(1)
                        tab!!.select()
                    } else {
                        userList.removeAt(0)
                        notifyItemRemoved(0)
                        notifyItemRangeChanged(0, itemCount)
                        lastItemDeleted = true
                        val tabLayout = holder.itemView.rootView.findViewById<TabLayout>(R.id.tablayout)
                        val tab = tabLayout.getTabAt(1)
                        tab!!.select()
                    }
                }
                //performing cancel action
                builder.setNegativeButton(view.context.resources.getString(R.string.no)){dialogInterface , which ->
                    db.close()
                }
                // Cancelling by back press or an outside tap also closes the database, which the
                // button handlers alone would not.
                builder.setOnCancelListener { db.close() }
                // Create the AlertDialog
                val alertDialog: AlertDialog = builder.create()
                // Show the Alert Dialog box
                alertDialog.show()
            }else{
                // Only the row whose id column equals this row's id text is removed; the id goes
                // into the where clause as written.
                db.delete(TaskContract.TaskEntry.TABLE, TaskContract.TaskEntry.COL_ID_TEXT + "=" + idtoBEDeleted, null)
                db.close()
                if (position>0) {
                    userList.removeAt(position)
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position, itemCount)
                } else {
                    userList.removeAt(0)
                    notifyItemRemoved(0)
                    notifyItemRangeChanged(0, itemCount)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return userList.size
    }

    /**
     * Making each position its own view type means a holder is recycled only for the same
     * position. This matters because the online icon is set but never cleared.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * serverStatus must be "active", "deleted", or a decimal millisecond count; any other text
     * makes toLong throw.
     */
    @SuppressLint("SetTextI18n")
    private fun ShowServerDetailsDialog(
        view: View,
        serverVal: String,
        userVal: String,
        passVal: String,
        serverStatus: String
    ) {
        //context
        val context = view.context
        val server_details: AlertDialog.Builder =
            AlertDialog.Builder(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val server_details_dialog = inflater.inflate(R.layout.server_details_dialog, null)
        server_details.setView(server_details_dialog)

        //OK Button
        server_details.setNegativeButton(context.resources.getString(R.string.ok)) { dialog, which ->
            dialog.dismiss()
        }

        val diaServerStatus = server_details_dialog.findViewById<TextView>(R.id.serverstatus)
        if (serverStatus == "active"){
            diaServerStatus.text = context.resources.getString(R.string.active)
            diaServerStatus.setTextColor(Color.parseColor("#388E3C"))
        } else if (serverStatus == "deleted"){
            diaServerStatus.text = context.resources.getString(R.string.deleted)
            diaServerStatus.setTextColor(Color.parseColor("#D32F2F"))
        } else {
            // The countdown's first text appears after one second, so until then the status view
            // keeps its layout text.
            val timeDiffer = serverStatus.toLong()
            cDTimer(timeDiffer, diaServerStatus)
        }

        val diaServerAddressVal =
            server_details_dialog.findViewById<TextView>(R.id.dia_server_address_val)
        diaServerAddressVal.text = serverVal
        // Each of the value fields below copies its own value to the clipboard when tapped.
        diaServerAddressVal.setOnClickListener { view ->
            val clipboard = ContextCompat.getSystemService(view.context, ClipboardManager::class.java) as ClipboardManager
            val clip = ClipData.newPlainText("label", serverVal)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                view.context,
                "Server Coppied to Clipboard ",
                Toast.LENGTH_SHORT
            )
                .show()
        }
        val diaUserPassVal =
            server_details_dialog.findViewById<TextView>(R.id.dia_user_name_val)
        diaUserPassVal.text = userVal
        diaUserPassVal.setOnClickListener { view ->
            val clipboard = ContextCompat.getSystemService(view.context, ClipboardManager::class.java) as ClipboardManager
            val clip = ClipData.newPlainText("label", userVal)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                view.context,
                "User Coppied to Clipboard ",
                Toast.LENGTH_SHORT
            )
                .show()
        }
        val diaPassWordVal =
            server_details_dialog.findViewById<TextView>(R.id.dia_pass_wordd_val)
        diaPassWordVal.text = passVal
        diaPassWordVal.setOnClickListener { view ->
            val clipboard = ContextCompat.getSystemService(view.context, ClipboardManager::class.java) as ClipboardManager
            val clip = ClipData.newPlainText("label", passVal)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                view.context,
                "Pass Coppied to Clipboard ",
                Toast.LENGTH_SHORT
            )
                .show()
        }
        val diaCopyAll =
            server_details_dialog.findViewById<TextView>(R.id.dia_copy_all)
        diaCopyAll.setOnClickListener { view ->
            val clipboard = ContextCompat.getSystemService(view.context, ClipboardManager::class.java) as ClipboardManager
            // Copy-all joins the three values into one three-line plain-text clip.
            val clip = ClipData.newPlainText("label", "Server Address: $serverVal \nUsername: $userVal \nPassword: $passVal")
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                view.context,
                "Coppied to Clipboard ",
                Toast.LENGTH_SHORT
            )
                .show()
        }

        val dialog_server_details = server_details.create()
        dialog_server_details.show()

    }

    /**
     * Re-enters cDTimer with the decremented value, so each tick posts exactly one further tick.
     */
    private fun repeater(elapsedTimeer: Long, diaServerStatus: TextView) {
        cDTimer(elapsedTimeer, diaServerStatus)
    }

    // Shows the remaining time and schedules the next update one second later
    private fun cDTimer(timeinmillis: Long, diaServerStatus: TextView) {
        // Each tick schedules the next one a second later through repeater, until zero is shown
        // or the dialog is closed.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // A dismissed dialog detaches the view, which ends the chain of posted ticks.
                if (!diaServerStatus.isAttachedToWindow) return@postDelayed
                // The value is a duration, so it is formatted in UTC to leave out the zone offset.
                val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                timeFormat.timeZone = TimeZone.getTimeZone("UTC")
                // For example, 3,725,000 ms shows as 01:02:05, then 01:02:04 a second later.
                timerString = timeFormat.format(timeinmillis).toString()
                diaServerStatus.text = timerString
                // Each dialog counts its own value down, one second a tick.
                if (timeinmillis >= 1000) repeater(timeinmillis - 1000, diaServerStatus)
            },
            1000
        )
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The row's TextViews also act as storage: onBindViewHolder reads time_id back, and the
         * click listener reads the three his_ values.
         */
        fun bindItems(user: HistoryItemModel) {
            val itemIDVal = itemView.findViewById<TextView>(R.id.time_id)
            itemIDVal.text = user.idTask
            val itemTimeVal =
                itemView.findViewById<TextView>(R.id.time_text)
            itemTimeVal.text = user.timeTask
            val serverVal = itemView.findViewById<TextView>(R.id.his_server_val)
            val userVal = itemView.findViewById<TextView>(R.id.his_user_val)
            val passVal = itemView.findViewById<TextView>(R.id.his_pass_val)
            serverVal.text = user.serverTask
            userVal.text = user.userTask
            passVal.text = user.passTask
        }
    }
}

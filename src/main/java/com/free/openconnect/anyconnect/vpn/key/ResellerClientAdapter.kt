/*
 * Shows client records in a RecyclerView. Each record's fields are written into the row's text
 * views, and expired rows get a red circle icon. When a row is tapped and the network is
 * available, the click handler reads the bound text back out of that row's views into the
 * companion-object strings. Only after those strings are set does it start ShowClientDetails.
 * Without a network it shows the no-internet dialog instead.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ResellerClientAdapter(val clientList: List<HistoryClientModel>) : RecyclerView.Adapter<ResellerClientAdapter.ViewHolder>() {

    /**
     * These are static holders shared by every adapter instance. They are lateinit, so reading one
     * before any row has been tapped throws UninitializedPropertyAccessException.
     */
    companion object{
        lateinit var purchaseValue2: String
        lateinit var expiryValue2: String
        lateinit var nameValue2: String
        lateinit var noteValue2: String
        lateinit var expiryInMillis: String
        lateinit var parentKey: String
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_reseller_user, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(clientList[position])

        holder.itemView.setOnClickListener{ itemView ->
            if (MainActivity.isNetworkAvailable(itemView.context)) {

                    // The values come from the tapped row's views rather than from clientList, so
                    // they match whatever bindItems last wrote into that row.
                    purchaseValue2 = itemView.findViewById<TextView>(R.id.purchase_date).text.toString()
                    expiryValue2 = itemView.findViewById<TextView>(R.id.purchase_expiry).text.toString()
                    nameValue2 = itemView.findViewById<TextView>(R.id.clientname).text.toString()
                    noteValue2 = itemView.findViewById<TextView>(R.id.note_client).text.toString()
                    expiryInMillis = itemView.findViewById<TextView>(R.id.time_id_client).text.toString()
                    parentKey = itemView.findViewById<TextView>(R.id.parent_key_tv).text.toString()

                val context = itemView.context
                context.startActivity(Intent(context, ShowClientDetails::class.java))
            } else {

                MainActivity.showNoInternetDialog(itemView.context)
            }
        }
    }

    override fun getItemCount(): Int {
        return clientList.size
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(clientList: HistoryClientModel) {
            itemView.findViewById<TextView>(R.id.clientname).text = clientList.clientTask
            itemView.findViewById<TextView>(R.id.note_client).text = clientList.noteTask
            itemView.findViewById<TextView>(R.id.purchase_date).text = clientList.purchaseDateTask
            itemView.findViewById<TextView>(R.id.purchase_expiry).text = clientList.expiryDateTask
            itemView.findViewById<TextView>(R.id.time_id_client).text = clientList.expiryDateInMillis
            itemView.findViewById<TextView>(R.id.parent_key_tv).text = clientList.parentKeyis

            // The icon is set only on expiry; a row that is not expired keeps the layout's own
            // drawable.
            if (isExpired(clientList.expiryDateInMillis)) {
                itemView.findViewById<ImageView>(R.id.task_active_client)
                    .setImageResource(R.drawable.ic_red_circle)
            }
        }

        /**
         * toLong throws NumberFormatException on an empty or non-numeric string. A time equal to
         * now counts as expired: "1000" against a current time of 1000 gives true.
         */
        private fun isExpired(expiryInMillis: String): Boolean {
            val currentTime = System.currentTimeMillis()
            return expiryInMillis.toLong() <= currentTime
        }
    }


}

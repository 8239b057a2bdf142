/*
 * Turns a reminder broadcast into a "Client Expiry" notification that opens MainActivity with the
 * client's key details. onReceive reads the extras, checks that reminders are enabled and that a
 * purchase value exists, and copies the values into the shared companion fields. It then sets the
 * title and message and calls createNotificationChannel, which both registers the channel and
 * posts the notification. AppPreferences holds the stored reminder switch and a running
 * notification counter, and init must run before either is read.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class NotifyService : BroadcastReceiver() {

    companion object {

        /**
         * These are shared by every receiver instance and keep the last received values until the
         * next valid broadcast. The text "null" is the marker for "no value", matching what
         * toString() gives for a missing extra.
         */
        var notificationPurchaseValue = "null"
        var notificationExpiryValue = "null"
        var notificationNameValue = "null"
        var notificationNoteValue = "null"
        var notificationResellerPhone = "null"
        var notificationExpiryInMillis = "null"
        var notificationParentKey = "null"

    }

    /**
     * Set only in onReceive and read in createNotificationChannel, so a direct call to that method
     * without onReceive posts an empty title and text.
     */
    var notificationTitle = ""
    var notificationMessage = ""

    override fun onReceive(context: Context, intent: Intent) {

        // Runs on every broadcast because preferences is lateinit, and the receiver may run
        // without any other part of the app having set it up.
        AppPreferences.init(context)

        val bundle = intent.extras
        if (AppPreferences.showReminder) {

            if (bundle?.containsKey("nameValue2") == true) {
                // A missing extra comes back as null, and toString() turns it into "null", so both
                // an absent purchase value and the literal text "null" skip the notification.
                if (bundle?.getString("purchaseValue2").toString() != "null") {


                    notificationPurchaseValue = bundle?.getString("purchaseValue2").toString()
                    notificationExpiryValue = bundle?.getString("expiryValue2").toString()
                    notificationNameValue = bundle?.getString("nameValue2").toString()
                    notificationNoteValue = bundle?.getString("noteValue2").toString()
                    notificationResellerPhone = bundle?.getString("resellerPhone").toString()
                    notificationExpiryInMillis = bundle?.getString("expiryInMIllis").toString()
                    notificationParentKey = bundle?.getString("parentKey").toString()



                    // The fields above are copied even when the action differs, but a notification
                    // is posted only for this action, which NotifyWorker sets.
                    if (intent.action == "MyBroadcastReceiverAction") {

                        Log.d("ALARM", "RECEIVED")

                        notificationTitle = "📌 Client Expiry"
                        notificationMessage =
                            "👤 ${notificationNameValue} 🔑 Key will expire in ${notificationExpiryValue}"


                        val notificationChannelId = context?.getString(R.string.app_name)
                        createNotificationChannel(
                            context,
                            NotificationManager.IMPORTANCE_DEFAULT,
                            false,
                            notificationChannelId!!,
                            "App notification channel."
                        )


                    }
                }
            }
        }
    }


    fun createNotificationChannel(
        context: Context,
        importance: Int,
        showBadge: Boolean,
        name: String,
        description: String
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val channelId: String = "${context?.getPackageName()}-${name}"
            val channel =
                NotificationChannel(channelId, name, importance).apply {
                    this.description = description
                    setShowBadge(showBadge)
                }

            // Register the channel with the system
            val notificationManager =
                context.getSystemService(NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val channelId = "${context?.getPackageName()}-${context.getString(R.string.app_name)}"
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(R.drawable.keys_logo)
        builder.setContentTitle(notificationTitle)
        builder.setContentText(notificationMessage)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setAutoCancel(true)
        // Forwards the same seven values so MainActivity gets the client's details when the
        // notification is tapped.
        val bundle = Bundle()
        val intent = Intent(context, MainActivity::class.java)
        bundle.putString("purchaseValue2", notificationPurchaseValue)
        bundle.putString("expiryValue2", notificationExpiryValue)
        bundle.putString("nameValue2", notificationNameValue)
        bundle.putString("noteValue2", notificationNoteValue)
        bundle.putString("resellerPhone", notificationResellerPhone)
        bundle.putString("expiryInMillis", notificationExpiryInMillis)
        bundle.putString("parentKey", notificationParentKey)
        intent.putExtras(bundle)
        // Counting up the stored number gives each notification its own id, so new reminders
        // appear next to earlier ones instead of replacing them; their intents use it as request
        // code, so no reminder cancels the intent of an earlier one.
        AppPreferences.notificationNumber++
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                AppPreferences.notificationNumber,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        )


        val notificationManager = NotificationManagerCompat.from(context)

        // With the stored default of 1, the first reminder is posted with id 2.
        notificationManager.notify(AppPreferences.notificationNumber, builder.build())

    }

    /**
     * Typed access to the "keysVpnUser" preferences file; any getter or setter throws until init
     * has assigned preferences.
     */
    object AppPreferences {
        const val NAME = "keysVpnUser"
        const val MODE = Context.MODE_PRIVATE
        lateinit var preferences: SharedPreferences

        fun init(context: Context) {
            preferences = context.getSharedPreferences(NAME, MODE)
        }

        /**
         * Writes are applied in the background with apply(), so an immediate read in the same
         * process already sees the new value but the disk write may not have finished yet.
         */
        inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
            val editor = edit()
            operation(editor)
            editor.apply()
        }


        /**
         * Each pair holds the preference key and its default value, which the getter uses when the
         * key is not yet stored.
         */
        val NOTIFICATION_NUMBER = "notificationNumber" to 1
        var notificationNumber: Int

            get() = preferences.getInt(NOTIFICATION_NUMBER.first, NOTIFICATION_NUMBER.second)
            set(value) = preferences.edit {
                it.putInt(
                    NOTIFICATION_NUMBER.first,
                    value
                )
            }


        /**
         * Reminders are on by default, so notifications show until something stores false.
         */
        val SHOWREMINDER = "showreminder" to true
        var showReminder: Boolean

            get() = preferences.getBoolean(SHOWREMINDER.first, SHOWREMINDER.second)
            set(value) = preferences.edit {
                it.putBoolean(
                    SHOWREMINDER.first,
                    value
                )
            }



    }


}

/*
 * Runs as a WorkManager job that passes its input data on to NotifyService as a broadcast. doWork
 * reads seven string values and triggerNotification copies them into the extras of an explicit
 * intent, sets the action the receiver checks and sends it.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.work.Worker
import androidx.work.WorkerParameters

class NotifyWorker (val mcontext: Context, params: WorkerParameters) : Worker(mcontext,params) {

    override fun doWork(): Result {

        // A key missing from the input data gives null here, and the receiver later reads that as
        // "null".
        triggerNotification(
            inputData.getString("purchaseValue2"),
            inputData.getString("expiryValue2"),
            inputData.getString("nameValue2"),
            inputData.getString("noteValue2"),
            inputData.getString("resellerPhone"),
            inputData.getString("expiryInMillis"),
            inputData.getString("parentKey")
        )
        // Reports success as soon as the broadcast is sent, whether or not a notification is then
        // shown.
        return Result.success()
    }

    private fun triggerNotification(
        purchaseValue2: String?,
        expiryValue2: String?,
        nameValue2: String?,
        noteValue2: String?,
        resellerPhone: String?,
        expiryinmillis: String?,
        parentKey: String?
    ) {
        val intent = Intent(mcontext, NotifyService::class.java)
        val bundle = Bundle()
        bundle.putString("purchaseValue2", purchaseValue2)
        bundle.putString("expiryValue2", expiryValue2)
        bundle.putString("nameValue2", nameValue2)
        bundle.putString("noteValue2", noteValue2)
        bundle.putString("resellerPhone", resellerPhone)
        // The key is spelled "expiryInMIllis" because that is the spelling NotifyService reads.
        bundle.putString("expiryInMIllis", expiryinmillis)
        bundle.putString("parentKey", parentKey)
        intent.putExtras(bundle)
        // Without this action NotifyService stores the values but posts no notification.
        intent.setAction("MyBroadcastReceiverAction")
        mcontext.sendBroadcast(intent)

    }
}
